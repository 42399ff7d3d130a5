/*
 * Concrete binding for the banner layout: it locates all views once through mapBindings, keeps two
 * further views (the root and a second text view), and fills two text views from string resources.
 * Updates follow the data binding cycle: invalidateAll sets dirty bit 0x1 and requests a rebind,
 * and executeBindings later takes and clears the bits under the object's lock and applies the
 * strings. The layout has no variables or observed fields, so 0x1 is the only bit used.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import pl.prilatro.obvolor.portal.R;

public class BannerBindingImpl extends BannerBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array; slots 0, 1 and 2 are absent because those
        // views are found by their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 3);
        sViewsWithIds.put(R.id.image_cover, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.badge_view, 6);
        sViewsWithIds.put(R.id.description, 7);
        sViewsWithIds.put(R.id.separator, 8);
        sViewsWithIds.put(R.id.buttonLayout, 9);
        sViewsWithIds.put(R.id.progress, 10);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView1;

    public BannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array size, one slot for each index 0 to 10 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public BannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields go to the superclass, and the casts fix which slot feeds which
        // field, e.g. slot 2 becomes buttonText and slot 9 buttonLayout.
        super(bindingComponent, root, 0
            , (pl.prilatro.obvolor.portal.views.BadgeView) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (carbon.widget.ImageView) bindings[3]
            , (carbon.widget.ImageView) bindings[4]
            , (carbon.widget.ProgressBar) bindings[10]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[5]
            );
        // Tags used to find tagged views during mapping are cleared once the references are taken.
        this.buttonText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Records this binding on the root view so a later lookup for the same view can find it.
        setRootTag(root);
        // Runs after the field initializer, so the all-ones starting value of mDirtyFlags is
        // replaced by 0x1 and the first executeBindings applies the strings.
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
            // Any set bit means executeBindings still has work to do.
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
        // Zero observed fields were registered, so no id is handled and every change returns
        // false.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        // Flags are copied and reset inside the lock so a change arriving while views are updated
        // sets fresh bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The strings are re-read on every pass where bit 0x1 is set, e.g. after each
        // invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            // read @string/info_more_long
            java.lang.String buttonTextAndroidStringInfoMoreLong = this.buttonText.getResources().getString(R.string.info_more_long);
            // read @string/info_more_icon
            java.lang.String buttonTextAndroidStringInfoMoreIcon = this.mboundView1.getResources().getString(R.string.info_more_icon);


            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonText, buttonTextAndroidStringInfoMoreLong);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, buttonTextAndroidStringInfoMoreIcon);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
