/*
 * Shows a dialog with the app's share icon and a button that shares a text through the system
 * chooser, and wires the fragment into Hilt by hand. onCreateView inflates the layout and fills
 * binding, then onViewCreated loads the icon with Glide and attaches the button listeners. The
 * attach callbacks build a component-aware context wrapper once and fetch the generated component
 * once, guarded by injected. getContext and onGetLayoutInflater both hand out that wrapper.
 * callback runs on each button press before the dialog is dismissed, and it is cleared when the
 * view is destroyed.
 */
package app.servers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.content.ContextWrapper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import bindings.LayoutBinding
import callbacks.Callback
import com.android.app.R
import dagger.hilt.internal.Preconditions
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dialogs.BaseDialogFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import dagger.hilt.internal.GeneratedComponentManager
import com.bumptech.glide.load.Key
import signatures.AppVersionSignatures
import signatures.ResourceSignature
import com.bumptech.glide.signature.ObjectKey
import java.util.UUID

class AppInfoFragment : BaseDialogFragment(), GeneratedComponentManager<Any> {
    val componentLock = Any()
    @Volatile
    var componentManager: FragmentComponentManager? = null
    /**
     * Built lazily by initComponentContext from the base context; once set, every later getContext
     * call returns this same wrapper.
     */
    var componentContext: ContextWrapper? = null
    /**
     * Set from FragmentGetContextFix; when true, getContext keeps returning componentContext even
     * after the base context has become null.
     */
    var hasPendingContext: Boolean = false
    /**
     * Limits the fetch of the generated component to the first of the two onAttach overloads that
     * runs.
     */
    var injected: Boolean = false
    lateinit var binding: LayoutBinding
    @JvmField
    var callback: Callback? = null

    /**
     * Clones the default inflater onto a Hilt context wrapper, so views inflated through
     * layoutInflater see the fragment's component context.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val defaultInflater = super.onGetLayoutInflater(savedInstanceState)
        return defaultInflater.cloneInContext(FragmentComponentManager.createContextWrapper(defaultInflater, this))
    }

    override fun onViewCreated(view: View) {
        // Both buttons invoke callback before dismissing; after onDestroyView it is null, so a
        // press then only dismisses.
        binding.closeButton.setOnClickListener { callback?.invoke(); dismiss() }
        val requestManager = com.bumptech.glide.Glide.with(binding.iconView.context)
        val resourceId = R.drawable.ic_share_app
        val builder = requestManager.asDrawable()
        val options = builder.load(resourceId)
        val requestContext = binding.iconView.context
        val themed = options.theme(requestContext.theme)
        // Signature keyed by the app version and the night-mode bits of the configuration
        val packageName = requestContext.packageName
        // Version keys are cached per package name, so the package lookup below runs only on a
        // cache miss.
        var key = AppVersionSignatures.cache[packageName] as Key?
        if (key == null) {
            var packageInfo: PackageInfo?
            try {
                packageInfo = requestContext.packageManager.getPackageInfo(requestContext.packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                Log.e("AppVersionSignature", "Cannot resolve info for" + requestContext.packageName, e)
                packageInfo = null
            }
            // For versionCode 42 the key becomes ObjectKey("42"); if the package can't be
            // resolved, a random UUID takes the version's place.
            val version = if (packageInfo != null) packageInfo.versionCode.toString() else UUID.randomUUID().toString()
            val versionKey = ObjectKey(version)
            // A non-null result means a key was already stored for this package, and that stored
            // key is used instead of the one just built.
            key = AppVersionSignatures.cache.putIfAbsent(packageName, versionKey) as Key?
            if (key == null) {
                key = versionKey
            }
        }
        // Keeps only the night bits: a uiMode of 0x21 gives 0x20 and 0x11 gives 0x10, so day and
        // night pass different inputs to ResourceSignature.
        val uiMode = requestContext.resources.configuration.uiMode and 0x30
        val request = themed.signature(ResourceSignature(uiMode, key))
            .transform(CenterCrop(), CircleCrop())
        request.into(binding.iconView)
        // Sends the app_text string as plain text through a chooser, then invokes callback and
        // dismisses.
        binding.actionButton.setOnClickListener {
            Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, it.context.getString(R.string.app_text))
                type = "text/plain"
            }.run {
                it.context.startActivity(Intent.createChooser(this, null))
            }; callback?.invoke(); dismiss()
        }
    }

    /**
     * Does its work only while componentContext is null; later calls are no-ops, so the wrapper
     * stays bound to the first base context.
     */
    fun initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            hasPendingContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun generatedComponent(): Any? {
        // The volatile read skips the lock once the manager is set. The second check inside the
        // lock stops a racing thread from building a second FragmentComponentManager.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() =
        DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Returns null only when there is no base context and hasPendingContext is false; otherwise it
     * builds the wrapper if needed and returns it.
     */
    override fun getContext(): Context? {
        return if (super.getContext() == null && !hasPendingContext) null else {
            initComponentContext()
            componentContext
        }
    }

    override fun onAttach(activity: Activity?) {
        called = true
        val contextModule = componentContext
        // On a repeated attach the existing wrapper must belong to the same activity, otherwise
        // checkState throws with the retained-fragment message.
        Preconditions.checkState(
            contextModule == null || FragmentComponentManager.findActivity(
                contextModule
            ) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initComponentContext()
        // The cast to AppInfoFragmentInjector throws ClassCastException if the component does not
        // implement it; injected keeps the cast to one run.
        if (!injected) {
            injected = true
            (generatedComponent() as AppInfoFragmentInjector).javaClass
        }
    }

    /**
     * Unlike the Activity overload, this one calls super.onAttach first and skips the
     * same-activity check.
     */
    override fun onAttach(host: Context?) {
        super.onAttach(host)
        initComponentContext()
        if (!injected) {
            injected = true
            (generatedComponent() as AppInfoFragmentInjector).javaClass
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        // Inflates through the fragment's layoutInflater rather than the inflater parameter, with
        // no parent and no attach.
        val root = layoutInflater.inflate(R.layout.app_info_layout, null, false)
        // id always holds the ID being looked up, so the exception below names the first missing
        // view; a layout without close, for example, throws with close's resource name.
        var id = R.id.edit
        val edit: TextView? = root.findViewById(R.id.edit)
        if (edit != null) {
            id = R.id.backdrop
            val backdrop: LinearLayout? = root.findViewById(R.id.backdrop)
            if (backdrop != null) {
                id = R.id.close
                val close: ImageView? = root.findViewById(R.id.close)
                if (close != null) {
                    id = R.id.share
                    val share: ImageView? = root.findViewById(R.id.share)
                    if (share != null) {
                        // The root must be a FrameLayout, or this cast throws ClassCastException.
                        val layout = root as FrameLayout
                        binding = LayoutBinding(layout, backdrop, close, share, 21)
                        return layout
                    }
                }
            }
        }
        val missingId = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the caller's callback along with the view; it must be set again if later presses
        // should reach the caller.
        callback = null
    }
}
