package app.feed;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import core.LazyValue;
import functions.Action0;
import runtime.LambdaBase;

/**
 * Supplies a ViewModel factory for a lazily resolved store owner.
 */
public final class StoreOwnerLookup extends LambdaBase implements Action0 {
    public final FeedFragment fragment;
    public final Object ownerLazy;
    public final int variant;

    public StoreOwnerLookup(FeedFragment feedFragment, LazyValue ownerLazy, int variant) {
        super(0);
        this.variant = variant;
        this.fragment = feedFragment;
        this.ownerLazy = ownerLazy;
    }

    @Override // functions.Action0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((LazyValue) this.ownerLazy).getValue();
                // The owner's own default factory is preferred. If the owner does not implement
                // HasDefaultViewModelProviderFactory, or yields null, the fragment's h() result is
                // used.
                HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                ViewModelProvider.Factory factory = factoryOwner != null ? factoryOwner.h() : null;
                return factory == null ? this.fragment.h() : factory;
            default:
                ViewModelStoreOwner owner2 = (ViewModelStoreOwner) ((LazyValue) this.ownerLazy).getValue();
                HasDefaultViewModelProviderFactory factoryOwner2 = owner2 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner2 : null;
                ViewModelProvider.Factory factory2 = factoryOwner2 != null ? factoryOwner2.h() : null;
                return factory2 == null ? this.fragment.h() : factory2;
        }
    }
}
