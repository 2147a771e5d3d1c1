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
import androidx.lifecycle.Z_2
import app.userdata.FragmentMessageBinding
import app.util.getParcelableCompat
import app.util.setViewVisible
import callbacks.Callback
import com.android.app.data.models.Message
import com.google.android.gms.internal.measurement.Z1_2
import com.google.android.gms.internal.measurement.z1_2
import components.ComponentManager
import components.ViewComponentContextWrapper
import dialogs.BaseDialogFragment
import host.HostActivity
import imagetransform.CropTransformation
import imagetransform.RoundTransformation
import injection.ComponentProvider

class MessageFragment : BaseDialogFragment(), ComponentProvider  {
    val componentLock = Any()
    @Volatile
    var componentHolder: ComponentManager? = null
    var componentManager: ViewComponentContextWrapper? = null
    var hasPendingContext: Boolean = false
    var injected: Boolean = false
    lateinit var binding: FragmentMessageBinding
    lateinit var message: Message
    var dismissCallback: Callback? = null

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val defaultInflater = super.onGetLayoutInflater(savedInstanceState)
        return defaultInflater.cloneInContext(ViewComponentContextWrapper(defaultInflater, this))
    }

    override fun onViewCreated(view: View) {
        (binding.closeButton as ImageView).setOnClickListener { dismissCallback?.invoke() }
        (binding.closeButton as ImageView).setViewVisible(!message.force)
        val requestManager = com.bumptech.glide.b_2.c((binding.iconView as ImageView).context)
        val request = requestManager.n(message.icon)
            .transform(CropTransformation(), RoundTransformation()) as com.bumptech.glide.j_2
        request.C(binding.iconView as ImageView)
        (binding.titleText as TextView).text = message.title
        (binding.messageText as TextView).text = message.message
        (binding.actionText as TextView).text = message.action
        (binding.actionButton as LinearLayout).setOnClickListener { dismissCallback?.invoke() }
    }

    fun initComponentManager() {
        if (componentManager == null) {
            componentManager = ViewComponentContextWrapper(super.getContext(), this)
            hasPendingContext = z1_2.m(super.getContext())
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

    override fun getDefaultViewModelProviderFactory(): Z_2 = com.bumptech.glide.d_2.p(
        this, super.getDefaultViewModelProviderFactory(),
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
        Z1_2.e(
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
