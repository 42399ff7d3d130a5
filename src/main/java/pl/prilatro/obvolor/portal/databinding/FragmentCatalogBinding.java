/*
 * Holds the views of the fragment_catalog layout, found by id, with no data binding expressions.
 * inflate creates the view tree and hands it to bind. bind looks up each required child in turn
 * and stops at the first one that is absent, throwing a NullPointerException that names its
 * resource. A successful bind returns an instance whose final fields give the root
 * ConstraintLayout, the item list, progress bar, sort icon, sort spinner and title.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.ui.SizeBoundedRecyclerView;

/**
 * A view binding for the layout named {@code fragment_catalog}.
 */
public final class FragmentCatalogBinding  implements ViewBinding {
    /**
     * The root view of view binding.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The found view is cast to SizeBoundedRecyclerView, which fails with ClassCastException if
     * the layout puts another class under itemList.
     */
    @NonNull
    public final SizeBoundedRecyclerView itemList;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final View sortIcon;

    @NonNull
    public final Spinner sortSpinner;

    @NonNull
    public final TextView title;

    public FragmentCatalogBinding(@NonNull ConstraintLayout rootView,
            @NonNull SizeBoundedRecyclerView itemList, @NonNull ProgressBar progressBar,
            @NonNull View sortIcon, @NonNull Spinner sortSpinner, @NonNull TextView title) {
        this.rootView = rootView;
        this.itemList = itemList;
        this.progressBar = progressBar;
        this.sortIcon = sortIcon;
        this.sortSpinner = sortSpinner;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCatalogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToRoot is true, root must be non-null, because addView is called on it directly.
     */
    @NonNull
    public static FragmentCatalogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing root with false lets the inflater build layout parameters from root without
        // attaching the view. Attachment happens in the next step, so bind still receives the
        // inflated view itself rather than root.
        View rootView = inflater.inflate(R.layout.fragment_catalog, root, false);
        if (attachToRoot) {
            root.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static FragmentCatalogBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup records its id before searching. Leaving the block by break therefore
        // carries the id of the first missing view to the error below.
        missingId: {
            id = R.id.itemList;
            SizeBoundedRecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.sortIcon;
            View sortIcon = ViewBindings.findChildViewById(rootView, id);
            if (sortIcon == null) {
                break missingId;
            }

            id = R.id.sortSpinner;
            Spinner sortSpinner = ViewBindings.findChildViewById(rootView, id);
            if (sortSpinner == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // rootView is cast to ConstraintLayout, so bind throws ClassCastException when it is
            // given a root of another type.
            return new FragmentCatalogBinding((ConstraintLayout) rootView, itemList, progressBar,
                    sortIcon, sortSpinner, title);
        }
        // getResourceName returns the full package:type/entry name. For a missing progressBar, the
        // message ends in ":id/progressBar" after the package name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
