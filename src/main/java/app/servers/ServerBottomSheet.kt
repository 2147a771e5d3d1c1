/*
 * Shows, in a bottom sheet, the list of Server objects passed under the "SERVERS" argument, and
 * forwards a tapped server to the host. The host context must implement BottomSheetListener, since
 * onAttach throws otherwise. The lifecycle sets the shared state in order: onAttach stores the
 * listener, onCreate reads the list, onCreateView inflates the binding, and onViewCreated wires
 * the adapter and submits the list.
 */
package app.servers

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.android.app.data.models.Server
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ServerBottomSheet : BottomSheetDialogFragment() {

    private lateinit var serversAdapter: ServersAdapter
    /**
     * Assigned only in onCreate and only when arguments exist, so the sheet must be created with
     * arguments or onViewCreated throws when it reads this.
     */
    private lateinit var servers: List<Server>

    private lateinit var binding: LayoutServerListBinding

    private var listener: BottomSheetListener? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Once the view is gone, clicks reach no host, because handleItemClick uses a null-safe
        // call.
        listener = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // A missing list falls back to an empty one
            servers = if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelableArrayList("SERVERS", Server::class.java)?.toList() ?: emptyList()
            } else {
                it.getParcelableArrayList<Server>("SERVERS")?.toList() ?: emptyList()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LayoutServerListBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // A new adapter is made for each view creation and gets the full list again below.
        serversAdapter = ServersAdapter(::handleItemClick)

        with(binding) {
            ivBack.setOnClickListener { this@ServerBottomSheet.dismiss() }
            rvServers.run {
                adapter = serversAdapter
                isNestedScrollingEnabled = false
            }
        }
        serversAdapter.submitList(servers)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = if (context is BottomSheetListener) {
            context
        } else {
            throw RuntimeException("$context must implement BottomSheetListener")
        }
    }

    private fun handleItemClick(server: Server) {
        listener?.onItemClick(server)
    }
}
