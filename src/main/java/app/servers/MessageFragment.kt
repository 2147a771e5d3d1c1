package app.servers

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider.Factory as Z_2
import app.userdata.FragmentMessageBinding
import app.util.getParcelableCompat
import app.util.setViewVisible
import callbacks.Callback
import com.android.app.data.models.Message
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

class MessageFragment : BaseDialogFragment(), ComponentProvider<Any>  {
    val componentLock = Any()
    @Volatile
    var componentHolder: ComponentManager? = null
    var componentManager: ViewComponentContextWrapper? = null
    var hasPendingContext: Boolean = false
    var injected: Boolean = false
    lateinit var binding: FragmentMessageBinding
    lateinit var message: Message
    var dismissCallback: Callback? = null

    /** The callback that onDismiss runs; callers set it under this name. */
    var listener: Callback?
        get() = dismissCallback
        set(value) {
            dismissCallback = value
        }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val defaultInflater = super.onGetLayoutInflater(savedInstanceState)
        return defaultInflater.cloneInContext(ViewComponentContextWrapper(defaultInflater, this))
    }

    override fun onViewCreated(view: View) {
        (binding.closeButton as ImageView).setOnClickListener { dismiss() }
        (binding.closeButton as ImageView).setViewVisible(!message.force)
        val requestManager = com.bumptech.glide.Glide.with((binding.iconView as ImageView).context)
        val request = requestManager.load(message.icon)
            .transform(CropTransformation(), RoundTransformation())
        request.into(binding.iconView as ImageView)
        (binding.titleText as TextView).text = message.title
        (binding.messageText as TextView).text = message.message
        (binding.actionText as TextView).text = message.action
        (binding.actionButton as LinearLayout).setOnClickListener { dismiss() }
    }

    fun initComponentManager() {
        if (componentManager == null) {
            componentManager = ViewComponentContextWrapper(super.getContext(), this)
            hasPendingContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun generatedComponent(): Any? {
        // Double-checked on a volatile field: only one ComponentManager is created even when
        // threads race here.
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
        // Null only with no host context and no pending one; otherwise the lazily built wrapper is
        // returned.
        return if (super.getContext() == null && !hasPendingContext) null else {
            initComponentManager()
            componentManager
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The callback runs before the base dismissal handling, on every dismissal path.
        dismissCallback?.invoke()
        super.onDismiss(dialog)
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
        // Both attach overloads can run; the flag keeps injection to one time per instance.
        if (!injected) {
            injected = true
            (generatedComponent() as MessageFragmentInjector).javaClass
        }
    }

    override fun onAttach(host: HostActivity?) {
        super.onAttach(host)
        initComponentManager()
        if (!injected) {
            injected = true
            (generatedComponent() as MessageFragmentInjector).javaClass
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        // Without arguments, message stays unset and onViewCreated then throws
        // UninitializedPropertyAccessException. Arguments must therefore carry "MESSAGE_DATA".
        if (args != null) {
            message = args.getParcelableCompat<Message>("MESSAGE_DATA", Message::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        binding = FragmentMessageBinding.inflate(layoutInflater)
        val root = binding.rootLayout as LinearLayout
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared with the view, so neither clicks nor a later onDismiss reach the old callback.
        dismissCallback = null
    }
}
