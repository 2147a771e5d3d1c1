/*
 * Renders the results of two loads on the details screen. Variant 0 takes a post response and
 * fills in the poster, buttons, labels, description and related list. Any other value takes a
 * servers response and opens a server picker sheet. Each call first sets progress visibility from
 * the resource's loading flag, then shows a snackbar on error or renders the data when it is
 * present. The activity's binding must be set before any call, and variant 0 also needs
 * relatedAdapter; otherwise an UninitializedPropertyAccessException is thrown.
 */
package app.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.ListAdapter;

import binding.DetailsBinding;

import com.android.app.R;
import com.android.app.data.networking.responses.PostResponse;
import com.android.app.data.networking.responses.ServersResponse;
import com.android.app.design.activities.DetailsActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import app.servers.ServerBottomSheet;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import state.Resource;
import app.util.UiHelpersKt;

public final class DetailsResultHandler implements Function1 {
    public final int variant;
    public final DetailsActivity activity;

    public DetailsResultHandler(DetailsActivity detailsActivity, int variant) {
        this.variant = variant;
        this.activity = detailsActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        DetailsActivity activity = this.activity;
        // In both branches an error wins over any data in the same resource, and rendering is
        // skipped when data is null.
        switch (this.variant) {
            case 0:
                Resource resource = (Resource) obj;
                int defaultIndex = DetailsActivity.DEFAULT_INDEX;
                boolean loading = resource.loading;
                DetailsBinding contentBinding = activity.binding;
                if (contentBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The content and the progress bar are toggled opposite to each other, so while
                // loading only the progress shows.
                UiHelpersKt.setViewVisible(contentBinding.contentLayout, !loading);
                DetailsBinding progressBinding = activity.binding;
                if (progressBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                UiHelpersKt.setProgressVisible(progressBinding.progressBar, loading);
                // The pull-to-refresh spinner is stopped only once loading ends, so it keeps
                // spinning while a refresh is still running.
                if (!loading) {
                    DetailsBinding refreshBinding = activity.binding;
                    if (refreshBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    refreshBinding.swipeRefresh.setRefreshing(false);
                }
                if (resource.error != null) {
                    DetailsBinding errorBinding = activity.binding;
                    if (errorBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // On error the content stays hidden, whatever the loading flag set above.
                    UiHelpersKt.hide(errorBinding.contentLayout);
                    String string = activity.getString(R.string.error_has_occurred);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    activity.showSnackbar(string);
                } else {
                    PostResponse postResponse = (PostResponse) resource.data;
                    if (postResponse != null) {
                        List messages = postResponse.messages;
                        if (!messages.isEmpty()) {
                            // Messages are shown from a coroutine in the activity's lifecycle
                            // scope, which is cancelled when the activity is destroyed; the
                            // rendering below goes on without waiting for it.
                            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new MessageListDialogTask(messages, activity).execute(c));
                        }
                        DetailsBinding imageBinding = activity.binding;
                        if (imageBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // For the poster, ImageFadeListener variant 0 fades the poster view in
                        // once the image is ready, and CenterCrop fills the view's bounds.
                        RequestBuilder requestBuilder = (RequestBuilder) Glide.with(imageBinding.posterImage.getContext())
                                .load(postResponse.poster).listener(new ImageFadeListener(0, activity)).transform(new CenterCrop());
                        DetailsBinding targetBinding = activity.binding;
                        if (targetBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        requestBuilder.into(targetBinding.posterImage);
                        DetailsBinding viewBinding = activity.binding;
                        if (viewBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Clipping to the outline keeps the poster's drawing inside the view's
                        // outline.
                        viewBinding.posterImage.setClipToOutline(true);
                        PostActionClickListener firstListener = new PostActionClickListener(activity, postResponse);
                        viewBinding.primaryButton.setOnClickListener(firstListener);
                        // The same two objects, passed in swapped order, select a different
                        // PostActionClickListener constructor for each button.
                        PostActionClickListener secondListener = new PostActionClickListener(postResponse, activity);
                        viewBinding.secondaryButton.setOnClickListener(secondListener);
                        viewBinding.titleText.setText(postResponse.title);
                        int type = postResponse.type;
                        // Type 1 and type 2 map to fixed labels; any other type gives an empty
                        // string, so the view is blanked instead of keeping old text.
                        viewBinding.typeText.setText(type != 1 ? type != 2 ? "" : "مسلسل" : "فيلم");
                        Integer translation = postResponse.lang;
                        // Language 1 or 2 gives a label and any other value gives none. The
                        // translation container is only ever shown here, never hidden, so for
                        // other values it keeps whatever visibility it already had.
                        String str = (translation != null && translation.intValue() == 1) ? "مترجم" : (translation != null && translation.intValue() == 2) ? "مدبلج" : null;
                        if (str != null) {
                            TextView textView = viewBinding.translationText;
                            // This recomputes the same label from translation, so the text that is
                            // set equals the str chosen above.
                            if (translation == null || translation.intValue() != 1) {
                                if (translation != null && translation.intValue() == 2) {
                                    str = "مدبلج";
                                } else {
                                    str = null;
                                }
                            } else {
                                str = "مترجم";
                            }
                            textView.setText(str);
                            UiHelpersKt.show(viewBinding.translationContainer);
                        }
                        TextView descriptionView = viewBinding.descriptionText;
                        String description = postResponse.overview;
                        descriptionView.setText(description);
                        boolean blank;
                        // The description view is hidden when the description is null or when
                        // StringsKt.isBlank returns true for it.
                        if (description != null && !StringsKt.isBlank(description)) {
                            blank = false;
                        } else {
                            blank = true;
                        }
                        UiHelpersKt.setViewVisible(descriptionView, !blank);
                        // related is submitted as is, and the section is hidden when it is empty;
                        // for example, a post with no related items hides the section while the
                        // adapter still gets the empty list.
                        ListAdapter relatedAdapter = activity.relatedAdapter;
                        if (relatedAdapter != null) {
                            List related = postResponse.related;
                            relatedAdapter.submitList(related);
                            UiHelpersKt.setViewVisible(viewBinding.relatedSection, !related.isEmpty());
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("relatedAdapter");
                            throw null;
                        }
                    }
                }
                return unit;
            default:
                // Servers branch: unlike the post branch, it leaves the content layout alone and
                // only the progress bar follows loading.
                Resource serversResult = (Resource) obj;
                int serversDefaultIndex = DetailsActivity.DEFAULT_INDEX;
                DetailsBinding serversBinding = activity.binding;
                if (serversBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                UiHelpersKt.setProgressVisible(serversBinding.progressBar, serversResult.loading);
                if (serversResult.error != null) {
                    String string = activity.getString(R.string.error_has_occurred);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    activity.showSnackbar(string);
                } else {
                    ServersResponse serversResponse = (ServersResponse) serversResult.data;
                    if (serversResponse != null) {
                        // The response is kept on the activity before the sheet is built, and the
                        // sheet reads its list back from that stored field.
                        activity.serversResponse = serversResponse;
                        FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
                        ServersResponse currentResponse = activity.serversResponse;
                        if (currentResponse != null) {
                            List servers = currentResponse.servers;
                            ServerBottomSheet serverBottomSheet = new ServerBottomSheet();
                            Bundle bundle = new Bundle();
                            // putParcelableArrayList needs an ArrayList, so the servers are copied
                            // into one, and each element must be Parcelable.
                            bundle.putParcelableArrayList("SERVERS", new ArrayList<>(servers));
                            serverBottomSheet.setArguments(bundle);
                            // Every non-null servers result shows a new sheet under the tag
                            // SERVERS.
                            serverBottomSheet.show(fragmentManager, "SERVERS");
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("serversResponse");
                            throw null;
                        }
                    }
                }
                return unit;
        }
    }
}
