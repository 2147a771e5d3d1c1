package app.feed

import android.view.View

internal suspend fun ViewFadeOutJob.run() {
	fragment.getViewModel().dismissNotice()
	holder.bottomNoticeBox.let {
		// Skipped when already gone, so the bottom nav is not shown a second time.
		if (it.visibility != View.GONE) it.animate()
			.alpha(0f)
			.setDuration(400L) // Set the duration of the fade-out animation
			.withEndAction {
				// Set visibility to GONE when the animation ends
				it.visibility = View.GONE
				// Bottom nav returns only after the fade ends; with null callbacks it is skipped.
				fragment.callbacks?.setBottomNavVisibility(true)
			}
			.start()
	}
}

internal class ViewFadeOutJob(val fragment: FeedFragment, val holder: FeedBinding) {
}
