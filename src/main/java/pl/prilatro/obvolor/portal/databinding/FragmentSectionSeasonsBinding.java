/*
 * Binds a layout whose root is itself a RecyclerView. Both fields refer to that same root object,
 * and no child lookup is needed.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import pl.prilatro.obvolor.portal.R;

public final class FragmentSectionSeasonsBinding implements ViewBinding {
    @NonNull
    public final RecyclerView rootView;

    @NonNull
    public final RecyclerView seasons;

    public FragmentSectionSeasonsBinding(@NonNull RecyclerView rootView,
            @NonNull RecyclerView seasons) {
        this.rootView = rootView;
        this.seasons = seasons;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSectionSeasonsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSectionSeasonsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_section_seasons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSectionSeasonsBinding bind(@NonNull View rootView) {
        // With no child lookup to fail, this explicit check is the only validation, and a null
        // rootView fails with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type fails here with ClassCastException. seasons and rootView are
        // the same reference, so changes made through either one show on the same view.
        RecyclerView seasons = (RecyclerView) rootView;

        return new FragmentSectionSeasonsBinding((RecyclerView) rootView, seasons);
    }
}
