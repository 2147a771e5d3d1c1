package dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Dialog base of the app's dialogs: subclasses build their view in onCreateView(inflater,
 * container) and set it up in onViewCreated(view). Setting called to true stands for calling
 * super.onAttach(activity) from an onAttach(Activity) override.
 */
public class BaseDialogFragment extends DialogFragment {
    private boolean called;

    @Override
    public void onAttach(@Nullable Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onAttach(@Nullable Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return onCreateView(inflater, container);
    }

    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreated(view);
    }

    public void onViewCreated(@NonNull View view) {
    }

    public boolean getCalled() {
        return called;
    }

    public void setCalled(boolean v) {
        called = v;
        // Fragment.onAttach(Activity) only marks the super call as made.
        if (v) super.onAttach(requireActivity());
    }
}
