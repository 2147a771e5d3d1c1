package app.feed

// The names the feed fragments use for their bindings.
typealias FeedBinding = databinding.FragmentFeedBinding
typealias PostsBinding = databinding.FragmentPostsBinding
