/*
 * Pushes Resource states for a FeedFragment into its view binding: variant 0 drives the home feed
 * and every other variant drives the cw section. For the home feed it updates loadingView and the
 * swipe-refresh indicator, then either shows errorView with a long snackbar or fills the featured
 * header and hands the post list to homeAdapter. For the cw section it hides the section on error,
 * shows emptyView for an empty list, or submits the list to cwAdapter. Each binding read re-checks
 * FeedFragment.binding and throws if it is null, so states must only arrive while binding is set.
 */
package app.feed;

import adapter.ItemsAdapter;
import app.activity.ActivityClickListener;
import app.activity.ClickHandler;
import app.activity.ImageFadeListener;
import app.activity.SnackbarPrepareKt;
import app.util.UiHelpersKt;
import com.android.app.R;
import com.android.app.data.models.Post;
import com.android.app.data.networking.responses.HomeResponse;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import kotlin.Unit;
import databinding.FragmentFeedBinding;
import kotlin.jvm.functions.Function1;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.google.android.material.snackbar.Snackbar;
import kotlin.jvm.internal.Intrinsics;
import state.Resource;
import tasks.ContinueWatchingRevealer;

import java.util.List;

public final class HomeStateObserver implements Function1 {
    public final FeedFragment fragment;
    public final int variant;

    public HomeStateObserver(FeedFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    /**
     * Reads the Resource's loading flag, error string and data payload separately, and returns
     * Unit so it can serve as a Kotlin observer lambda.
     */
    @Override
    public final Object invoke(Object value) {
        int variant = this.variant;
        Resource resource = (Resource) value;
        switch (variant) {
            case 0:
                // loading is applied first on every state, so loadingView follows the flag even
                // when error or data is also present.
                boolean loading = resource.loading;
                FeedFragment feedFragment = this.fragment;
                FragmentFeedBinding binding = feedFragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                UiHelpersKt.setVisible(binding.loadingView, loading);
                // The refresh indicator is only stopped once loading is false; a state with
                // loading true leaves it as it was.
                if (!loading) {
                    FragmentFeedBinding refreshBinding = feedFragment.binding;
                    if (refreshBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    refreshBinding.swipeRefresh.setRefreshing(false);
                }
                String error = resource.error;
                // Error takes precedence: when error is non-null, any data in the same state is
                // ignored and the header and list are left unchanged.
                if (error != null) {
                    FragmentFeedBinding errorBinding = feedFragment.binding;
                    if (errorBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    UiHelpersKt.show(errorBinding.errorView);
                    String message = feedFragment.getString(R.string.feed_error_body);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    FragmentFeedBinding rootBinding = feedFragment.binding;
                    if (rootBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Snackbar snackbar = Snackbar.make(rootBinding.root, message, Snackbar.LENGTH_LONG);
                    // The listener is built around this snackbar and attached to the snackbar's
                    // own view, so taps on the bar reach it.
                    ActivityClickListener clickListener = new ActivityClickListener(snackbar, 4);
                    snackbar.getView().setOnClickListener(clickListener);
                    SnackbarPrepareKt.prepare(snackbar);
                    snackbar.show();
                } else {
                    Object data = resource.data;
                    // A state with neither error nor data, such as a pure loading state, changes
                    // only loadingView and the refresh indicator.
                    if (data != null) {
                        HomeResponse response = (HomeResponse) data;
                        FragmentFeedBinding imageBinding = feedFragment.binding;
                        if (imageBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // A loaded home replaces an earlier failure.
                        UiHelpersKt.hide(imageBinding.errorView);
                        // Glide is scoped to the poster view's context; the request loads the
                        // featured poster, center-crops it and attaches ImageFadeListener, built
                        // with this fragment, as the request listener.
                        RequestManager requestManager = Glide.with(imageBinding.posterImage.getContext());
                        // featured is read without a null check, so each HomeResponse that reaches
                        // this branch must carry a featured post.
                        Post featuredPost = response.featured;
                        RequestBuilder request = requestManager.load(featuredPost.poster).listener(new ImageFadeListener(1, feedFragment)).transform(new CenterCrop());
                        FragmentFeedBinding targetBinding = feedFragment.binding;
                        if (targetBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        request.into(targetBinding.posterImage);
                        FragmentFeedBinding headerBinding = feedFragment.binding;
                        if (headerBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Clipping to the outline keeps the loaded image inside the view's outline
                        // shape.
                        headerBinding.posterImage.setClipToOutline(true);
                        headerBinding.titleText.setText(featuredPost.title);
                        int type = featuredPost.type;
                        // Type 1 and type 2 each get a fixed label; any other type, for example 0
                        // or 3, sets an empty string.
                        headerBinding.typeText.setText(type != 1 ? type != 2 ? "" : "مسلسل" : "فيلم");
                        // This method shows labelContainer but never hides it, so a later featured
                        // post without a language label leaves the earlier label visible.
                        if (featuredPost.getLangLabel() != null) {
                            headerBinding.labelText.setText(featuredPost.getLangLabel());
                            UiHelpersKt.makeVisible(headerBinding.labelContainer);
                        }
                        // The handler captures this fragment and the current featured post, so
                        // each new home state rebinds the button to the latest post.
                        ClickHandler clickHandler = new ClickHandler(7, feedFragment, featuredPost);
                        headerBinding.actionButton.setOnClickListener(clickHandler);
                        ItemsAdapter adapter = feedFragment.homeAdapter;
                        // homeAdapter must be set up before the first data state arrives.
                        if (adapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("homeAdapter");
                            throw null;
                        }
                        adapter.submit(response.posts);
                    }
                }
                return Unit.INSTANCE;
            default:
                // Reached for every variant other than 0; as in the home branch, error wins over
                // data.
                String cwError = resource.error;
                FeedFragment feedFragment2 = this.fragment;
                // On error, the cw header and cw list are hidden; emptyView is left as it was.
                if (cwError != null) {
                    FragmentFeedBinding cwBinding = feedFragment2.binding;
                    if (cwBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    UiHelpersKt.hide(cwBinding.cwHeader);
                    UiHelpersKt.hide(cwBinding.cwList);
                } else {
                    Object cwData = resource.data;
                    // Null data with no error leaves every cw view untouched.
                    if (cwData != null) {
                        List list = (List) cwData;
                        // An empty list shows emptyView and hides the header and list, instead of
                        // submitting the empty list.
                        if (list.isEmpty()) {
                            FragmentFeedBinding emptyBinding = feedFragment2.binding;
                            if (emptyBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // Nothing in this method hides emptyView again when a non-empty list
                            // arrives later.
                            UiHelpersKt.show(emptyBinding.emptyView);
                            UiHelpersKt.hide(emptyBinding.cwHeader);
                            UiHelpersKt.hide(emptyBinding.cwList);
                        } else {
                            ItemsAdapter cwAdapter = feedFragment2.cwAdapter;
                            if (cwAdapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("cwAdapter");
                                throw null;
                            }
                            // The revealer is passed to submitList as its commit callback.
                            ContinueWatchingRevealer commitCallback = new ContinueWatchingRevealer(19, feedFragment2);
                            // This branch does not itself un-hide cwHeader or cwList or hide
                            // emptyView.
                            cwAdapter.differ.submitList(list, commitCallback);
                        }
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
