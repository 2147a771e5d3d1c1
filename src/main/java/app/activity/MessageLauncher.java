package app.activity;

import androidx.lifecycle.Q_2;

import binding.FeedBinding;

import com.android.app.data.models.Message;
import com.android.app.design.activities.DetailsActivity;

import app.servers.AppInfoFragment;
import app.servers.MessageFragment;

import app.feed.FeedFragment;
import app.feed.ViewFadeOutJob;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Variant 0 expects a MessageFragment source, a Message and a DetailsActivity. Any other variant
 * expects an AppInfoFragment source, a FeedFragment and a FeedBinding. A mismatch throws
 * ClassCastException on invoke.
 */
public final class MessageLauncher implements Function0 {
    public final int variant;
    public final Object arg1;
    public final Object arg2;
    public final K2.o_2 source;

    public MessageLauncher(K2.o_2 source, Object arg1, Object arg2, int variant) {
        this.variant = variant;
        this.source = source;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                f6.x_2.l(Q_2.e((MessageFragment) this.source), null, new DismissMessageCoroutine((Message) this.arg1, (DetailsActivity) this.arg2, null), 3);
                break;
            default:
                f6.x_2.l(Q_2.e((AppInfoFragment) this.source), null, new ViewFadeOutJob((FeedFragment) this.arg1, (FeedBinding) this.arg2, null), 3);
                break;
        }
        return Unit.INSTANCE;
    }
}
