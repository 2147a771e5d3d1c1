/*
 * Acts as a view click listener that holds one FeedDialog and closes it on click; the variant
 * chooses only which switch branch runs.
 */
package app.feed;

import android.view.View;

/**
 * Both variants dismiss the dialog.
 */
public final class RetryClickListener implements View.OnClickListener {
    public final FeedDialog dialog;
    public final int variant;

    /**
     * Takes the dialog before the variant, the same order as FragmentGetter and HomeStateObserver.
     */
    public RetryClickListener(FeedDialog feedDialog, int variant) {
        this.variant = variant;
        this.dialog = feedDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                this.dialog.dismiss();
                break;
            default:
                this.dialog.dismiss();
                break;
        }
    }
}
