/*
 * Concrete binding for profiles_list. It maps thirty-six view slots, passes thirty-one of them to
 * the parent constructor, keeps four more text and layout views plus an included placeholder
 * binding, and fills thirteen text views from string resources. Bit 0x1 of mDirtyFlags is its only
 * state. The constructor's invalidateAll sets it and requests a rebind, executeBindings snapshots
 * and clears it under the object's lock and then applies every label, and hasPendingBindings
 * reports whether it is set. Variables and field changes have no effect.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding;
import pl.prilatro.obvolor.portal.R;

public class ProfilesListBindingImpl extends ProfilesListBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slots 16 to 35 are found by these ids, and slots 0 to 15 come from the layout's binding
     * tags. Example: R.id.close_button maps to 16, and the second constructor casts bindings[16]
     * into closeButton.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts at -1, but the constructor's invalidateAll overwrites it with 1 before any pass runs.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final FrameLayout mboundView0;

    @NonNull
    public final TextView mboundView10;

    @NonNull
    public final TextView mboundView13;

    /**
     * Null unless slot 15 holds a view. Despite its name it comes from slot 15, while slot 14
     * becomes touchLock.
     */
    @Nullable
    public final TvplayProgressPlaceholderBinding mboundView14;

    @NonNull
    public final TextView mboundView9;

    static {
        sViewsWithIds.put(R.id.close_button, 16);
        sViewsWithIds.put(R.id.title, 17);
        sViewsWithIds.put(R.id.top_separator, 18);
        sViewsWithIds.put(R.id.bottom_separator, 19);
        sViewsWithIds.put(R.id.profiles_recycler_view, 20);
        sViewsWithIds.put(R.id.editor, 21);
        sViewsWithIds.put(R.id.editor_constraint_layout, 22);
        sViewsWithIds.put(R.id.editor_cancel, 23);
        sViewsWithIds.put(R.id.editor_title, 24);
        sViewsWithIds.put(R.id.editor_separator, 25);
        sViewsWithIds.put(R.id.avatar, 26);
        sViewsWithIds.put(R.id.avatar_edit_icon, 27);
        sViewsWithIds.put(R.id.name, 28);
        sViewsWithIds.put(R.id.editor_bottom_separator, 29);
        sViewsWithIds.put(R.id.remover, 30);
        sViewsWithIds.put(R.id.remover_avatar, 31);
        sViewsWithIds.put(R.id.remover_name, 32);
        sViewsWithIds.put(R.id.remover_layout, 33);
        sViewsWithIds.put(R.id.avatar_picker, 34);
        sViewsWithIds.put(R.id.avatar_recycler, 35);
    }

    public ProfilesListBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                   @NonNull View root) {
        // 36 is the slot count, one past the highest index, 35, used in the map above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }

    public ProfilesListBindingImpl(DataBindingComponent bindingComponent, View root,
                                   Object[] bindings) {
        // Arguments follow the parent's alphabetical parameter order, so slot numbers jump around:
        // editProfiles is slot 2 and touchLock is slot 14. A cast here throws ClassCastException
        // if the layout puts another view type in that slot.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[26], (AppCompatImageView) bindings[27], (LinearLayout) bindings[34], (RecyclerView) bindings[35], (View) bindings[19], (AppCompatImageView) bindings[16], (TextView) bindings[2], (NestedScrollView) bindings[21], (TextView) bindings[7], (View) bindings[29], (AppCompatImageView) bindings[23], (ConstraintLayout) bindings[22], (View) bindings[25], (TextView) bindings[24], (AppCompatCheckBox) bindings[4], (TextView) bindings[1], (TextView) bindings[6], (AppCompatEditText) bindings[28], (TextView) bindings[5], (TextView) bindings[3], (RecyclerView) bindings[20], (TextView) bindings[8], (LinearLayout) bindings[30], (carbon.widget.TextView) bindings[11], (AppCompatImageView) bindings[31], (carbon.widget.TextView) bindings[12], (LinearLayout) bindings[33], (TextView) bindings[32], (TextView) bindings[17], (View) bindings[18], (FrameLayout) bindings[14]);
        // Only views from slots 0 to 14, the ones reached through tags, get setTag(null). Slot 15
        // is wrapped instead, and views found by id keep their tags.
        this.editProfiles.setTag(null);
        this.editorAccept.setTag(null);
        this.kidCheckbox.setTag(null);
        this.logout.setTag(null);
        this.mainProfileInfo.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        // The placeholder view gets its own binding object rather than a raw reference.
        this.mboundView14 = bindings[15] != null ? TvplayProgressPlaceholderBinding.bind((View) bindings[15]) : null;
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.nameError.setTag(null);
        this.nameLabel.setTag(null);
        this.remove.setTag(null);
        this.removerAccept.setTag(null);
        this.removerCancel.setTag(null);
        this.touchLock.setTag(null);
        setRootTag(root);
        // Sets bit 0x1 and requests a rebind, so every label is applied once after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L)
                return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (the local field count is 0), so this never requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Snapshot and clear happen together under the lock, so an invalidateAll arriving
            // after this keeps its bit for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Trace: the first pass sees 1, 1 & 0x1 is 1, and all thirteen labels are set; a later
        // call with no invalidation sees 0 and skips them.
        if ((dirtyFlags & 0x1L) != 0L) {
            TextViewBinding.bindTextI18N(this.editProfiles, this.editProfiles.getResources().getString(R.string.edit_profiles));
            TextViewBinding.bindTextI18N(this.editorAccept, this.editorAccept.getResources().getString(R.string.finish_edit));
            // Same step as the other lines, split into locals: each view's own Resources supplies
            // its string.
            Resources kidCheckboxResources = this.kidCheckbox.getResources();
            String kidCheckboxString = kidCheckboxResources.getString(R.string.profile_kid_mode);
            TextViewBinding.bindTextI18N(this.kidCheckbox, kidCheckboxString);
            TextViewBinding.bindTextI18N(this.logout, this.logout.getResources().getString(R.string.logout));
            TextViewBinding.bindTextI18N(this.mainProfileInfo, this.mainProfileInfo.getResources().getString(R.string.cant_remove_main_profile));
            TextViewBinding.bindTextI18N(this.mboundView10, this.mboundView10.getResources().getString(R.string.remover_notice));
            TextViewBinding.bindTextI18N(this.mboundView13, this.mboundView13.getResources().getString(R.string.pick_avatar));
            TextViewBinding.bindTextI18N(this.mboundView9, this.mboundView9.getResources().getString(R.string.remove_profile));
            TextViewBinding.bindTextI18N(this.nameError, this.nameError.getResources().getString(R.string.profile_name_required));
            TextViewBinding.bindTextI18N(this.nameLabel, this.nameLabel.getResources().getString(R.string.common_name_label));
            TextViewBinding.bindTextI18N(this.remove, this.remove.getResources().getString(R.string.delete_profile));
            // removerAccept and removerCancel are carbon.widget.TextView instances but go through
            // the same text binding call.
            Resources removerAcceptResources = this.removerAccept.getResources();
            String removerAcceptString = removerAcceptResources.getString(R.string.remove_profile_accept);
            TextViewBinding.bindTextI18N(this.removerAccept, removerAcceptString);
            Resources removerCancelResources = this.removerCancel.getResources();
            String removerCancelString = removerCancelResources.getString(R.string.remove_profile_cancel);
            TextViewBinding.bindTextI18N(this.removerCancel, removerCancelString);
        }
    }
}
