package app.feed;

import android.view.View;

/**
 * Both variants make the same O(false, false) call on the dialog.
 */
public final class RetryClickListener implements View.OnClickListener {
    public final FeedDialog dialog;
    public final int variant;

    public RetryClickListener(FeedDialog feedDialog, int variant) {
        this.variant = variant;
        this.dialog = feedDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                this.dialog.O(false, false);
                break;
            default:
                this.dialog.O(false, false);
                break;
        }
    }
}
