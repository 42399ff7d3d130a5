/*
 * Binds the sw600dp variant of the reminder dialog, which Android's resource system uses on
 * screens whose smallest width is at least 600dp. It shares its base class and view fields with
 * the default variant, so callers handle either one through ReminderNotificationDialogBinding.
 * invalidateAll sets the single bit 0x1 and requests a rebind, and executeBindings consumes it and
 * sets the three fixed localized strings.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding;
import pl.prilatro.obvolor.portal.R;

/**
 * Binding for layout-sw600dp/reminder_notification_dialog: the title and description are fixed localized strings, so there is one dirty bit and no variable.
 */
public class ReminderNotificationDialogBindingSw600dpImpl extends ReminderNotificationDialogBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public ReminderNotificationDialogBindingSw600dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ReminderNotificationDialogBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With 0 observed fields, onFieldChange never has any work.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.closeButton.setTag(null);
        this.description.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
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
            // This is also true before the first pass, because the field starts with every bit
            // set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Right after construction the flags are 0x1, so all three texts are set; a second call
        // with no invalidation in between sees 0 and leaves the views alone.
        if ((dirtyFlags & 0x1L) != 0) {
            TextViewBinding.bindTextI18N(this.closeButton, this.closeButton.getResources().getString(R.string.ok));
            TextViewBinding.bindTextI18N(this.description, this.description.getResources().getString(R.string.reminder_notification_dialog_description));
            TextViewBinding.bindTextI18N(this.title, this.title.getResources().getString(R.string.reminder_notification_dialog_title));
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
