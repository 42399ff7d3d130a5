package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.views.BadgeView;
import pl.prilatro.obvolor.portal.views.ImageProgressView;
import pl.prilatro.obvolor.portal.views.OfflineButton_;

/**
 * A view binding for the viewholder_clip_section.xml file.
 */
public final class ViewholderClipSectionBinding implements ViewBinding {

    /**
     * bind casts the root to LinearLayout, so only a LinearLayout root can be bound.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final BadgeView badgeView;

    @NonNull
    public final TextView duration;

    @NonNull
    public final FrameLayout imageContainer;

    @NonNull
    public final ImageProgressView imageProgress;

    /**
     * Typed as OfflineButton_; a view with R.id.offline_button of another class fails the cast in
     * bind.
     */
    @NonNull
    public final OfflineButton_ offlineButton;

    @NonNull
    public final LinearLayout offlineLayout;

    /**
     * Typed as plain View, so any view class may carry R.id.selected_outline.
     */
    @NonNull
    public final View selectedOutline;

    @NonNull
    public final TextView timeAgo;

    @NonNull
    public final TextView title;


    
    
    /**
     * duration, timeAgo and title are all TextView, and rootView and offlineLayout are both
     * LinearLayout, so swapped arguments compile and bind the wrong views.
     */
    public ViewholderClipSectionBinding(
            @NonNull LinearLayout rootView,
            @NonNull BadgeView badgeView,
            @NonNull TextView duration,
            @NonNull FrameLayout imageContainer,
            @NonNull ImageProgressView imageProgress,
            @NonNull OfflineButton_ offlineButton,
            @NonNull LinearLayout offlineLayout,
            @NonNull View selectedOutline,
            @NonNull TextView timeAgo,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.badgeView = badgeView;
        this.duration = duration;
        this.imageContainer = imageContainer;
        this.imageProgress = imageProgress;
        this.offlineButton = offlineButton;
        this.offlineLayout = offlineLayout;
        this.selectedOutline = selectedOutline;
        this.timeAgo = timeAgo;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    
    /**
     * Inflates a new view hierarchy from the specified xml resource.
     */
    @NonNull
    public static ViewholderClipSectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): no parent, so the root's XML layout parameters
        // are not applied.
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
    public static ViewholderClipSectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the returned root is the item view; attaching is done by addView
        // below.
        View root = inflater.inflate(R.layout.viewholder_clip_section, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true and parent is null.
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
    public static ViewholderClipSectionBinding bind(@NonNull View rootView) {
        // Only assigned on a failure path, right before the throw.
        String missingId;

        // badgeView
        BadgeView badgeView = ViewBindings.findChildViewById(rootView, R.id.badge_view);
        // Nine lookups run in field order; the first missing ID throws and the rest are not
        // checked.
        if (badgeView == null) {
            missingId = rootView.getResources().getResourceName(R.id.badge_view);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // duration
        TextView duration = ViewBindings.findChildViewById(rootView, R.id.duration);
        if (duration == null) {
            missingId = rootView.getResources().getResourceName(R.id.duration);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // imageContainer
        FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, R.id.image_container);
        if (imageContainer == null) {
            missingId = rootView.getResources().getResourceName(R.id.image_container);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // imageProgress
        ImageProgressView imageProgress = ViewBindings.findChildViewById(rootView, R.id.imageProgress);
        // R.id.imageProgress and R.id.timeAgo are camel case, unlike the other IDs here; the XML
        // must use those exact names.
        if (imageProgress == null) {
            missingId = rootView.getResources().getResourceName(R.id.imageProgress);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // offlineButton
        OfflineButton_ offlineButton = ViewBindings.findChildViewById(rootView, R.id.offline_button);
        if (offlineButton == null) {
            missingId = rootView.getResources().getResourceName(R.id.offline_button);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // offlineLayout
        LinearLayout offlineLayout = ViewBindings.findChildViewById(rootView, R.id.offline_layout);
        if (offlineLayout == null) {
            missingId = rootView.getResources().getResourceName(R.id.offline_layout);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // selectedOutline
        View selectedOutline = ViewBindings.findChildViewById(rootView, R.id.selected_outline);
        if (selectedOutline == null) {
            missingId = rootView.getResources().getResourceName(R.id.selected_outline);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // timeAgo
        TextView timeAgo = ViewBindings.findChildViewById(rootView, R.id.timeAgo);
        if (timeAgo == null) {
            missingId = rootView.getResources().getResourceName(R.id.timeAgo);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // title
        TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
        if (title == null) {
            missingId = rootView.getResources().getResourceName(R.id.title);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Throws ClassCastException if rootView is not a LinearLayout, after all nine children
        // were found.
        return new ViewholderClipSectionBinding((LinearLayout) rootView, badgeView, duration,
                imageContainer, imageProgress, offlineButton, offlineLayout, selectedOutline, timeAgo,
                title);
    }
}
