/*
 * Binds the views of the live-channel row layout to typed fields and fills one text view from a
 * string resource. The constructor collects the inflated views into an index array and passes them
 * to the parent binding, then marks the binding dirty and asks for a rebind. executeBindings later
 * reads and clears the dirty bits and writes the text. The dirty-bit field is shared state and is
 * guarded by the instance lock.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import pl.prilatro.obvolor.portal.R;

public class ViewholderEpgLiveChannelBindingImpl extends ViewholderEpgLiveChannelBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Index 0 is the root and index 1 is the tagged live-indicator text, so views found by ID
        // take indices 2 to 10; the array size given to mapBindings must be one more than the
        // highest index.
        sViewsWithIds.put(R.id.content_wrapper, 2);
        sViewsWithIds.put(R.id.logo, 3);
        sViewsWithIds.put(R.id.badgeView, 4);
        sViewsWithIds.put(R.id.content_item, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.since_till, 7);
        sViewsWithIds.put(R.id.progress, 8);
        sViewsWithIds.put(R.id.my_list, 9);
        sViewsWithIds.put(R.id.liveIndicator, 10);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewholderEpgLiveChannelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ViewholderEpgLiveChannelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, matching the single case in onFieldChange;
        // the null fills the slot that the wide layout gives its genres text view.
        super(bindingComponent, root, 1
            , (pl.prilatro.obvolor.portal.views.BadgeView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.view.View) bindings[2]
            , null
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[3]
            , (pl.prilatro.obvolor.portal.views.AddToMyListButton_) bindings[9]
            , (pl.prilatro.obvolor.portal.views.ProgressBar) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the layout tag that mapBindings used to find this view.
        this.liveIndicatorText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so in the constructor the all-ones initial value
                // becomes only 0x2, the one bit executeBindings acts on.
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
                return onChangeMyList(((ViewDataBinding) object), fieldId);
        }
        return false;
    }
    public final boolean onChangeMyList(ViewDataBinding MyList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets bit 0x1, so hasPendingBindings reports true until the next
                    // executeBindings clears every bit.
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
            // The bits are copied and reset under the lock, so a change flagged during the bind
            // sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After construction dirtyFlags is 0x2, so 0x2 & 0x2 is nonzero and the text is set; a
        // pass with only 0x1 set gives 0 and writes nothing.
        if ((dirtyFlags & 0x2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.liveIndicatorText, liveIndicatorText.getResources().getString(R.string.live_indicator_text));
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): MyList
        flag 1 (0x2L): liveIndicatorText
    flag mapping end*/
}
