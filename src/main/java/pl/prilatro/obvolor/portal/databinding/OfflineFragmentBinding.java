/*
 * Binds the offline_fragment layout, a RelativeLayout whose only bound child is a RecyclerView.
 * inflate creates the tree and calls bind. bind looks up recycler_view and returns the binding, or
 * throws a NullPointerException naming that ID if it is absent.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.prilatro.obvolor.portal.R;

public final class OfflineFragmentBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    public OfflineFragmentBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OfflineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OfflineFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added afterwards, so when attachToParent is true a
        // null parent fails in addView.
        View root = inflater.inflate(R.layout.offline_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OfflineFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // There is only one lookup, so whenever the exception is thrown, id is recycler_view.
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast expects the layout root to be a RelativeLayout, and any other root type
            // throws ClassCastException.
            return new OfflineFragmentBinding((RelativeLayout) rootView, recyclerView);
        }
        // getResourceName gives the package:type/name form of the missing ID for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
