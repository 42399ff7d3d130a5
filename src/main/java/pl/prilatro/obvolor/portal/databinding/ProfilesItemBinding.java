/*
 * Holds the views of one profiles_item row, each resolved by id beneath a ConstraintLayout root.
 * inflate always inflates without attaching, adds the root to the parent itself when asked, and
 * then passes the root to bind. bind looks up five children in a fixed order and throws, naming
 * the first one absent, if any is missing. Every field is final and set only by the constructor.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.prilatro.obvolor.portal.R;

public final class ProfilesItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView avatar;

    @NonNull
    public final AppCompatImageView editable;

    @NonNull
    public final TextView name;

    @NonNull
    public final View plus;

    @NonNull
    public final AppCompatImageView plusIcon;

    public ProfilesItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView avatar,
                               @NonNull AppCompatImageView editable, @NonNull TextView name,
                               @NonNull View plus, @NonNull AppCompatImageView plusIcon) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.editable = editable;
        this.name = name;
        this.plus = plus;
        this.plusIcon = plusIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ProfilesItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent: the row is inflated detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfilesItemBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false still lets parent supply layout params, while the attach is done by
        // addView below, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.profiles_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfilesItemBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path. id always
        // holds the id of the lookup that failed.
        missingView: {
            id = R.id.avatar;
            AppCompatImageView avatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingView;
            }
            id = R.id.editable;
            AppCompatImageView editable = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (editable == null) {
                break missingView;
            }
            id = R.id.name;
            TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingView;
            }
            id = R.id.plus;
            View plus = ViewBindings.findChildViewById(rootView, id);
            if (plus == null) {
                break missingView;
            }
            id = R.id.plus_icon;
            AppCompatImageView plusIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            // The binding is built only when the last lookup also succeeds. The cast requires
            // rootView to be a ConstraintLayout.
            if (plusIcon != null)
                return new ProfilesItemBinding((ConstraintLayout) rootView, avatar, editable, name, plus, plusIcon);
        }
        // Example: if avatar is found but editable is not, id is still R.id.editable here, so the
        // message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
