/*
 * Shows a rating prompt built from a Rating in the arguments, reusing the message layout and the
 * same Hilt wiring as the other dialogs. onCreate reads the Rating, onCreateView inflates
 * FragmentMessageBinding, and onViewCreated fills it. Only the action button reports to listener
 * before dismissing; the close button just dismisses. listener is cleared with the view.
 */
package app.servers

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import callbacks.Callback
import app.userdata.FragmentMessageBinding
import app.util.getParcelableCompat
import com.android.app.data.models.Rating
import dagger.hilt.internal.Preconditions
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dialogs.BaseDialogFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import android.content.ContextWrapper
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import dagger.hilt.internal.GeneratedComponentManager

class RatingFragment : BaseDialogFragment(), GeneratedComponentManager<Any>  {
    val componentLock = Any()
    @Volatile
    var componentManager: FragmentComponentManager? = null
    var componentContext: ContextWrapper? = null
    var hasPendingContext: Boolean = false
    var injected: Boolean = false
    /**
     * Same binding class as MessageFragment, so the Rating fields fill the title, message and
     * action views of that layout.
     */
    lateinit var binding: FragmentMessageBinding
    /**
     * Read from the MESSAGE_DATA key as a Rating; with null arguments it stays unset and
     * onViewCreated throws on first access.
     */
    lateinit var rating: Rating
    /**
     * Invoked only by the action button, never on a plain dismissal.
     */
    var listener: Callback? = null

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val defaultInflater = super.onGetLayoutInflater(savedInstanceState)
        return defaultInflater.cloneInContext(FragmentComponentManager.createContextWrapper(defaultInflater, this))
    }

    override fun onViewCreated(view: View) {
        binding.closeButton.setOnClickListener { dismiss() }
        val requestManager = com.bumptech.glide.Glide.with(binding.iconView.context)
        val request = requestManager.load(rating.icon)
            .transform(CenterCrop(), CircleCrop())
        request.into(binding.iconView)
        binding.titleText.text = rating.title
        binding.messageText.text = rating.message
        binding.actionText.text = rating.action
        // listener runs before dismiss; after onDestroyView it is null and a press only dismisses.
        binding.actionButton.setOnClickListener { listener?.invoke(); dismiss() }
    }

    fun initComponentContext() {
        // Builds the wrapper and reads the fix flag once; later calls leave both unchanged.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            hasPendingContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun generatedComponent(): Any? {
        // Double-checked locking on a volatile field: one FragmentComponentManager even when threads race.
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
        // null only without a base context and without a pending context.
        return if (super.getContext() == null && !hasPendingContext) null else {
            initComponentContext()
            componentContext
        }
    }

    override fun onAttach(activity: Activity?) {
        called = true
        val contextModule = componentContext
        // A re-attach must come from the activity the existing wrapper belongs to, or checkState
        // throws.
        Preconditions.checkState(
            contextModule == null || FragmentComponentManager.findActivity(
                contextModule
            ) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initComponentContext()
        if (!injected) {
            // The cast to RatingFragmentInjector runs once across both onAttach overloads.
            injected = true
            (generatedComponent() as RatingFragmentInjector).javaClass
        }
    }

    override fun onAttach(host: Context?) {
        // Calls super.onAttach before building the wrapper, with no same-activity check.
        super.onAttach(host)
        initComponentContext()
        if (!injected) {
            injected = true
            (generatedComponent() as RatingFragmentInjector).javaClass
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            rating = args.getParcelableCompat<Rating>("MESSAGE_DATA", Rating::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View {
        // Inflated through the Hilt-wrapped layoutInflater; the inflater parameter is not used.
        binding = FragmentMessageBinding.inflate(layoutInflater)
        val root = binding.rootLayout
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the caller's listener with the view, so it must be set again for a new view to
        // report presses.
        listener = null
    }
}
