package di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.feed.FeedStateViewModel
import app.feed.FeedViewModel
import app.feed.SearchViewModel
import app.userdata.UserDataViewModel
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.internal.GeneratedComponent
import javax.inject.Provider
import viewmodel.MainViewModel
import viewmodel.ProvidersViewModel
import viewmodels.EpisodePlayerViewModel
import viewmodels.EpisodesViewModel
import viewmodels.IdListViewModel
import viewmodels.PlayerViewModel
import viewmodels.PostsViewModel
import viewmodels.DetailsViewModel

/**
 * The component Hilt's view-model factory builds for each view model it creates: maps each view
 * model's class name to its creator, with the constructor arguments from the app component.
 */
class ViewModelComponentImpl(private val app: AppComponent) : ViewModelComponent, GeneratedComponent,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    override fun getHiltViewModelMap(): Map<String, Provider<ViewModel>> = mapOf(
        UserDataViewModel::class.java.name to Provider { UserDataViewModel(app.userDataRepository) },
        FeedViewModel::class.java.name to Provider { FeedViewModel() },
        FeedStateViewModel::class.java.name to Provider { FeedStateViewModel(app.api) },
        SearchViewModel::class.java.name to Provider { SearchViewModel(app.api) },
        MainViewModel::class.java.name to Provider { MainViewModel(app.api) },
        ProvidersViewModel::class.java.name to Provider { ProvidersViewModel(app.api) },
        DetailsViewModel::class.java.name to Provider { DetailsViewModel(app.api) },
        PlayerViewModel::class.java.name to Provider { PlayerViewModel(app.api) },
        EpisodesViewModel::class.java.name to Provider { EpisodesViewModel(app.api) },
        EpisodePlayerViewModel::class.java.name to Provider { EpisodePlayerViewModel(app.api) },
        PostsViewModel::class.java.name to Provider { PostsViewModel(app.api) },
        IdListViewModel::class.java.name to Provider { IdListViewModel(app.api) },
    )

    /** Builds the component; the saved state and the lifecycle are not used by the view models. */
    class Builder(private val app: AppComponent) : ViewModelComponentBuilder {
        override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder = this

        override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle): ViewModelComponentBuilder = this

        override fun build(): ViewModelComponent = ViewModelComponentImpl(app)
    }

    companion object {
        /** Hilt's factory for the view models of the map; any other class goes to the default one. */
        fun internalFactoryFactory(app: AppComponent): DefaultViewModelFactories.InternalFactoryFactory =
            DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                ViewModelComponentImpl(app).hiltViewModelMap.keys,
                Builder(app),
            )
    }
}
