/*
 * Holds typed references to the schedule base layout under a LinearLayoutCompat root: a day title,
 * a fragment container, a grid and a linear SizeBoundedRecyclerView, and a nested
 * LoadingTransBinding. Both inflate overloads create the view detached and then go through bind.
 * bind looks up each child by id in a fixed order and throws with the resource name of the first
 * id it cannot find.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.ui.SizeBoundedRecyclerView;

public final class FragmentScheduleBaseBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatTextView dayTitle;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final SizeBoundedRecyclerView gridRecyclerView;

    @NonNull
    public final SizeBoundedRecyclerView linearRecyclerView;

    @NonNull
    public final LoadingTransBinding loading;

    /**
     * Takes views that bind has already found; calling it directly skips the missing-view checks.
     */
    public FragmentScheduleBaseBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatTextView dayTitle, @NonNull FrameLayout fragmentContainer,
            @NonNull SizeBoundedRecyclerView gridRecyclerView,
            @NonNull SizeBoundedRecyclerView linearRecyclerView, @NonNull LoadingTransBinding loading) {
        this.rootView = rootView;
        this.dayTitle = dayTitle;
        this.fragmentContainer = fragmentContainer;
        this.gridRecyclerView = gridRecyclerView;
        this.linearRecyclerView = linearRecyclerView;
        this.loading = loading;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentScheduleBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentScheduleBaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the view afterwards, so bind always receives the
        // layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.fragment_schedule_base, parent, false);
        // With attachToParent true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentScheduleBaseBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup jump straight to the error path while id still
        // holds the id being searched. For example, a layout lacking R.id.gridRecyclerView fails
        // after dayTitle and fragmentContainer were found, and the error names gridRecyclerView.
        missingId: {
            id = R.id.dayTitle;
            AppCompatTextView dayTitle = ViewBindings.findChildViewById(rootView, id);
            if (dayTitle == null) {
                break missingId;
            }

            id = R.id.fragmentContainer;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.gridRecyclerView;
            SizeBoundedRecyclerView gridRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (gridRecyclerView == null) {
                break missingId;
            }

            id = R.id.linearRecyclerView;
            SizeBoundedRecyclerView linearRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (linearRecyclerView == null) {
                break missingId;
            }

            id = R.id.loading;
            // The loading include is looked up as a plain View and only then wrapped by
            // LoadingTransBinding.bind.
            View loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }
            LoadingTransBinding binding_loading = LoadingTransBinding.bind(loading);

            // The cast requires the layout root to be a LinearLayoutCompat; any other root type
            // throws ClassCastException here.
            return new FragmentScheduleBaseBinding((LinearLayoutCompat) rootView, dayTitle,
                    fragmentContainer, gridRecyclerView, linearRecyclerView, binding_loading);
        }
        // getResourceName turns the numeric id into its readable package:type/name form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
