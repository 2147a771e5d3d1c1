package app.activity

import app.userdata.UserDataViewModel

// The episodes helpers name the post id and the season index postId and item.

suspend fun UserDataViewModel.getSelectedSeason(postId: Int) = getSelectedSeason(movieId = postId)

suspend fun UserDataViewModel.setSelectedSeason(postId: Int, item: Int) =
    setSelectedSeason(movieId = postId, season = item)
