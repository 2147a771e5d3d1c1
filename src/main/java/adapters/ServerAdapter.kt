package adapters

import com.android.app.data.models.Post

/**
 * The related posts on the details screen.
 */
class ServerAdapter(onItemClick: (Post) -> Unit) : PostAdapter(onItemClick)
