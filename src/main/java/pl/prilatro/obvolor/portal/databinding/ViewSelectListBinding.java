package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.prilatro.obvolor.portal.R;

/**
 * A view binding for the view_select_list.xml file.
 */
public final class ViewSelectListBinding implements ViewBinding {

    /**
     * Typed as ConstraintLayout because bind casts the root to that type.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView viewSelectListIcon;

    @NonNull
    public final TextView viewSelectListText;


    
    
    public ViewSelectListBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView viewSelectListIcon,
            @NonNull TextView viewSelectListText) {
        this.rootView = rootView;
        this.viewSelectListIcon = viewSelectListIcon;
        this.viewSelectListText = viewSelectListText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    
    /**
     * Inflates a new view hierarchy from the specified xml resource.
     */
    @NonNull
    public static ViewSelectListBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root's XML layout parameters are not applied; the caller's
        // container supplies them.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new view hierarchy from the specified xml resource.
     * 
     * @param inflater The LayoutInflater used to inflate the view.
     * @param parent Optional view to be the parent of the generated hierarchy (if
     *     {@code attachToParent} is true), or else simply an object that provides a set of
     *     LayoutParams values for root of the returned hierarchy (if {@code
     *     attachToParent} is false.)
     * @param attachToParent Whether the inflated hierarchy should be attached to the
     *     {@code parent} argument. If false, {@code parent} is only used to create
     *     the correct subclass of LayoutParams for the root view in the XML.
     */
    @NonNull
    public static ViewSelectListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached and adding afterwards keeps root as the layout's own view; attaching
        // during inflate would return parent instead.
        View root = inflater.inflate(R.layout.view_select_list, parent, false);
        // A null parent with attachToParent true throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the various widgets contained within an existing view hierarchy.
     * 
     * @param rootView The root of the xml resource view hierarchy.
     */
    @NonNull
    public static ViewSelectListBinding bind(@NonNull View rootView) {
        // Only assigned on a failure path, just before the throw.
        String missingId;

        // viewSelectListIcon
        ImageView viewSelectListIcon = ViewBindings.findChildViewById(rootView, R.id.view_select_list_icon);
        // Lookups run in field order and stop at the first absent ID, so only that one is
        // reported.
        if (viewSelectListIcon == null) {
            missingId = rootView.getResources().getResourceName(R.id.view_select_list_icon);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // viewSelectListText
        TextView viewSelectListText = ViewBindings.findChildViewById(rootView, R.id.view_select_list_text);
        if (viewSelectListText == null) {
            missingId = rootView.getResources().getResourceName(R.id.view_select_list_text);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast throws ClassCastException when the given view is not a ConstraintLayout.
        return new ViewSelectListBinding((ConstraintLayout) rootView, viewSelectListIcon,
                viewSelectListText);
    }
}
