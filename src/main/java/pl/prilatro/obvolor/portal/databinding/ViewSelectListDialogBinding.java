package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.prilatro.obvolor.portal.R;

/**
 * A view binding for the view_select_list_dialog.xml file.
 */
public final class ViewSelectListDialogBinding implements ViewBinding {

    /**
     * bind only accepts a root that is a ConstraintLayout; any other view type fails the cast in
     * bind.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView viewSelectListDialogList;


    
    
    public ViewSelectListDialogBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull RecyclerView viewSelectListDialogList) {
        this.rootView = rootView;
        this.viewSelectListDialogList = viewSelectListDialogList;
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
    public static ViewSelectListDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to passing a null parent without attaching, so the root's XML layout
        // parameters stay unapplied.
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
    public static ViewSelectListDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so root stays the inflated layout view; attaching is
        // done by addView below.
        View root = inflater.inflate(R.layout.view_select_list_dialog, parent, false);
        // Calling with attachToParent true requires a non-null parent despite the Nullable
        // annotation.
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
    public static ViewSelectListDialogBinding bind(@NonNull View rootView) {
        String missingId;

        // viewSelectListDialogList
        RecyclerView viewSelectListDialogList = ViewBindings.findChildViewById(rootView, R.id.view_select_list_dialog_list);
        // The RecyclerView is the only required child; a layout without
        // R.id.view_select_list_dialog_list fails here with the resource name.
        if (viewSelectListDialogList == null) {
            missingId = rootView.getResources().getResourceName(R.id.view_select_list_dialog_list);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ViewSelectListDialogBinding((ConstraintLayout) rootView, viewSelectListDialogList);
    }
}
