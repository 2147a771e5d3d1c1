/*
 * When invoked, starts a coroutine in a dialog fragment's lifecycle scope, with the job chosen by
 * variant, and returns Unit. Variant 0 runs a dismiss task for a message on a details screen. Any
 * other value, as ClickHandler's info dialog uses, fades out a feed view.
 */
package app.activity;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.fragment.app.DialogFragment;

import binding.FeedBinding;

import com.android.app.data.models.Message;
import com.android.app.design.activities.DetailsActivity;

import app.servers.AppInfoFragment;
import app.servers.MessageFragment;

import app.feed.FeedFragment;
import app.feed.ViewFadeOutJob;
import app.feed.ViewFadeOutJobKt;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.functions.Function0;

public final class MessageLauncher implements Function0 {
    public final int variant;
    public final Object arg1;
    public final Object arg2;
    public final DialogFragment source;

    /**
     * Parameters come as source, arg1, arg2, variant; arg1 and arg2 are cast only when invoked.
     */
    public MessageLauncher(DialogFragment source, Object arg1, Object arg2, int variant) {
        this.variant = variant;
        this.source = source;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The scope belongs to the source dialog, so the task is cancelled if that dialog
                // is destroyed first.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope((MessageFragment) this.source), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new MessageDismissTask((Message) this.arg1, (DetailsActivity) this.arg2).execute(c));
                break;
            default:
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope((AppInfoFragment) this.source), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> ViewFadeOutJobKt.run(new ViewFadeOutJob((FeedFragment) this.arg1, (databinding.FragmentFeedBinding) this.arg2), c));
                break;
        }
        return Unit.INSTANCE;
    }
}
