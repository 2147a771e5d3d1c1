package app.activity

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.EntryPoints
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Base of the app's activities: its component comes from the app component and is injected once
 * the context is available; its view models come from the app's factory; back goes to
 * [handleBackPressed].
 */
open class BaseActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    /** Set once the activity has been injected. */
    @JvmField
    var inited = false

    private val component by lazy {
        EntryPoints.get(application, ActivityComponentManager.ActivityComponentBuilderEntryPoint::class.java)
            .activityComponentBuilder().activity(this).build()
    }

    init {
        addOnContextAvailableListener(ContextAvailableListener(this, 0))
    }

    override fun generatedComponent(): Any = component

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = handleBackPressed()
        })
    }

    /** Back press: closes the activity unless a subclass goes elsewhere. */
    open fun handleBackPressed() {
        finish()
    }

    /** Shows or hides the bottom navigation; activities without one ignore it. */
    open fun setBottomNavVisibility(visible: Boolean) {
    }
}
