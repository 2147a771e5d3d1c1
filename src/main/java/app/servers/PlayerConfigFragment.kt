package app.servers

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.content.ContextWrapper as ViewComponentContextWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider.Factory as Z_2
import app.userdata.FragmentPlayerConfigBinding
import app.util.getParcelableCompat
import com.android.app.R
import com.android.app.data.models.PlayerConfig
import dagger.hilt.internal.Preconditions
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.managers.FragmentComponentManager as ComponentManager
import dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper as ViewComponentContextWrapper
import dialogs.BaseDialogFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import android.content.Context as HostActivity
import com.bumptech.glide.load.resource.bitmap.CenterCrop as CropTransformation
import com.bumptech.glide.load.resource.bitmap.CircleCrop as RoundTransformation
import dagger.hilt.internal.GeneratedComponentManager as ComponentProvider

class PlayerConfigFragment : BaseDialogFragment(), ComponentProvider<Any>  {
    val componentLock = Any()
    @Volatile
    var componentHolder: ComponentManager? = null
    var componentManager: ViewComponentContextWrapper? = null
    var hasPendingContext: Boolean = false
    var injected: Boolean = false
    lateinit var binding: FragmentPlayerConfigBinding
    lateinit var data: PlayerConfig

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val defaultInflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated through this inflater see the component wrapper as their context.
        return defaultInflater.cloneInContext(ViewComponentContextWrapper(defaultInflater, this))
    }

    override fun onViewCreated(view: View) {
        (binding.closeButton as ImageView).setOnClickListener {
            dismiss()
        }
        val requestManager = com.bumptech.glide.Glide.with((binding.iconView as ImageView).context)
        val request = requestManager.load(data.playerIcon)
            .transform(CropTransformation(), RoundTransformation())
        request.into(binding.iconView as ImageView)
        (binding.nameText as TextView).text = data.playerName
        (binding.descriptionText as TextView).text = data.playerDesc
        (binding.actionText as TextView).text = data.action
        (binding.actionButton as LinearLayout).setOnClickListener {
            dismiss()
        }
    }

    fun initComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = ViewComponentContextWrapper(super.getContext(), this)
            hasPendingContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun generatedComponent(): Any? {
        // Double-checked locking on a volatile field: at most one ComponentManager is created,
        // even under concurrent calls.
        if (this.componentHolder == null) {
            synchronized(componentLock) {
                if (this.componentHolder == null) {
                    this.componentHolder = ComponentManager(this)
                }
            }
        }
        return this.componentHolder!!.generatedComponent()
    }

    override val defaultViewModelProviderFactory: Z_2 get() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
    }

    override fun getContext(): Context? {
        // Null only when there is neither a host context nor a pending one. Otherwise the wrapper
        // is created on first use and returned instead.
        return if (super.getContext() == null && !hasPendingContext) {
            null
        } else {
            initComponentManager()
            componentManager
        }
    }

    override fun onAttach(activity: Activity?) {
        called = true
        val contextModule = this.componentManager
        // Passes on first attach, or when the existing wrapper resolves to this same activity.
        Preconditions.checkState(contextModule == null || ComponentManager.findActivity(contextModule) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
        initComponentManager()
        // Both attach overloads can run; the flag keeps injection to once per instance.
        if (!injected) {
            injected = true
            (generatedComponent() as PlayerConfigFragmentInjector).javaClass
        }
    }

    override fun onAttach(host: HostActivity?) {
        super.onAttach(host)
        initComponentManager()
        if (!injected) {
            injected = true
            (generatedComponent() as PlayerConfigFragmentInjector).javaClass
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        // Without arguments, data stays unset, and onViewCreated reading it throws
        // UninitializedPropertyAccessException. Arguments must carry "PLAYER_DATA".
        if (args != null) {
            data = args.getParcelableCompat("PLAYER_DATA", PlayerConfig::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        val view = layoutInflater.inflate(R.layout.fragment_player_config, null, false)
        // id always holds the lookup in progress, so the exception names the first required view
        // that came back null.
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
                                // The layout root must be a LinearLayout, or this cast throws
                                // ClassCastException.
                                val view2 = view as LinearLayout
                                binding = FragmentPlayerConfigBinding(view2, vid,
                                    vid2, vid3, vid4, vid5, vid6)
                                return view2
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id into its resource name for the message.
        val missingId = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
}
