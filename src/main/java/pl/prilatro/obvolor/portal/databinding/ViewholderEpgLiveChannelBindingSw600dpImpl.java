/*
 * Maps the wide-screen variant of the live-channel row layout onto the same parent binding as the
 * phone version, adding a genres text view. Construction collects the views by index, then sets a
 * dirty bit and requests a rebind. The rebind pass takes the dirty bits under the instance lock
 * and sets the live-indicator text from a string resource. The order of views differs from the
 * phone layout, so each index is valid only for this layout.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import pl.prilatro.obvolor.portal.R;

public class ViewholderEpgLiveChannelBindingSw600dpImpl extends ViewholderEpgLiveChannelBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Here my_list comes first at 2 and genres sits at 9, giving indices up to 11, so
        // mapBindings below is sized 12.
        sViewsWithIds.put(R.id.my_list, 2);
        sViewsWithIds.put(R.id.content_wrapper, 3);
        sViewsWithIds.put(R.id.logo, 4);
        sViewsWithIds.put(R.id.badgeView, 5);
        sViewsWithIds.put(R.id.content_item, 6);
        sViewsWithIds.put(R.id.since_till, 7);
        sViewsWithIds.put(R.id.title, 8);
        sViewsWithIds.put(R.id.genres, 9);
        sViewsWithIds.put(R.id.progress, 10);
        sViewsWithIds.put(R.id.liveIndicator, 11);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewholderEpgLiveChannelBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public ViewholderEpgLiveChannelBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; bindings[9] supplies the genres view that
        // the phone layout passes as null.
        super(bindingComponent, root, 1
            , (pl.prilatro.obvolor.portal.views.BadgeView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[4]
            , (pl.prilatro.obvolor.portal.views.AddToMyListButton_) bindings[2]
            , (pl.prilatro.obvolor.portal.views.ProgressBar) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // Removes the tag that mapBindings used to locate this view.
        this.liveIndicatorText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the root view to this binding so the binding can later be found from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the whole value, so only bit 0x2 is pending, and requestRebind
                // schedules the pass that writes the text.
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
    /**
     * Returns true only for field id 0; it then marks bit 0x1, which keeps hasPendingBindings true
     * until the next pass.
     */
    public final boolean onChangeMyList(ViewDataBinding MyList, int fieldId) {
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
            // Reading and clearing the bits in one locked step keeps a flag set on another thread
            // from being dropped between the read and the clear.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // For example, when dirtyFlags is 0x3, the test 0x3 & 0x2 gives 0x2, so the string is
            // fetched from the view's own resources and set on the view.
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
