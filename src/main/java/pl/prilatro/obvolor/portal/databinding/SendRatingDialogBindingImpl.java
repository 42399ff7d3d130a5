/*
 * Implements the send_rating_dialog binding, with a single dirty bit that invalidateAll sets.
 * executeBindings clears the bit under the lock and, only while it was set, fills rateIt with the
 * rate_this string. Apart from that, the views are just located and exposed.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.views.AllTouchNotifyingSimpleRatingView;

public class SendRatingDialogBindingImpl extends SendRatingDialogBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Five views are found by id and go into slots 2 to 6; the root and rateIt are not listed
        // here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dividerLine, 2);
        sViewsWithIds.put(R.id.overallRating, 3);
        sViewsWithIds.put(R.id.ratingBar, 4);
        sViewsWithIds.put(R.id.ratingGroup, 5);
        sViewsWithIds.put(R.id.ratingProgress, 6);
    }
    // views
    @NonNull
    public final FrameLayout mboundView0;

    public SendRatingDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has seven slots: 0 is the FrameLayout root, 1 is rateIt, and 2 to 6
        // come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public SendRatingDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches the empty switch in onFieldChange, since no observable
        // fields are tracked.
        super(bindingComponent, root, 0
            , (View) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (AllTouchNotifyingSimpleRatingView) bindings[4]
            , (Group) bindings[5]
            , (ProgressBar) bindings[6]
            );
        // The root FrameLayout is kept in its own field because the base class exposes no field
        // for it.
        this.mboundView0 = (FrameLayout) bindings[0];
        // The root and rateIt have their tags cleared after mapping; the views found by id need no
        // clearing.
        this.mboundView0.setTag(null);
        this.rateIt.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is the only place that sets bit 0x1, so the string is written on the first
                // bind and after any later invalidateAll.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            // The text is read from resources each time this runs, so it follows the current
            // configuration's rate_this value.
            TextViewBindingAdapter.setText(this.rateIt, this.rateIt.getResources().getString(R.string.rate_this));
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
