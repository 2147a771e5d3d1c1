package app.feed

// The names the feed fragments use for the view models and adapters.
typealias PostsViewModel = viewmodels.PostsViewModel
typealias PostsAdapter = adapters.PostGridAdapter
