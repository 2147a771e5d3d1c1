package di

import androidx.fragment.app.Fragment
import app.feed.HiltBaseFragmentInjector
import app.servers.AppInfoFragmentInjector
import app.servers.MessageFragmentInjector
import app.servers.PlayerConfigFragmentInjector
import app.servers.RatingFragmentInjector
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponent

/**
 * A fragment's component: injects nothing into the app's fragments and dialogs and gives the
 * fragment's default view-model factory the app's view models.
 */
class FragmentComponentImpl(private val app: AppComponent) : FragmentComponent, GeneratedComponent,
    DefaultViewModelFactories.FragmentEntryPoint, HiltBaseFragmentInjector, MessageFragmentInjector,
    RatingFragmentInjector, PlayerConfigFragmentInjector, AppInfoFragmentInjector {

    override fun getHiltInternalFactoryFactory() = ViewModelComponentImpl.internalFactoryFactory(app)

    /** Builds the component; the fragment itself is not needed by it. */
    class Builder(private val app: AppComponent) : FragmentComponentBuilder {
        override fun fragment(fragment: Fragment): FragmentComponentBuilder = this

        override fun build(): FragmentComponent = FragmentComponentImpl(app)
    }
}
