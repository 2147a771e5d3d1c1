package servers

import app.servers.BottomSheetListener
import com.android.app.data.models.Server

/** An activity that plays the server picked in ServerBottomSheet. */
interface ServerListener : BottomSheetListener {
    fun onServerSelected(server: Server)

    override fun onItemClick(server: Server) = onServerSelected(server)
}
