/*
 * A TimerTask that SearchTextWatcher schedules after each edit; when it fires on the timer's
 * thread it posts a UiTask for the fragment to the UI thread through parentActivity, which must be
 * set by then or the task throws.
 */
package app.feed;

import android.app.Activity;

import runnables.UiTask;
import kotlin.jvm.internal.Intrinsics;

import java.util.TimerTask;

public final class SearchDebounceTask extends TimerTask {
    public final SearchFragment fragment;

    public SearchDebounceTask(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        Activity activity = this.fragment.parentActivity;
        if (activity != null) {
            activity.runOnUiThread(new UiTask(17, this.fragment));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("parentActivity");
            throw null;
        }
    }
}
