/*
 * Runs setup work once an activity's context becomes available, and the variant picks the work.
 * Variant 0 touches the activity's injected component once, and any other value installs and
 * restores the AppCompat delegate.
 */
package app.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatDelegate;

public final class ContextAvailableListener implements OnContextAvailableListener {
    public final int variant;
    public final BaseActivity owner;

    /**
     * Parameters come as activity, then variant, and any variant other than 0 selects the delegate
     * branch.
     */
    public ContextAvailableListener(BaseActivity baseActivity, int variant) {
        this.variant = variant;
        this.owner = baseActivity;
    }

    @Override
    public final void onContextAvailable(Context source) {
        switch (this.variant) {
            case 0:
                BaseActivity baseActivity = this.owner;
                // The inited flag makes the component access happen at most once per activity,
                // even if the listener fires again.
                if (!baseActivity.inited) {
                    baseActivity.inited = true;
                    ((ActivityInjector) baseActivity.generatedComponent()).getClass();
                    break;
                }
                break;
            default:
                BaseActivity activity = this.owner;
                // Installs the delegate's view factory, then creates the delegate with the state saved
                // under "androidx:appcompat", on every call.
                AppCompatDelegate delegate = activity.getDelegate();
                delegate.installViewFactory();
                Bundle state = activity.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat");
                delegate.onCreate(state);
                break;
        }
    }
}
