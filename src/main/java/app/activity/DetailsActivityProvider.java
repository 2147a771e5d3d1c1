package app.activity;

import com.android.app.design.activities.DetailsActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies a value from DetailsActivity on demand. Variants 0 and 3 return its view-model factory,
 * 1 and 4 its view-model store, and 2 or any other value its view-model creation extras.
 */
public final class DetailsActivityProvider extends Lambda implements Function0 {
    public final int variant;
    public final DetailsActivity activity;

    public DetailsActivityProvider(DetailsActivity detailsActivity, int variant) {
        super(0);
        this.variant = variant;
        this.activity = detailsActivity;
    }

    @Override
    public final Object invoke() {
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
