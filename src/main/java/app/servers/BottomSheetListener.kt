package app.servers

import com.android.app.data.models.Server

/** The host of ServerBottomSheet: told which server was tapped. */
interface BottomSheetListener {
    fun onItemClick(server: Server)
}
