package di

import android.app.Activity
import app.activity.ActivityInjector
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent

/**
 * An activity's component: injects nothing, builds the fragment components and gives the
 * activity's default view-model factory the app's view models.
 */
class ActivityComponentImpl(private val app: AppComponent) : ActivityComponent, GeneratedComponent,
    ActivityInjector, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    DefaultViewModelFactories.ActivityEntryPoint {

    override fun fragmentComponentBuilder(): FragmentComponentBuilder = FragmentComponentImpl.Builder(app)

    override fun getHiltInternalFactoryFactory() = ViewModelComponentImpl.internalFactoryFactory(app)

    /** Builds the component; the activity itself is not needed by it. */
    class Builder(private val app: AppComponent) : ActivityComponentBuilder {
        override fun activity(activity: Activity): ActivityComponentBuilder = this

        override fun build(): ActivityComponent = ActivityComponentImpl(app)
    }
}
