package app.activity;

import com.android.app.design.activities.DetailsActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies a value from DetailsActivity on demand. Variants 0 and 3 return h(), 1 and 4 return
 * e(), and 2 or any other value return a().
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
                return this.activity.h();
            case 1:
                return this.activity.e();
            case 2:
                return this.activity.a();
            case 3:
                return this.activity.h();
            case 4:
                return this.activity.e();
            default:
                return this.activity.a();
        }
    }
}
