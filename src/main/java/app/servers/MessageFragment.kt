/*
 * Shows a dialog built from a Message passed in the fragment arguments, and hooks the fragment
 * into Hilt the same way as the other dialogs here. onCreate reads the Message, onCreateView
 * inflates FragmentMessageBinding, and onViewCreated fills the title, text, action label and icon
 * from it. Both buttons leave through dismiss, so onDismiss is where the caller's callback runs.
 * The callback is cleared when the view is destroyed.
 */
package app.servers

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.userdata.FragmentMessageBinding
import app.util.getParcelableCompat
import app.util.setViewVisible
import callbacks.Callback
import com.android.app.data.models.Message
import dagger.hilt.internal.Preconditions
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dialogs.BaseDialogFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import android.content.ContextWrapper
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import dagger.hilt.internal.GeneratedComponentManager

class MessageFragment : BaseDialogFragment(), GeneratedComponentManager<Any>  {
    val componentLock = Any()
    @Volatile
    var componentManager: FragmentComponentManager? = null
    var componentContext: ContextWrapper? = null
    var hasPendingContext: Boolean = false
    var injected: Boolean = false
    lateinit var binding: FragmentMessageBinding
    /**
     * Assigned only in onCreate from the MESSAGE_DATA argument; with null arguments it stays unset
     * and onViewCreated throws UninitializedPropertyAccessException on first access.
     */
    lateinit var message: Message
    /**
     * Backing field for listener, invoked in onDismiss.
     */
    var dismissCallback: Callback? = null

    /** The callback that onDismiss runs; callers set it under this name. */
    var listener: Callback?
        get() = dismissCallback
        set(value) {
            dismissCallback = value
        }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val defaultInflater = super.onGetLayoutInflater(savedInstanceState)
        return defaultInflater.cloneInContext(FragmentComponentManager.createContextWrapper(defaultInflater, this))
    }

    override fun onViewCreated(view: View) {
        binding.closeButton.setOnClickListener { dismiss() }
        // The close button's visibility follows the negation of message.force: false when the
        // message is forced.
        binding.closeButton.setViewVisible(!message.force)
        val requestManager = com.bumptech.glide.Glide.with(binding.iconView.context)
        // message.icon goes straight to Glide's load, center-cropped and then circle-cropped.
        val request = requestManager.load(message.icon)
            .transform(CenterCrop(), CircleCrop())
        request.into(binding.iconView)
        binding.titleText.text = message.title
        binding.messageText.text = message.message
        binding.actionText.text = message.action
        // The action button only dismisses; the caller hears of it through onDismiss, like any
        // other dismissal.
        binding.actionButton.setOnClickListener { dismiss() }
    }

    fun initComponentContext() {
        // Builds the Hilt wrapper once; while it exists, getContext returns it instead of the base
        // context.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            hasPendingContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun generatedComponent(): Any? {
        // Double-checked on a volatile field: only one FragmentComponentManager is created even when
        // threads race here.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() = DefaultViewModelFactories.getFragmentFactory(
        this, super.defaultViewModelProviderFactory,
    )

    override fun getContext(): Context ?{
        // null only when there is no base context and the fix flag left hasPendingContext false.
        return if (super.getContext() == null && !hasPendingContext) null else {
            initComponentContext()
            componentContext
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The callback runs before super.onDismiss handles the dismissal.
        dismissCallback?.invoke()
        super.onDismiss(dialog)
    }

    override fun onAttach(activity: Activity?) {
        called = true
        val contextModule = componentContext
        // A repeated attach must target the activity the wrapper already wraps, or checkState
        // throws.
        Preconditions.checkState(
            contextModule == null || FragmentComponentManager.findActivity(
                contextModule
            ) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initComponentContext()
        // injected keeps the cast to MessageFragmentInjector to the first attach, whichever
        // overload runs it.
        if (!injected) {
            injected = true
            (generatedComponent() as MessageFragmentInjector).javaClass
        }
    }

    override fun onAttach(host: Context?) {
        super.onAttach(host)
        initComponentContext()
        if (!injected) {
            injected = true
            (generatedComponent() as MessageFragmentInjector).javaClass
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            message = args.getParcelableCompat<Message>("MESSAGE_DATA", Message::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        // Inflated through the Hilt-wrapped layoutInflater; the inflater parameter is not used.
        binding = FragmentMessageBinding.inflate(layoutInflater)
        val root = binding.rootLayout
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Once cleared, a later dismissal no longer reaches the caller.
        dismissCallback = null
    }
}
