/*
 * Wraps a FeedFragment in a no-argument function that returns that same fragment on every call;
 * MappingSupplier variant 0 casts the result to a ViewModelStoreOwner.
 */
package app.feed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentGetter extends Lambda implements Function0 {
    public final FeedFragment fragment;
    public final int variant;

    public FragmentGetter(FeedFragment feedFragment, int variant) {
        super(0);
        this.variant = variant;
        this.fragment = feedFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
            default:
                return this.fragment;
        }
    }
}
