/*
 * Supplies the ViewModelProvider.Factory for a FeedFragment's view models, resolving a lazily
 * provided ViewModelStoreOwner on each call. The Lazy passed in decides which owner that is, and
 * its initializer runs on the first read.
 */
package app.feed;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StoreOwnerLookup extends Lambda implements Function0 {
    public final FeedFragment fragment;
    /**
     * Typed as Object, but the constructor only accepts a Lazy, whose value invoke casts to
     * ViewModelStoreOwner.
     */
    public final Object ownerLazy;
    public final int variant;

    public StoreOwnerLookup(FeedFragment feedFragment, Lazy ownerLazy, int variant) {
        super(0);
        this.variant = variant;
        this.fragment = feedFragment;
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) this.ownerLazy).getValue();
                // The owner's own default factory is preferred. If the owner does not implement
                // HasDefaultViewModelProviderFactory, or yields null, the fragment's own factory is
                // used.
                HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                ViewModelProvider.Factory factory = factoryOwner != null ? factoryOwner.getDefaultViewModelProviderFactory() : null;
                return factory == null ? this.fragment.getDefaultViewModelProviderFactory() : factory;
            // The default branch repeats variant 0 step for step, so every variant value yields
            // the same factory.
            default:
                ViewModelStoreOwner owner2 = (ViewModelStoreOwner) ((Lazy) this.ownerLazy).getValue();
                HasDefaultViewModelProviderFactory factoryOwner2 = owner2 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner2 : null;
                ViewModelProvider.Factory factory2 = factoryOwner2 != null ? factoryOwner2.getDefaultViewModelProviderFactory() : null;
                return factory2 == null ? this.fragment.getDefaultViewModelProviderFactory() : factory2;
        }
    }
}
