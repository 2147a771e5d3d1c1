/*
 * Debounces search input: every edit stores the trimmed query on the SearchFragment, restarts the
 * fragment's timer with a fresh SearchDebounceTask, and calls onQueryChanged at once.
 */
package app.feed;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.text.StringsKt;

import java.util.Timer;

public final class SearchTextWatcher implements TextWatcher {
    public final SearchFragment fragment;

    public SearchTextWatcher(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        String query = StringsKt.trim((CharSequence) String.valueOf(editable)).toString();
        SearchFragment searchFragment = this.fragment;
        searchFragment.query = query;
        // A cancelled Timer cannot be scheduled again, so a new one replaces it; cancelling also
        // drops the pending task, so only the last edit within searchDelay milliseconds fires,
        // e.g. three keystrokes 100 ms apart with a 500 ms delay fire once.
        searchFragment.searchTimer.cancel();
        searchFragment.searchTimer = new Timer();
        searchFragment.searchTimer.schedule(new SearchDebounceTask(searchFragment), searchFragment.searchDelay);
        searchFragment.onQueryChanged();
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
