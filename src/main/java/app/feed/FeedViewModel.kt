package app.feed

import androidx.lifecycle.ViewModel

/**
 * Created by the movies tab before paging starts; it holds nothing.
 */
class FeedViewModel : ViewModel()
