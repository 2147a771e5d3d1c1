/*
 * Hands out view-model plumbing from an EpisodesActivity when invoked with no arguments: the
 * default factory, the view-model store or the default creation extras, chosen by variant.
 */
package app.activity;

import com.android.app.design.activities.EpisodesActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EpisodesActivityProvider extends Lambda implements Function0 {
    public final int variant;
    public final EpisodesActivity activity;

    public EpisodesActivityProvider(EpisodesActivity episodesActivity, int variant) {
        super(0);
        this.variant = variant;
        this.activity = episodesActivity;
    }

    @Override
    public final Object invoke() {
        // Variants 3 and 4 return the same values as 0 and 1, and any other value, such as 5 or
        // -1, returns the creation extras.
        switch (this.variant) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            case 2:
                return this.activity.getDefaultViewModelCreationExtras();
            case 3:
                return this.activity.getDefaultViewModelProviderFactory();
            case 4:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
