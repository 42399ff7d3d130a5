/*
 * Binds a layout whose root is a NestedScrollView holding a LinearLayoutCompat container. bind
 * finds the container by id below the root. It exposes the root twice, as rootView and as
 * sportsScrollView, so both names refer to one object. A missing container stops binding with a
 * NullPointerException naming its id.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.prilatro.obvolor.portal.R;

public final class FragmentSportsBaseBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final LinearLayoutCompat sportsContainer;

    /**
     * Same reference as rootView. It is not looked up but obtained by casting the root.
     */
    @NonNull
    public final NestedScrollView sportsScrollView;

    public FragmentSportsBaseBinding(@NonNull NestedScrollView rootView,
            @NonNull LinearLayoutCompat sportsContainer, @NonNull NestedScrollView sportsScrollView) {
        this.rootView = rootView;
        this.sportsContainer = sportsContainer;
        this.sportsScrollView = sportsScrollView;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSportsBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSportsBaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_sports_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSportsBaseBinding bind(@NonNull View rootView) {
        // On a missing required view, id holds its resource id for the error message.
        int id;
        missingId: {
            // This is the only required lookup, so whenever the throw below is reached, id holds
            // R.id.sportsContainer.
            id = R.id.sportsContainer;
            LinearLayoutCompat sportsContainer = ViewBindings.findChildViewById(rootView, id);
            if (sportsContainer == null) {
                break missingId;
            }

            // The scroll view is the root itself, so no null check is needed. A root of another
            // type throws ClassCastException here rather than at the constructor call.
            NestedScrollView sportsScrollView = (NestedScrollView) rootView;

            return new FragmentSportsBaseBinding((NestedScrollView) rootView, sportsContainer,
                sportsScrollView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
