/*
 * Builds a SettingsViewBinding from an inflated settings_view root. mapBindings fills an 8-slot
 * array, with the root in slot 0 and each view with an id in the slot given by sViewsWithIds, and
 * the constructor casts each slot to its field type. No variables or observed fields exist, so
 * rebinding only sets and clears one dirty flag.
 */
package pl.draribex.lib.redgalaxyplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.draribex.lib.redgalaxyplayer.R;

public class SettingsViewBindingImpl extends SettingsViewBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids go to slots 1 to 7, so with the root in slot 0 the array needs 8 slots.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.closeSettingsButton, 1);
        sViewsWithIds.put(R.id.audioLabel, 2);
        sViewsWithIds.put(R.id.audioTrackPicker, 3);
        sViewsWithIds.put(R.id.textLabel, 4);
        sViewsWithIds.put(R.id.subtitlesPicker, 5);
        sViewsWithIds.put(R.id.videoLabel, 6);
        sViewsWithIds.put(R.id.qualityPicker, 7);
    }

    public long mDirtyFlags = -1;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public SettingsViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public SettingsViewBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slot order differs from argument order: closeSettingsButton sits in slot 1 but is the
        // third argument, after audioLabel from slot 2 and audioTrackPicker from slot 3.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (pl.draribex.ixdador.ui.TrackFormatPicker) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (pl.draribex.ixdador.ui.TrackFormatPicker) bindings[7]
            , (pl.draribex.ixdador.ui.TrackFormatPicker) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // After mapping, the root's plain tag is cleared to null.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty and schedules a rebind, which only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id without storing anything, because this layout declares no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag makes hasPendingBindings return false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
