package app.servers

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.support.v4.media.session.a_2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Z_2
import app.userdata.FragmentPlayerConfigBinding
import app.util.getParcelableCompat
import com.android.app.R
import com.android.app.data.models.PlayerConfig
import com.google.android.gms.internal.measurement.Z1_2
import com.google.android.gms.internal.measurement.z1_2
import components.ComponentManager
import components.ViewComponentContextWrapper
import dialogs.BaseDialogFragment
import host.HostActivity
import imagetransform.CropTransformation
import imagetransform.RoundTransformation
import injection.ComponentProvider

class PlayerConfigFragment : BaseDialogFragment(), ComponentProvider  {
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
        val requestManager = com.bumptech.glide.b_2.c((binding.iconView as ImageView).context)
        val request = requestManager.n(data.playerIcon)
            .transform(CropTransformation(), RoundTransformation()) as com.bumptech.glide.j_2
        request.C(binding.iconView as ImageView)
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
            hasPendingContext = z1_2.m(super.getContext())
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

    override fun getDefaultViewModelProviderFactory(): Z_2 {
        return com.bumptech.glide.d_2.p(this, super.getDefaultViewModelProviderFactory())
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
        Z1_2.e(contextModule == null || ComponentManager.findActivity(contextModule) === activity,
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
        val vid = a_2.j(view, R.id.edit) as TextView?
        if (vid != null) {
            id = R.id.backdrop
            val vid2 = a_2.j(view, R.id.backdrop) as LinearLayout?
            if (vid2 != null) {
                id = R.id.close
                val vid3 = a_2.j(view, R.id.close) as ImageView?
                if (vid3 != null) {
                    id = R.id.share
                    val vid4 = a_2.j(view, R.id.share) as ImageView?
                    if (vid4 != null) {
                        id = R.id.player_desc
                        val vid5 = a_2.j(view, R.id.player_desc) as TextView?
                        if (vid5 != null) {
                            id = R.id.player_name
                            val vid6 = a_2.j(view, R.id.player_name) as TextView?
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
