/*
 * Applies a season chosen in the picker dialog. It stores the new index on the episodes activity,
 * starts a save task, updates the shown season title and submits that season's episodes.
 * ClickHandler attaches it to the picker as its onOptionSelected callback.
 */
package app.activity;


import androidx.lifecycle.LifecycleOwnerKt;

import adapters.EpisodesAdapter;

import callbacks.ActionRunnable;

import com.android.app.data.models.Season;
import com.android.app.design.activities.EpisodesActivity;

import feed.PickerDialog;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import viewbinding.EpisodesBinding;

public final class SeasonPickerCallback implements Function1 {
    public final EpisodesBinding binding;
    public final EpisodesActivity activity;
    public final PickerDialog dialog;

    public SeasonPickerCallback(EpisodesActivity episodesActivity, PickerDialog pickerDialog, EpisodesBinding episodesBinding) {
        this.activity = episodesActivity;
        this.dialog = pickerDialog;
        this.binding = episodesBinding;
    }

    @Override
    public final Object invoke(Object obj) {
        // The chosen value must be a non-null Integer; unboxing a null throws a
        // NullPointerException.
        int intValue = (Integer) obj;
        EpisodesActivity episodesActivity = this.activity;
        episodesActivity.selectedIndex = intValue;
        PickerDialog pickerDialog = this.dialog;
        // The save task runs in the dialog's lifecycle scope, so it is cancelled if the dialog is
        // destroyed before it finishes.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(pickerDialog), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new SelectedSeasonSaver(episodesActivity).execute(c));
        // An index outside seasons makes get throw here, unlike the first-season fallback used
        // when loading.
        Season season = (Season) episodesActivity.seasons.get(episodesActivity.selectedIndex);
        EpisodesBinding binding = this.binding;
        binding.seasonTitle.setText(season.title);
        EpisodesAdapter episodesAdapter = episodesActivity.episodesAdapter;
        if (episodesAdapter != null) {
            // The ActionRunnable is passed as the commit callback, so it runs after the new
            // episode list has been applied.
            episodesAdapter.submitList(season.episodes, new ActionRunnable(14, binding));
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("episodesAdapter");
        throw null;
    }
}
