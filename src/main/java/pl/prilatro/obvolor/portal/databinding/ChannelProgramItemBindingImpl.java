/*
 * Concrete binding for channel_program_item. mapBindings fills a 19-slot array: slot 0 is the
 * root, slots 1 to 4 are views outside the id map, and slots 5 to 18 come from sViewsWithIds. Two
 * dirty bits coordinate rebinds: invalidateAll sets 0x2 for a full bind, and a whole-object change
 * reported by reminderButton sets 0x1. executeBindings takes and clears the flags under the lock,
 * then, only when 0x2 is set, pushes four string resources through TextViewBinding.bindTextI18N.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding;
import pl.prilatro.obvolor.portal.R;

public class ChannelProgramItemBindingImpl extends ChannelProgramItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * -1 sets all bits, so bindings count as pending from construction.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout mboundView0;
    @NonNull
    public final TextView mboundView1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Numbering starts at 5 because slots 0 to 4 hold the root and the four views handled
        // directly in the constructor.
        sViewsWithIds.put(R.id.progress_container, 5);
        sViewsWithIds.put(R.id.progress, 6);
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.time, 8);
        sViewsWithIds.put(R.id.info, 9);
        sViewsWithIds.put(R.id.liveIndicator, 10);
        sViewsWithIds.put(R.id.reminderButton, 11);
        sViewsWithIds.put(R.id.infoButton, 12);
        sViewsWithIds.put(R.id.description, 13);
        sViewsWithIds.put(R.id.line, 14);
        sViewsWithIds.put(R.id.preview_image, 15);
        sViewsWithIds.put(R.id.preview_center_start_time, 16);
        sViewsWithIds.put(R.id.preview_center_play, 17);
        sViewsWithIds.put(R.id.progress_preview, 18);
    }

    @SuppressWarnings("this-escape")
    public ChannelProgramItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the array length for slots 0 to 18. It must grow if another id is mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    public ChannelProgramItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, the one handled as index 0 in onFieldChange. The casts must match
        // the layout's view classes.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageButton) bindings[12]
            , (android.view.View) bindings[14]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (pl.prilatro.obvolor.portal.views.ProgressBar) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            , (pl.prilatro.obvolor.portal.views.ProgressBar) bindings[18]
            , (pl.prilatro.obvolor.portal.views.ReminderButton_) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags of slots 0 to 4 once they are in the array.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.previewCenterNoAccess.setTag(null);
        this.previewNotPlayable.setTag(null);
        this.restrictedContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, so any pending 0x1 bit is replaced by the full-rebind bit.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 exists; any other index is ignored and returns false.
                return onChangeReminderButton((ViewDataBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeReminderButton(ViewDataBinding ReminderButton, int fieldId) {
        // fieldId 0 is BR._all, meaning the whole observed object changed. Returning true makes
        // ViewDataBinding request a rebind; other field ids change nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one synchronized step means a change that arrives during
            // binding sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the full-rebind bit triggers work. For example, flags 0x1 gives 0x1 & 0x2 = 0, so
        // nothing is bound, while 0x3 binds all four texts.
        if ((dirtyFlags & 0x2L) != 0) {
            // Each string is read from the target view's own resources at bind time, so it follows
            // that view's current configuration.
            TextViewBinding.bindTextI18N(this.mboundView1, this.mboundView1.getResources().getString(R.string.live_indicator_text));
            pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding.bindTextI18N(this.previewCenterNoAccess, this.previewCenterNoAccess.getResources().getString(R.string.upgrade_your_subscription_plan));
            pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding.bindTextI18N(this.previewNotPlayable, this.previewNotPlayable.getResources().getString(R.string.content_not_playable));
            TextViewBinding.bindTextI18N(this.restrictedContent, this.restrictedContent.getResources().getString(R.string.network_restricted_content_warning));
        }
    }
    // dirty flag values
    /* flag mapping
        flag 0 (0x1L): reminderButton
        flag 1 (0x2L): null
    flag mapping end*/
}
