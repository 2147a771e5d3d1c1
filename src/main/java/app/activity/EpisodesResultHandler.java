/*
 * Handles the two loads behind the episodes screen. Variant 0 takes the seasons result and shows
 * the selected season's episodes. Any other value takes the servers result and opens the server
 * picker sheet. The two getters wrap fresh handlers in ObserverAdapter so each load can be
 * observed. Seasons are stored on the activity, where ClickHandler and SeasonPickerCallback later
 * read them, and selectedIndex decides which season is shown first.
 */
package app.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import adapters.EpisodesAdapter;

import com.android.app.data.models.Season;
import com.android.app.data.networking.responses.EpisodesResponse;
import com.android.app.data.networking.responses.ServersResponse;
import com.android.app.design.activities.EpisodesActivity;

import app.servers.ServerBottomSheet;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import state.Resource;
import app.util.UiHelpersKt;
import viewbinding.EpisodesBinding;

public final class EpisodesResultHandler implements Function1 {
    public final int variant;
    public final EpisodesActivity activity;

    public EpisodesResultHandler(EpisodesActivity episodesActivity, int variant) {
        this.variant = variant;
        this.activity = episodesActivity;
    }

    /**
     * Defaults to the seasons variant.
     */
    public EpisodesResultHandler(EpisodesActivity episodesActivity) {
        this(episodesActivity, 0);
    }

    /** An observer of the seasons result. */
    public final ObserverAdapter getObserver() {
        // The returned observer wraps a new variant 0 handler, so this instance's own variant has
        // no effect on it.
        return new ObserverAdapter(new EpisodesResultHandler(this.activity, 0), 0);
    }

    /** An observer of the servers result. */
    public final ObserverAdapter getPlayerObserver() {
        // Works like getObserver but builds variant 1, which reaches the servers branch in invoke.
        return new ObserverAdapter(new EpisodesResultHandler(this.activity, 1), 1);
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        EpisodesActivity episodesActivity = this.activity;
        switch (this.variant) {
            case 0:
                Resource resource = (Resource) obj;
                int defaultIndex = EpisodesActivity.DEFAULT_INDEX;
                // setLoading runs before the error and data checks, so every result updates the
                // loading state.
                episodesActivity.setLoading(resource.loading);
                if (resource.error != null) {
                    EpisodesActivity.showSnackbar(episodesActivity);
                } else {
                    EpisodesResponse episodesResponse = (EpisodesResponse) resource.data;
                    if (episodesResponse != null) {
                        // Seasons are stored even when the list is empty, and in that case
                        // ClickHandler's season picker ignores clicks.
                        episodesActivity.seasons = episodesResponse.seasons;
                        // An error, an empty season list and a season with no episodes all lead to
                        // the same snackbar.
                        if (episodesActivity.seasons.isEmpty()) {
                            EpisodesActivity.showSnackbar(episodesActivity);
                        } else {
                            List list = episodesActivity.seasons;
                            // Example: with three seasons, selectedIndex 1 shows the second
                            // season, while selectedIndex 5 or -1 shows the first.
                            int selectedIndex = episodesActivity.selectedIndex;
                            Intrinsics.checkNotNullParameter(list, "<this>");
                            // An in-range selectedIndex picks that season. A negative or too large
                            // index falls back to the list's first season instead of throwing.
                            Season season = (Season) (selectedIndex >= 0 && selectedIndex < list.size() ? list.get(selectedIndex) : CollectionsKt.first(list));
                            // If the chosen season has no episodes, the season card is not shown
                            // and the adapter is not given a new list.
                            if (season.episodes.isEmpty()) {
                                EpisodesActivity.showSnackbar(episodesActivity);
                            } else {
                                EpisodesAdapter episodesAdapter = episodesActivity.episodesAdapter;
                                if (episodesAdapter != null) {
                                    // The list is submitted before the adapter is attached to the
                                    // recycler below, and the adapter is set again on every
                                    // seasons result that gets this far.
                                    episodesAdapter.submitList(season.episodes);
                                    EpisodesBinding binding = episodesActivity.binding;
                                    if (binding != null) {
                                        UiHelpersKt.show(binding.seasonCard);
                                        binding.seasonTitle.setText(season.title);
                                        EpisodesAdapter currentAdapter = episodesActivity.episodesAdapter;
                                        if (currentAdapter != null) {
                                            RecyclerView recyclerView = binding.recycler;
                                            recyclerView.setAdapter(currentAdapter);
                                            recyclerView.setNestedScrollingEnabled(false);
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("episodesAdapter");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("episodesAdapter");
                                    throw null;
                                }
                            }
                        }
                    }
                }
                return unit;
            default:
                // Servers branch: works like the one in DetailsResultHandler, but reports loading
                // through setLoading and errors through the activity's static snackbar helper.
                Resource serversResult = (Resource) obj;
                int serversDefaultIndex = EpisodesActivity.DEFAULT_INDEX;
                episodesActivity.setLoading(serversResult.loading);
                if (serversResult.error != null) {
                    EpisodesActivity.showSnackbar(episodesActivity);
                } else {
                    ServersResponse serversResponse = (ServersResponse) serversResult.data;
                    if (serversResponse != null) {
                        // The response is stored on the activity and read straight back, so the
                        // sheet lists this result's servers.
                        episodesActivity.serversResponse = serversResponse;
                        FragmentManager fragmentManager = episodesActivity.getSupportFragmentManager();
                        Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
                        ServersResponse currentResponse = episodesActivity.serversResponse;
                        if (currentResponse != null) {
                            List servers = currentResponse.servers;
                            ServerBottomSheet serverBottomSheet = new ServerBottomSheet();
                            Bundle bundle = new Bundle();
                            // The servers are copied into an ArrayList because
                            // putParcelableArrayList requires one.
                            bundle.putParcelableArrayList("SERVERS", new ArrayList<>(servers));
                            serverBottomSheet.setArguments(bundle);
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
