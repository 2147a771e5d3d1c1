/*
 * Shows a dialog describing a player configuration taken from the fragment arguments, with the
 * same hand-written Hilt wiring as the other dialogs. onCreate reads a PlayerConfig stored under
 * PLAYER_DATA. onCreateView inflates the layout and checks six required views before building the
 * binding, and onViewCreated fills the name, description, action label and icon. Both buttons only
 * dismiss, and no callback is kept, so nothing is reported back to the caller.
 */
package app.servers

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.content.ContextWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.userdata.FragmentPlayerConfigBinding
import app.util.getParcelableCompat
import com.android.app.R
import com.android.app.data.models.PlayerConfig
import dagger.hilt.internal.Preconditions
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dialogs.BaseDialogFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import dagger.hilt.internal.GeneratedComponentManager

class PlayerConfigFragment : BaseDialogFragment(), GeneratedComponentManager<Any>  {
    val componentLock = Any()
    @Volatile
    var componentManager: FragmentComponentManager? = null
    var componentContext: ContextWrapper? = null
    var hasPendingContext: Boolean = false
    var injected: Boolean = false
    /**
     * Assigned only in onCreateView, after all six required views are found.
     */
    lateinit var binding: FragmentPlayerConfigBinding
    /**
     * Set in onCreate; with null arguments it stays uninitialized and onViewCreated throws on its
     * first access.
     */
    lateinit var data: PlayerConfig

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val defaultInflater = super.onGetLayoutInflater(savedInstanceState)
        return defaultInflater.cloneInContext(FragmentComponentManager.createContextWrapper(defaultInflater, this))
    }

    override fun onViewCreated(view: View) {
        binding.closeButton.setOnClickListener {
            dismiss()
        }
        val requestManager = com.bumptech.glide.Glide.with(binding.iconView.context)
        // playerIcon is handed straight to Glide and cropped to a circle after a center-crop.
        val request = requestManager.load(data.playerIcon)
            .transform(CenterCrop(), CircleCrop())
        request.into(binding.iconView)
        binding.nameText.text = data.playerName
        binding.descriptionText.text = data.playerDesc
        binding.actionText.text = data.action
        // As with the close button, the action button just dismisses.
        binding.actionButton.setOnClickListener {
            dismiss()
        }
    }

    fun initComponentContext() {
        // Only the first call with a null wrapper builds it and reads the fix flag; later calls
        // change nothing.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            hasPendingContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun generatedComponent(): Any? {
        // Double-checked locking on a volatile field: at most one FragmentComponentManager is created,
        // even under concurrent calls.
        if (this.componentManager == null) {
            synchronized(componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = FragmentComponentManager(this)
                }
            }
        }
        return this.componentManager!!.generatedComponent()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
    }

    override fun getContext(): Context? {
        // Returns null only when there is no base context and no pending context; otherwise it
        // returns the wrapper, creating it on first use.
        return if (super.getContext() == null && !hasPendingContext) {
            null
        } else {
            initComponentContext()
            componentContext
        }
    }

    override fun onAttach(activity: Activity?) {
        called = true
        val contextModule = this.componentContext
        // Throws if a second attach comes from an activity other than the one the wrapper already
        // wraps.
        Preconditions.checkState(contextModule == null || FragmentComponentManager.findActivity(contextModule) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
        initComponentContext()
        // The generated component is cast to PlayerConfigFragmentInjector once, on whichever
        // onAttach runs first.
        if (!injected) {
            injected = true
            (generatedComponent() as PlayerConfigFragmentInjector).javaClass
        }
    }

    override fun onAttach(host: Context?) {
        // super.onAttach runs before the wrapper is built, and this overload skips the
        // same-activity check.
        super.onAttach(host)
        initComponentContext()
        if (!injected) {
            injected = true
            (generatedComponent() as PlayerConfigFragmentInjector).javaClass
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            data = args.getParcelableCompat("PLAYER_DATA", PlayerConfig::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        // Inflated with no parent through the Hilt-wrapped layoutInflater, not the inflater
        // parameter.
        val view = layoutInflater.inflate(R.layout.fragment_player_config, null, false)
        // id tracks the lookup in progress, so a missing view is named in the exception; if
        // player_desc is absent, id is R.id.player_desc when the chain stops.
        var id = R.id.edit
        val vid: TextView? = view.findViewById(R.id.edit)
        if (vid != null) {
            id = R.id.backdrop
            val vid2: LinearLayout? = view.findViewById(R.id.backdrop)
            if (vid2 != null) {
                id = R.id.close
                val vid3: ImageView? = view.findViewById(R.id.close)
                if (vid3 != null) {
                    id = R.id.share
                    val vid4: ImageView? = view.findViewById(R.id.share)
                    if (vid4 != null) {
                        id = R.id.player_desc
                        val vid5: TextView? = view.findViewById(R.id.player_desc)
                        if (vid5 != null) {
                            id = R.id.player_name
                            val vid6: TextView? = view.findViewById(R.id.player_name)
                            if (vid6 != null) {
                                // The root must be a LinearLayout, or the cast throws
                                // ClassCastException.
                                val view2 = view as LinearLayout
                                // The six views are passed in the same order they were looked up.
                                binding = FragmentPlayerConfigBinding(view2, vid,
                                    vid2, vid3, vid4, vid5, vid6)
                                return view2
                            }
                        }
                    }
                }
            }
        }
        // Turns the tracked ID into its resource name and reports it as a NullPointerException.
        val missingId = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
}
