/*
 * Holds direct references to the home fragment's root RelativeLayout, its included loading layout,
 * its scroll container and its sections list. inflate builds the view tree from fragment_home and
 * passes it to bind. bind looks up each child by ID in a fixed order. It either returns a binding
 * with all of them or throws, naming the first one not found. The binding keeps no state beyond
 * these final references.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.prilatro.obvolor.portal.R;

public final class FragmentHomeBinding implements ViewBinding {

    /**
     * Same object that getRoot returns; bind casts the given view to RelativeLayout to fill it.
     */
    @NonNull
    public final RelativeLayout rootView;
    /**
     * Wraps the included loading layout, so its inner views are reached through this object rather
     * than through this class.
     */
    @NonNull
    public final LoadingBinding loading;
    @NonNull
    public final NestedScrollView scroll;
    @NonNull
    public final LinearLayout sections;

    public FragmentHomeBinding(@NonNull RelativeLayout rootView, @NonNull LoadingBinding loading,
                                @NonNull NestedScrollView scroll, @NonNull LinearLayout sections) {
        this.rootView = rootView;
        this.loading = loading;
        this.scroll = scroll;
        this.sections = sections;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout attributes in the XML get no parent LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false, using parent only for layout parameters, then adds the root
        // itself when asked; attachToParent true with a null parent throws NullPointerException at
        // addView.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its ID in id before searching, so a break leaves id set to the view
        // that was missing.
        missingId: {
            id = R.id.loading;
            View loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }
            // The loading child gets its own binding before later IDs are checked; if scroll or
            // sections is missing, that binding is discarded.
            LoadingBinding binding_loading = LoadingBinding.bind(loading);

            id = R.id.scroll;
            NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
            if (scroll == null) {
                break missingId;
            }

            id = R.id.sections;
            LinearLayout sections = ViewBindings.findChildViewById(rootView, id);
            if (sections == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the given root is not a RelativeLayout.
            return new FragmentHomeBinding((RelativeLayout) rootView, binding_loading, scroll,
                    sections);
        }
        // Example: if loading is found but scroll is not, id is R.id.scroll and the message
        // carries its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
