package di

import android.app.Application
import app.network.ApiClient
import app.network.ApiService
import app.userdata.UserDataRepository
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponent

/**
 * The application's component (built once by AppClass): holds the API and the user-data
 * repository and builds the activity components that the activities ask Hilt's runtime for.
 */
class AppComponent(app: Application) : GeneratedComponent,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint {
    /** ApiClient's service, first read when a view model needs it (not at app start). */
    val api: ApiService
        get() = ApiClient.api
    val userDataRepository = UserDataRepository(app)

    override fun activityComponentBuilder(): ActivityComponentBuilder = ActivityComponentImpl.Builder(this)

    /** No @DisableFragmentGetContextFix flag is bound. */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()
}
