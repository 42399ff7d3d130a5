/*
 * Holds references to the seven id'd views of the view_user_rating layout after that layout has
 * been merged into a caller-supplied parent. inflate requires a non-null parent, inflates the
 * layout's content straight into it and then calls bind on that parent; bind can also be called on
 * its own for a hierarchy that already exists. bind looks the views up in field order and stops at
 * the first missing one with a NullPointerException that names its resource id. A binding object
 * is therefore only produced when all seven views were found.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import pl.prilatro.obvolor.portal.R;

/**
 * A view binding for the view_user_rating.xml file.
 */
public final class ViewUserRatingBinding implements ViewBinding {

    /**
     * Typed as plain View rather than a layout class because it is whatever container was passed
     * in, not a top view that the layout itself declares.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final AppCompatTextView actionSummaryDescriptionTextView;

    @NonNull
    public final LinearLayoutCompat actionSummaryLayout;

    @NonNull
    public final AppCompatTextView actionSummaryTitleTextView;

    @NonNull
    public final AppCompatTextView overallRatingTextView;

    @NonNull
    public final AppCompatImageView thumbsDownImageView;

    @NonNull
    public final LinearLayoutCompat thumbsLayout;

    @NonNull
    public final AppCompatImageView thumbsUpImageView;


    
    
    /**
     * Stores the references exactly as passed and does no null checks. bind is the path that
     * guarantees every argument is non-null.
     */
    public ViewUserRatingBinding(
            @NonNull View rootView,
            @NonNull AppCompatTextView actionSummaryDescriptionTextView,
            @NonNull LinearLayoutCompat actionSummaryLayout,
            @NonNull AppCompatTextView actionSummaryTitleTextView,
            @NonNull AppCompatTextView overallRatingTextView,
            @NonNull AppCompatImageView thumbsDownImageView,
            @NonNull LinearLayoutCompat thumbsLayout,
            @NonNull AppCompatImageView thumbsUpImageView) {
        this.rootView = rootView;
        this.actionSummaryDescriptionTextView = actionSummaryDescriptionTextView;
        this.actionSummaryLayout = actionSummaryLayout;
        this.actionSummaryTitleTextView = actionSummaryTitleTextView;
        this.overallRatingTextView = overallRatingTextView;
        this.thumbsDownImageView = thumbsDownImageView;
        this.thumbsLayout = thumbsLayout;
        this.thumbsUpImageView = thumbsUpImageView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
    
    /**
     * Inflates a new view hierarchy from the specified xml resource. Throws
     * {@link NullPointerException} if {@code parent} is null.
     * 
     * @param inflater The LayoutInflater used to inflate the view.
     * @param parent The group the view will be added to.
     */
    @NonNull
    public static ViewUserRatingBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Checked up front, so a null parent fails right here with the message "parent" instead of
        // failing inside the inflater or in bind.
        Objects.requireNonNull(parent, "parent");
        // With a non-null parent, the two-argument LayoutInflater.inflate attaches the inflated
        // content to parent. The returned view is not kept because parent itself is used as the
        // root.
        inflater.inflate(R.layout.view_user_rating, parent);
        // Passing parent, not an inflated view, means the lookups search everything under parent.
        return bind(parent);
    }

    /**
     * Binds the various widgets contained within an existing view hierarchy.
     * 
     * @param rootView The root of the xml resource view hierarchy.
     */
    @NonNull
    public static ViewUserRatingBinding bind(@NonNull View rootView) {
        // Only assigned on a failure path, where it becomes the text of the exception.
        String missingId;

        // actionSummaryDescriptionTextView
        AppCompatTextView actionSummaryDescriptionTextView = ViewBindings.findChildViewById(rootView, R.id.action_summary_description_text_view);
        if (actionSummaryDescriptionTextView == null) {
            // getResourceName turns the numeric id into its "package:id/name" form, so the message
            // reads "Missing required view with ID: " followed by that name, ending in
            // id/action_summary_description_text_view.
            missingId = rootView.getResources().getResourceName(R.id.action_summary_description_text_view);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // actionSummaryLayout
        LinearLayoutCompat actionSummaryLayout = ViewBindings.findChildViewById(rootView, R.id.action_summary_layout);
        if (actionSummaryLayout == null) {
            missingId = rootView.getResources().getResourceName(R.id.action_summary_layout);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // actionSummaryTitleTextView
        AppCompatTextView actionSummaryTitleTextView = ViewBindings.findChildViewById(rootView, R.id.action_summary_title_text_view);
        if (actionSummaryTitleTextView == null) {
            missingId = rootView.getResources().getResourceName(R.id.action_summary_title_text_view);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // overallRatingTextView
        AppCompatTextView overallRatingTextView = ViewBindings.findChildViewById(rootView, R.id.overall_rating_text_view);
        if (overallRatingTextView == null) {
            missingId = rootView.getResources().getResourceName(R.id.overall_rating_text_view);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // thumbsDownImageView
        AppCompatImageView thumbsDownImageView = ViewBindings.findChildViewById(rootView, R.id.thumbs_down_image_view);
        if (thumbsDownImageView == null) {
            missingId = rootView.getResources().getResourceName(R.id.thumbs_down_image_view);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // thumbsLayout
        LinearLayoutCompat thumbsLayout = ViewBindings.findChildViewById(rootView, R.id.thumbs_layout);
        if (thumbsLayout == null) {
            missingId = rootView.getResources().getResourceName(R.id.thumbs_layout);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // thumbsUpImageView
        AppCompatImageView thumbsUpImageView = ViewBindings.findChildViewById(rootView, R.id.thumbs_up_image_view);
        if (thumbsUpImageView == null) {
            missingId = rootView.getResources().getResourceName(R.id.thumbs_up_image_view);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Reached only after all seven lookups returned non-null. rootView is passed uncast, which
        // is consistent with the View-typed field.
        return new ViewUserRatingBinding(rootView, actionSummaryDescriptionTextView,
                actionSummaryLayout, actionSummaryTitleTextView, overallRatingTextView,
                thumbsDownImageView, thumbsLayout, thumbsUpImageView);
    }
}
