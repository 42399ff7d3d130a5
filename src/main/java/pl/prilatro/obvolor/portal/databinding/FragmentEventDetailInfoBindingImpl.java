/*
 * Concrete binding for fragment_event_detail_info. mapBindings fills a 14-slot array, locating
 * slots 4 to 13 by id through the static table and slots 0 to 3 by binding tag, and the
 * constructor casts each slot to its handle. Dirty flags held under the object lock track a change
 * from local field 0 (bit 0x1) and a full refresh (bit 0x2). executeBindings reads and clears them
 * together. Only on a full refresh does it set three texts from R.string.play, clock_icon and
 * share_icon through TextViewBinding.bindTextI18N.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding;
import pl.prilatro.obvolor.portal.R;

public class FragmentEventDetailInfoBindingImpl extends FragmentEventDetailInfoBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings nests no child bindings.
        sIncludes = null;
        // Numbers are array slots that must match the constructor's indexes; slots 0 to 3 are
        // missing here because those views are found by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(pl.prilatro.obvolor.portal.R.id.badgeInfoLayout, 4);
        sViewsWithIds.put(pl.prilatro.obvolor.portal.R.id.badge, 5);
        sViewsWithIds.put(pl.prilatro.obvolor.portal.R.id.emission_window, 6);
        sViewsWithIds.put(pl.prilatro.obvolor.portal.R.id.buttonsContainer, 7);
        sViewsWithIds.put(pl.prilatro.obvolor.portal.R.id.action, 8);
        sViewsWithIds.put(pl.prilatro.obvolor.portal.R.id.action_icon, 9);
        sViewsWithIds.put(pl.prilatro.obvolor.portal.R.id.price, 10);
        sViewsWithIds.put(pl.prilatro.obvolor.portal.R.id.remainingTime, 11);
        sViewsWithIds.put(pl.prilatro.obvolor.portal.R.id.reminderButton, 12);
        sViewsWithIds.put(pl.prilatro.obvolor.portal.R.id.sectionsContainer, 13);
    }
    // views
    @NonNull
    public final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    public final android.widget.TextView mboundView1;

    public FragmentEventDetailInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 covers slots 0 through 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public FragmentEventDetailInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes actionText and slot 3 becomes share; executeBindings sets their text
        // along with mboundView1 from slot 1.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (pl.prilatro.obvolor.portal.views.BadgeView) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (pl.prilatro.obvolor.portal.views.ReminderButton_) bindings[12]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[13]
            , (android.widget.Button) bindings[3]
            );
        // Clears the binding tags that mapBindings used to locate these four views.
        this.actionText.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.share.setTag(null);
        setRootTag(root);
        // Field initializers have run, so this overwrites the all-ones start value with 0x2 and
        // requests the first pass, which sets the texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeReminderButton((androidx.databinding.ViewDataBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 sets bit 0x1 and requests a rebind, but executeBindings binds nothing for that
     * bit alone and only clears it; other field ids are ignored.
     */
    public final boolean onChangeReminderButton(androidx.databinding.ViewDataBinding ReminderButton, int fieldId) {
        // 0 is the id for "all fields"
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
        // Copying and clearing under the lock means a flag raised during the work below is kept
        // for the next pass and not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x2 comes only from invalidateAll, so the texts are set on the first pass and after
        // each later invalidateAll. Example: 0x1 gives no update, while 0x3 updates all three.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBinding.bindTextI18N(this.actionText, this.actionText.getResources().getString(R.string.play));
            TextViewBinding.bindTextI18N(this.mboundView1, this.mboundView1.getResources().getString(R.string.clock_icon));
            TextViewBinding.bindTextI18N(this.share, this.share.getResources().getString(R.string.share_icon));
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): reminderButton
        flag 1 (0x2L): null
    flag mapping end*/
}
