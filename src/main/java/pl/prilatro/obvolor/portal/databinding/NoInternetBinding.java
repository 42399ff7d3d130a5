/*
 * Gives typed access to the views of the no_internet layout, whose root is a FrameLayout. inflate
 * creates the view tree and passes it to bind. bind looks up eight required children by ID in a
 * fixed order. It either builds the binding from all of them or throws a NullPointerException that
 * names the first ID not found. The variable id keeps the ID being looked up so that the exception
 * can report it after leaving the labelled block.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.prilatro.obvolor.portal.R;

public final class NoInternetBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final Guideline formOuterEnd;

    @NonNull
    public final Guideline formOuterStart;

    @NonNull
    public final TextView infoLabel;

    @NonNull
    public final LinearLayout openDownloadsButton;

    @NonNull
    public final Button tapToRetryButton;

    @NonNull
    public final Guideline topGuideline;

    @NonNull
    public final View topSeparator;

    @NonNull
    public final TextView youReOfflineLabel;

    /**
     * Stores the views as given with no checks; bind is the path that tests each one for null
     * first.
     */
    public NoInternetBinding(@NonNull FrameLayout rootView, @NonNull Guideline formOuterEnd,
            @NonNull Guideline formOuterStart, @NonNull TextView infoLabel,
            @NonNull LinearLayout openDownloadsButton, @NonNull Button tapToRetryButton,
            @NonNull Guideline topGuideline, @NonNull View topSeparator,
            @NonNull TextView youReOfflineLabel) {
        this.rootView = rootView;
        this.formOuterEnd = formOuterEnd;
        this.formOuterStart = formOuterStart;
        this.infoLabel = infoLabel;
        this.openDownloadsButton = openDownloadsButton;
        this.tapToRetryButton = tapToRetryButton;
        this.topGuideline = topGuideline;
        this.topSeparator = topSeparator;
        this.youReOfflineLabel = youReOfflineLabel;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NoInternetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoInternetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and then added, so when attachToParent is true a null
        // parent fails in addView.
        View root = inflater.inflate(R.layout.no_internet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NoInternetBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up, so that after a break it names the missing view.
        int id;
        // Every failed lookup breaks out of this block and skips the constructor, and reaching the
        // end of the block always returns a binding.
        missingId: {
            id = R.id.form_outer_end;
            // findChildViewById searches the children of rootView and their subtrees but not
            // rootView itself.
            Guideline formOuterEnd = ViewBindings.findChildViewById(rootView, id);
            if (formOuterEnd == null) {
                break missingId;
            }

            id = R.id.form_outer_start;
            Guideline formOuterStart = ViewBindings.findChildViewById(rootView, id);
            if (formOuterStart == null) {
                break missingId;
            }

            id = R.id.info_label;
            TextView infoLabel = ViewBindings.findChildViewById(rootView, id);
            if (infoLabel == null) {
                break missingId;
            }

            id = R.id.open_downloads_button;
            LinearLayout openDownloadsButton = ViewBindings.findChildViewById(rootView, id);
            if (openDownloadsButton == null) {
                break missingId;
            }

            id = R.id.tap_to_retry_button;
            Button tapToRetryButton = ViewBindings.findChildViewById(rootView, id);
            if (tapToRetryButton == null) {
                break missingId;
            }

            id = R.id.topGuideline;
            Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
            if (topGuideline == null) {
                break missingId;
            }

            id = R.id.top_separator;
            View topSeparator = ViewBindings.findChildViewById(rootView, id);
            if (topSeparator == null) {
                break missingId;
            }

            id = R.id.you_re_offline_label;
            TextView youReOfflineLabel = ViewBindings.findChildViewById(rootView, id);
            if (youReOfflineLabel == null) {
                break missingId;
            }

            // The cast expects the no_internet root to be a FrameLayout, and any other root type
            // throws ClassCastException.
            return new NoInternetBinding((FrameLayout) rootView, formOuterEnd, formOuterStart,
                    infoLabel, openDownloadsButton, tapToRetryButton, topGuideline, topSeparator,
                    youReOfflineLabel);
        }
        // For example, if tap_to_retry_button is absent, id still equals R.id.tap_to_retry_button
        // at the break, and getResourceName gives its full package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
