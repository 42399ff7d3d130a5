/*
 * Declares the typed view holder for the profiles_list layout: thirty-one public final view
 * fields, each set once by the constructor. The static inflate and bind overloads without a
 * component fetch DataBindingUtil's default and delegate to the deprecated overloads that take
 * one. Those overloads go through ViewDataBinding.inflateInternal or bind with
 * R.layout.profiles_list. The concrete subclass resolves every view from its slot array and sets
 * the text of ten of these fields, plus three text views it keeps to itself.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import pl.prilatro.obvolor.portal.R;

public abstract class ProfilesListBinding extends ViewDataBinding {
    /**
     * Found by id in the subclass (slot 26), like every field whose text is never set by the
     * binding.
     */
    @NonNull
    public final AppCompatImageView avatar;

    @NonNull
    public final AppCompatImageView avatarEditIcon;

    @NonNull
    public final LinearLayout avatarPicker;

    @NonNull
    public final RecyclerView avatarRecycler;

    @NonNull
    public final View bottomSeparator;

    @NonNull
    public final AppCompatImageView closeButton;

    /**
     * Gets its text from the subclass's executeBindings. So do editorAccept, kidCheckbox, logout,
     * mainProfileInfo, nameError, nameLabel, remove, removerAccept and removerCancel; every other
     * field is only held.
     */
    @NonNull
    public final TextView editProfiles;

    @NonNull
    public final NestedScrollView editor;

    @NonNull
    public final TextView editorAccept;

    @NonNull
    public final View editorBottomSeparator;

    @NonNull
    public final AppCompatImageView editorCancel;

    @NonNull
    public final ConstraintLayout editorConstraintLayout;

    @NonNull
    public final View editorSeparator;

    @NonNull
    public final TextView editorTitle;

    /**
     * AppCompatCheckBox is a TextView subclass, so its label goes through the same text binding as
     * the plain text fields.
     */
    @NonNull
    public final AppCompatCheckBox kidCheckbox;

    @NonNull
    public final TextView logout;

    @NonNull
    public final TextView mainProfileInfo;

    /**
     * Editable input; unlike nameLabel and nameError, its text is never set by the binding.
     */
    @NonNull
    public final AppCompatEditText name;

    @NonNull
    public final TextView nameError;

    @NonNull
    public final TextView nameLabel;

    @NonNull
    public final RecyclerView profilesRecyclerView;

    @NonNull
    public final TextView remove;

    @NonNull
    public final LinearLayout remover;

    /**
     * Typed as carbon.widget.TextView, as is removerCancel, so callers get that class's API
     * without a cast.
     */
    @NonNull
    public final carbon.widget.TextView removerAccept;

    @NonNull
    public final AppCompatImageView removerAvatar;

    @NonNull
    public final carbon.widget.TextView removerCancel;

    @NonNull
    public final LinearLayout removerLayout;

    @NonNull
    public final TextView removerName;

    @NonNull
    public final TextView title;

    @NonNull
    public final View topSeparator;

    /**
     * Comes from slot 14, next to the included placeholder in slot 15 that the subclass keeps in a
     * separate field.
     */
    @NonNull
    public final FrameLayout touchLock;

    /**
     * Parameters run alphabetically by field name, and the subclass passes its slots in exactly
     * this order. Adding a view means changing both lists together, since a shift would feed a
     * view into the wrong field or fail a cast.
     */
    public ProfilesListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               AppCompatImageView avatar, AppCompatImageView avatarEditIcon,
                               LinearLayout avatarPicker, RecyclerView avatarRecycler,
                               View bottomSeparator, AppCompatImageView closeButton,
                               TextView editProfiles, NestedScrollView editor,
                               TextView editorAccept, View editorBottomSeparator,
                               AppCompatImageView editorCancel,
                               ConstraintLayout editorConstraintLayout, View editorSeparator,
                               TextView editorTitle, AppCompatCheckBox kidCheckbox,
                               TextView logout, TextView mainProfileInfo, AppCompatEditText name,
                               TextView nameError, TextView nameLabel,
                               RecyclerView profilesRecyclerView, TextView remove,
                               LinearLayout remover, carbon.widget.TextView removerAccept,
                               AppCompatImageView removerAvatar, carbon.widget.TextView removerCancel,
                               LinearLayout removerLayout, TextView removerName, TextView title,
                               View topSeparator, FrameLayout touchLock) {
        // The subclass passes 0 for _localFieldCount, matching its onFieldChange, which never
        // reacts.
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.avatarEditIcon = avatarEditIcon;
        this.avatarPicker = avatarPicker;
        this.avatarRecycler = avatarRecycler;
        this.bottomSeparator = bottomSeparator;
        this.closeButton = closeButton;
        this.editProfiles = editProfiles;
        this.editor = editor;
        this.editorAccept = editorAccept;
        this.editorBottomSeparator = editorBottomSeparator;
        this.editorCancel = editorCancel;
        this.editorConstraintLayout = editorConstraintLayout;
        this.editorSeparator = editorSeparator;
        this.editorTitle = editorTitle;
        this.kidCheckbox = kidCheckbox;
        this.logout = logout;
        this.mainProfileInfo = mainProfileInfo;
        this.name = name;
        this.nameError = nameError;
        this.nameLabel = nameLabel;
        this.profilesRecyclerView = profilesRecyclerView;
        this.remove = remove;
        this.remover = remover;
        this.removerAccept = removerAccept;
        this.removerAvatar = removerAvatar;
        this.removerCancel = removerCancel;
        this.removerLayout = removerLayout;
        this.removerName = removerName;
        this.title = title;
        this.topSeparator = topSeparator;
        this.touchLock = touchLock;
    }

    @NonNull
    public static ProfilesListBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ProfilesListBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and false, so the inflated root is left detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ProfilesListBinding bind(@NonNull View view) {
        // Binds a view already inflated from profiles_list, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ProfilesListBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot,
                                              @Nullable Object component) {
        // The component-taking overloads are deprecated, but they do the real work: each other
        // overload funnels into this one or the two below.
        return ViewDataBinding.<ProfilesListBinding>inflateInternal(inflater, R.layout.profiles_list, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ProfilesListBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable Object component) {
        return ViewDataBinding.<ProfilesListBinding>inflateInternal(inflater, R.layout.profiles_list, null, false, component);
    }

    @Deprecated
    public static ProfilesListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from profiles_list.
        return (ProfilesListBinding)bind(component, view, R.layout.profiles_list);
    }
}
