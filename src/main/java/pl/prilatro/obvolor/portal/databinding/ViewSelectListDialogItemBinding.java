package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.prilatro.obvolor.portal.R;

/**
 * A view binding for the view_select_list_dialog_item.xml file.
 */
public final class ViewSelectListDialogItemBinding implements ViewBinding {

    /**
     * The root must be a ConstraintLayout, as bind casts to it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView viewSelectListDialogItemIcon;

    @NonNull
    public final AppCompatTextView viewSelectListDialogItemText;


    
    
    public ViewSelectListDialogItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView viewSelectListDialogItemIcon,
            @NonNull AppCompatTextView viewSelectListDialogItemText) {
        this.rootView = rootView;
        this.viewSelectListDialogItemIcon = viewSelectListDialogItemIcon;
        this.viewSelectListDialogItemText = viewSelectListDialogItemText;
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
    public static ViewSelectListDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): no parent, so root layout parameters from the
        // XML are dropped.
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
    public static ViewSelectListDialogItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated detached so the returned view is the item root, not parent.
        View root = inflater.inflate(R.layout.view_select_list_dialog_item, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when parent is null and attachToParent is true.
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
    public static ViewSelectListDialogItemBinding bind(@NonNull View rootView) {
        String missingId;

        // viewSelectListDialogItemIcon
        AppCompatImageView viewSelectListDialogItemIcon = ViewBindings.findChildViewById(rootView, R.id.view_select_list_dialog_item_icon);
        // The lookup result is cast to AppCompatImageView on assignment, so a view with this ID of
        // another class throws ClassCastException rather than reaching this null check.
        if (viewSelectListDialogItemIcon == null) {
            missingId = rootView.getResources().getResourceName(R.id.view_select_list_dialog_item_icon);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // viewSelectListDialogItemText
        AppCompatTextView viewSelectListDialogItemText = ViewBindings.findChildViewById(rootView, R.id.view_select_list_dialog_item_text);
        // Only reached when the icon was found; the first missing ID is the one reported.
        if (viewSelectListDialogItemText == null) {
            missingId = rootView.getResources().getResourceName(R.id.view_select_list_dialog_item_text);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // ClassCastException here when rootView is not a ConstraintLayout, even after both
        // children are found.
        return new ViewSelectListDialogItemBinding((ConstraintLayout) rootView, viewSelectListDialogItemIcon,
                viewSelectListDialogItemText);
    }
}
