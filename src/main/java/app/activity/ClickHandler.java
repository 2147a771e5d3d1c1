/*
 * Routes a click to one of eight actions picked by an int variant, and casts the two untyped
 * arguments to whatever that branch needs. Variant 0 opens a season picker for an episodes screen.
 * Variants 1 to 5 hand the clicked item to its adapter's onItemClick function. Variant 6 opens an
 * info dialog over the feed, and any other value opens post details. The season picker's choice
 * goes on to SeasonPickerCallback, and the info dialog's callback is a MessageLauncher.
 */
package app.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import adapters.EpisodeListAdapter;
import adapters.PostAdapter;
import adapters.PostGridAdapter;
import adapters.ProviderAdapter;
import adapters.ServerAdapter;

import binding.FeedBinding;

import com.android.app.data.models.Episode;
import com.android.app.data.models.Post;
import com.android.app.data.models.Provider;
import com.android.app.data.models.Season;
import com.android.app.data.models.Server;
import com.android.app.design.activities.EpisodesActivity;

import app.servers.AppInfoFragment;

import app.feed.FeedFragment;
import feed.PickerDialog;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import app.util.UiHelpersKt;
import viewbinding.EpisodesBinding;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick; every value outside 0 to 6 takes the default branch.
     */
    public final int variant;
    public final Object arg0;
    public final Object arg1;

    /**
     * Nothing checks that arg0 and arg1 fit the variant; a mismatch only shows up as a
     * ClassCastException when the view is clicked.
     */
    public ClickHandler(int variant, Object arg0, Object arg1) {
        this.variant = variant;
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    /** The season picker for an EpisodesActivity and its EpisodesBinding. */
    public ClickHandler(EpisodesActivity episodesActivity, Object binding) {
        this(0, episodesActivity, binding);
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                EpisodesActivity episodesActivity = (EpisodesActivity) this.arg0;
                // With no seasons loaded the click does nothing, so an empty picker is never
                // shown.
                if (!episodesActivity.seasons.isEmpty()) {
                    Iterable iterable = episodesActivity.seasons;
                    // Titles are collected in list order, so each option's position equals its
                    // season's index. For example, with seasons titled A and B and selectedIndex
                    // 1, OPTIONS is [A, B] and SELECTED_INDEX is 1.
                    ArrayList<String> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    int index = 0;
                    for (Object next : iterable) {
                        int nextIndex = index + 1;
                        // The counter only guards against an int overflow past Integer.MAX_VALUE
                        // items.
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        arrayList.add(((Season) next).title);
                        index = nextIndex;
                    }
                    int selectedIndex = episodesActivity.selectedIndex;
                    PickerDialog pickerDialog = new PickerDialog();
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("OPTIONS", arrayList);
                    bundle.putInt("SELECTED_INDEX", selectedIndex);
                    pickerDialog.setArguments(bundle);
                    pickerDialog.setShowsDialog(true);
                    pickerDialog.show(episodesActivity.getSupportFragmentManager(), "pickerDialog");
                    // The callback is attached after show() and gets the EpisodesBinding from
                    // arg1, which it uses to update the season title and the episode list.
                    pickerDialog.onOptionSelected = new SeasonPickerCallback(episodesActivity, pickerDialog, (EpisodesBinding) this.arg1);
                    break;
                }
                break;
            case 1:
                ((Function1) ((EpisodeListAdapter) this.arg0).onItemClick).invoke((Episode) this.arg1);
                break;
            case 2:
                ((Function1) ((PostAdapter) this.arg0).onItemClick).invoke((Post) this.arg1);
                break;
            case 3:
                ((Function1) ((ProviderAdapter) this.arg0).onItemClick).invoke((Provider) this.arg1);
                break;
            case 4:
                ((Function1) ((ServerAdapter) this.arg0).onItemClick).invoke((Server) this.arg1);
                break;
            case 5:
                ((PostGridAdapter) this.arg0).onItemClick.invoke((Post) this.arg1);
                break;
            case 6:
                AppInfoFragment appInfoFragment = new AppInfoFragment();
                appInfoFragment.setShowsDialog(true);
                // The dialog is shown through the feed fragment's parent fragment manager under
                // the tag deleteCW, and the MessageLauncher built with variant 1 takes its default
                // branch.
                Fragment fragment = (FeedFragment) this.arg0;
                appInfoFragment.callback = new MessageLauncher(appInfoFragment, fragment, (FeedBinding) this.arg1, 1);
                appInfoFragment.show(fragment.getParentFragmentManager(), "deleteCW");
                break;
            default:
                FeedFragment feedFragment = (FeedFragment) this.arg0;
                // Default branch: arg1 must be a Post, and only its id is passed on.
                UiHelpersKt.openPostDetails(feedFragment, ((Post) this.arg1).id);
                break;
        }
    }
}
