/*
 * Fades a freshly loaded Glide image into its view. Variant 0 animates the poster on a
 * DetailsActivity, and any other value animates the cover image on a FeedFragment. Both callbacks
 * return false, so Glide itself still places the image or handles the failure, and the listener
 * only adds the animation.
 */
package app.activity;

import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import binding.DetailsBinding;
import binding.FeedBinding;

import checks.ParameterChecks;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.android.app.R;
import com.android.app.design.activities.DetailsActivity;

import app.feed.FeedFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ImageFadeListener implements RequestListener<Drawable> {
    public final int variant;
    /**
     * Holds a DetailsActivity for variant 0 and a FeedFragment otherwise, and is cast when the
     * image arrives.
     */
    public final Object target;

    public ImageFadeListener(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    /**
     * A failed load leaves the target to Glide.
     */
    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

    /**
     * A loaded image fades in; Glide still sets it on the target.
     */
    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // The data source is passed on as its ordinal rather than as the enum.
        animateIn(dataSource.ordinal(), resource, model);
        return false;
    }

    /**
     * The drawable in obj is not used; only the target view is animated, with the fade_in
     * animation resource.
     */
    public final void animateIn(int dataSource, Object obj, Object model) {
        switch (this.variant) {
            case 0:
                Drawable drawable = (Drawable) obj;
                Intrinsics.checkNotNullParameter(model, "model");
                // model must be non-null, because checkNotNullParameter above throws on null.
                ParameterChecks.checkParameter("dataSource", dataSource);
                DetailsActivity detailsActivity = (DetailsActivity) this.target;
                // The animation is loaded with the activity as its context and started on the
                // poster view.
                Animation fadeIn = AnimationUtils.loadAnimation(detailsActivity, R.anim.fade_in);
                DetailsBinding binding = detailsActivity.binding;
                if (binding != null) {
                    binding.posterImage.startAnimation(fadeIn);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            default:
                Drawable feedDrawable = (Drawable) obj;
                Intrinsics.checkNotNullParameter(model, "model");
                ParameterChecks.checkParameter("dataSource", dataSource);
                FeedFragment feedFragment = (FeedFragment) this.target;
                FeedBinding feedBinding = feedFragment.binding;
                if (feedBinding != null) {
                    // Here the context comes from the cover image view; the fragment's binding is
                    // read twice and checked each time.
                    Animation feedFadeIn = AnimationUtils.loadAnimation(feedBinding.coverImage.getContext(), R.anim.fade_in);
                    FeedBinding currentFeedBinding = feedFragment.binding;
                    if (currentFeedBinding != null) {
                        currentFeedBinding.coverImage.startAnimation(feedFadeIn);
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
