package app.servers

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider.Factory as Z_2
import app.activity.CoroutineLauncher
import app.userdata.FragmentMessageBinding
import app.util.getParcelableCompat
import com.android.app.data.models.Rating
import dagger.hilt.internal.Preconditions
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.managers.FragmentComponentManager as ComponentManager
import dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper as ViewComponentContextWrapper
import dialogs.BaseDialogFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import android.content.ContextWrapper as ViewComponentContextWrapper
import android.content.Context as HostActivity
import com.bumptech.glide.load.resource.bitmap.CenterCrop as CropTransformation
import com.bumptech.glide.load.resource.bitmap.CircleCrop as RoundTransformation
import dagger.hilt.internal.GeneratedComponentManager as ComponentProvider

class RatingFragment : BaseDialogFragment(), ComponentProvider<Any>  {
    val componentLock = Any()
    @Volatile
    var componentHolder: ComponentManager? = null
    var componentManager: ViewComponentContextWrapper? = null
    var hasPendingContext: Boolean = false
    var injected: Boolean = false
    lateinit var binding: FragmentMessageBinding
    lateinit var rating: Rating
    var listener: CoroutineLauncher? = null

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val defaultInflater = super.onGetLayoutInflater(savedInstanceState)
        return defaultInflater.cloneInContext(ViewComponentContextWrapper(defaultInflater, this))
    }

    override fun onViewCreated(view: View) {
        (binding.closeButton as ImageView).setOnClickListener { dismiss() }
        val requestManager = com.bumptech.glide.Glide.with((binding.iconView as ImageView).context)
        val request = requestManager.load(rating.icon)
            .transform(CropTransformation(), RoundTransformation())
        request.into(binding.iconView as ImageView)
        (binding.titleText as TextView).text = rating.title
        (binding.messageText as TextView).text = rating.message
        (binding.actionText as TextView).text = rating.action
        (binding.actionButton as LinearLayout).setOnClickListener { listener?.invoke(); dismiss() }
    }

    fun initComponentManager() {
        if (componentManager == null) {
            componentManager = ViewComponentContextWrapper(super.getContext(), this)
            hasPendingContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun generatedComponent(): Any? {
        // Double-checked locking on a volatile field: one ComponentManager even when threads race.
        if (componentHolder == null) {
            synchronized(componentLock) {
                if (componentHolder == null) {
                    componentHolder = ComponentManager(this)
                }
            }
        }
        return componentHolder!!.generatedComponent()
    }

    override val defaultViewModelProviderFactory: Z_2 get() = DefaultViewModelFactories.getFragmentFactory(
        this, super.defaultViewModelProviderFactory,
    )

    override fun getContext(): Context ?{
        // Null only with no host context and no pending one; otherwise the lazily built wrapper.
        return if (super.getContext() == null && !hasPendingContext) null else {
            initComponentManager()
            componentManager
        }
    }

    override fun onAttach(activity: Activity?) {
        called = true
        val contextModule = componentManager
        Preconditions.checkState(
            contextModule == null || ComponentManager.findActivity(
                contextModule
            ) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initComponentManager()
        // Both attach overloads can run; the flag limits injection to once.
        if (!injected) {
            injected = true
            (generatedComponent() as RatingFragmentInjector).javaClass
        }
    }

    override fun onAttach(host: HostActivity?) {
        super.onAttach(host)
        initComponentManager()
        if (!injected) {
            injected = true
            (generatedComponent() as RatingFragmentInjector).javaClass
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        // Reads the same "MESSAGE_DATA" key as MessageFragment but expects a Rating. Without
        // arguments, rating stays unset and onViewCreated throws
        // UninitializedPropertyAccessException.
        if (args != null) {
            rating = args.getParcelableCompat<Rating>("MESSAGE_DATA", Rating::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View {
        // Reuses the message layout binding, so its title, message and action views hold the
        // rating fields.
        binding = FragmentMessageBinding.inflate(layoutInflater)
        val root = binding.rootLayout as LinearLayout
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared with the view, so the old listener is not kept past it.
        listener = null
    }
}
