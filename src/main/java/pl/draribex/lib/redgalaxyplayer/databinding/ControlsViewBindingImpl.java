/*
 * Builds a ControlsViewBinding from an inflated controls_view root. mapBindings walks the view
 * tree once and fills a 28-slot array, putting the root in slot 0 and each view with an id into
 * the slot that sViewsWithIds gives it; the constructor then casts each slot to its field type. No
 * variables or observed fields are declared, so the rebind cycle only sets and clears one dirty
 * flag, shared by invalidateAll, hasPendingBindings and executeBindings.
 */
package pl.draribex.lib.redgalaxyplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.draribex.lib.redgalaxyplayer.R;

public class ControlsViewBindingImpl extends ControlsViewBinding {

    /**
     * No included layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view resource ids to slots 1 through 27; slot 0 holds the root, which is why the array
     * needs 28 slots.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.debugTextview, 1);
        sViewsWithIds.put(R.id.touchReceiver, 2);
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.controlsContainer, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.centerButtonsContainer, 6);
        sViewsWithIds.put(R.id.seekBackButton, 7);
        sViewsWithIds.put(R.id.playPauseBigButton, 8);
        sViewsWithIds.put(R.id.seekForwardButton, 9);
        sViewsWithIds.put(R.id.ageRatingTextView, 10);
        sViewsWithIds.put(R.id.title, 11);
        sViewsWithIds.put(R.id.episodeNumber, 12);
        sViewsWithIds.put(R.id.actionButtonsContainer, 13);
        sViewsWithIds.put(R.id.skipIntroButton, 14);
        sViewsWithIds.put(R.id.watchCreditsButton, 15);
        sViewsWithIds.put(R.id.nextEpisodeButton, 16);
        sViewsWithIds.put(R.id.preview, 17);
        sViewsWithIds.put(R.id.dummy_controls_bar, 18);
        sViewsWithIds.put(R.id.controlsBar, 19);
        sViewsWithIds.put(R.id.playPauseButton, 20);
        sViewsWithIds.put(R.id.playFromBeginningButton, 21);
        sViewsWithIds.put(R.id.playbackProgress, 22);
        sViewsWithIds.put(R.id.jumpToNextItemButton, 23);
        sViewsWithIds.put(R.id.showRelatedItemsButton, 24);
        sViewsWithIds.put(R.id.progressTime, 25);
        sViewsWithIds.put(R.id.liveButton, 26);
        sViewsWithIds.put(R.id.playbackSettingsButton, 27);
    }

    /**
     * Starts with every bit set, so the binding counts as pending before the constructor body
     * runs; invalidateAll then narrows it to 1.
     */
    public long mDirtyFlags = -1;
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public ControlsViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    public ControlsViewBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 0 is the local field count. Each cast must match the view class in the layout, or a
        // ClassCastException is thrown here; for example slot 13 must be a LinearLayoutCompat
        // because it becomes actionButtonsContainer.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[19]
            , (androidx.constraintlayout.widget.Group) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.view.View) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[26]
            , (androidx.appcompat.widget.AppCompatButton) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.media3.ui.DefaultTimeBar) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[27]
            , (android.widget.ImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (androidx.appcompat.widget.AppCompatButton) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (pl.draribex.ixdador.ui.PlayerTouchReceiver) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[15]
            );
        // Slot 0 always holds the root, here a FrameLayout.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The mapper's tag check runs before this constructor, so the root's plain tag can now be
        // replaced by a fixed string that other code can search for.
        this.mboundView0.setTag("controlsContainerFrame");
        // Stores this binding on the root view so the binding can later be found from the view.
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, which later runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags in this class happens under the binding's own lock.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means work is pending; once executeBindings has cleared the flags, this
            // returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared for this layout, so every id is reported as accepted and
        // nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is bound from variables, so running the bindings only clears the dirty flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
