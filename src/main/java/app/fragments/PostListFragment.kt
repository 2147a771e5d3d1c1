package app.fragments

/** The series tab's name in the load-state handler. */
typealias PostListFragment = app.feed.PostsFragment2
