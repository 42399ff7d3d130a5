/*
 * Binds an EpisodeUi to the episode row. lead goes to description, title to episodeTitle, image to
 * episodeView through ImageBinding.setSrc, and episode number plus duration to episodeInfo through
 * TextViewBinding.bindEpisodeNumberAndDuration. setItem and invalidateAll only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object lock and pushes the item's values to the views. Bit 0x1 marks a new item and 0x2 a full
 * refresh, and either one triggers the same complete update of all four views.
 */
package pl.draribex.foapp.view.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import pl.draribex.foapp.view.mobile.BR;

public class EpisodePlaybackItemBindingImpl extends EpisodePlaybackItemBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are looked up by id, so all five slots of the bindings array are filled from
        // the layout's binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public EpisodePlaybackItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are five slots: index 0 is the root ConstraintLayout, and indexes 1 to 4 are the
        // image view and the three text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public EpisodePlaybackItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            );
        // Clearing the tags after mapping leaves each view's tag free for other use.
        this.description.setTag(null);
        this.episodeInfo.setTag(null);
        this.episodeTitle.setTag(null);
        this.episodeView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so a later lookup from that view returns the same
        // object.
        setRootTag(root);
        // Marks everything dirty, so the first rebind fills the views even if setItem is never
        // called; that pass shows null texts and a null image.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the refresh bit. It is assigned rather than ORed in, because a full
                // refresh covers any pending item change.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True between a setItem or invalidateAll call and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the item variable belongs to this layout; any other id returns false and leaves the
        // binding unchanged.
        if (BR.item == variableId) {
            setItem((pl.draribex.foapp.view.mobile.gui.model.EpisodeUi) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable pl.draribex.foapp.view.mobile.gui.model.EpisodeUi Item) {
        this.mItem = Item;
        synchronized(this) {
            // OR keeps any pending 0x2 refresh bit, so both requests are served by one pass.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding's item property are notified before the rebind is requested.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing in one synchronized block means a setItem that runs while views
            // are updating sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        pl.draribex.foapp.view.mobile.gui.model.EpisodeUi item = mItem;
        int episodeNumber = 0;
        String title = null;
        String image = null;
        int duration = 0;
        String lead = null;
        // Example: right after construction the flags are 0x2, and 0x2 & 0x3 is nonzero, so the
        // views are filled. With flags 0, nothing is touched.
        if ((dirtyFlags & 0x3L) != 0) {

            if ((dirtyFlags & 0x3L) != 0) {
                // With a null item the defaults above are bound: null texts, a null image, and 0
                // for both episode number and duration.
                if (item != null) {
                    // read item.episodeNumber
                    episodeNumber = item.episodeNumber;
                    // read item.title
                    title = item.title;
                    // read item.image
                    image = item.image;
                    // read item.duration
                    duration = item.duration;
                    // read item.lead
                    lead = item.lead;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, lead);
                pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding.bindEpisodeNumberAndDuration(this.episodeInfo, episodeNumber, duration);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.episodeTitle, title);
                pl.draribex.foapp.view.mobile.gui.binding.ImageBinding.setSrc(this.episodeView, image);
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
