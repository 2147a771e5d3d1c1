package app.feed

import androidx.fragment.app.DialogFragment

/**
 * A dialog that RetryClickListener closes.
 */
open class FeedDialog : DialogFragment()
