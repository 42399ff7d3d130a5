/*
 * Binds the start-over-live dialog: four fixed localized texts and two button listeners that
 * forward clicks to a StartOverLiveProgrammeDialog. setDialog marks bit 0x1 and invalidateAll
 * marks 0x2. executeBindings reads and clears the bits under the lock, loads the strings only on
 * 0x2 and rebuilds the listeners on either bit. The listener objects are created once per binding
 * and re-pointed at the current dialog on each rebind.
 */
package pl.draribex.foapp.view.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import pl.draribex.foapp.view.mobile.BR;
import pl.draribex.foapp.view.mobile.R;

public class PlaybackStartOverLiveDialogBindingImpl extends PlaybackStartOverLiveDialogBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression are found by id and placed in slots 5 to
        // 8. Slots 0 to 4 are the tagged views, which gives the nine slots passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline_start, 5);
        sViewsWithIds.put(R.id.guideline_end, 6);
        sViewsWithIds.put(R.id.guideline_horizontal, 7);
        sViewsWithIds.put(R.id.tvIcon, 8);
    }
    // listeners
    public pl.draribex.foapp.view.mobile.databinding.PlaybackStartOverLiveDialogBindingImpl.OnClickListenerImpl mDialogOnClickStartFromBeginningAndroidViewViewOnClickListener;
    /**
     * Cache for the bookmark listener. Like the start-from-beginning cache above it, it is created
     * on the first rebind that has a dialog and reused afterwards.
     */
    public pl.draribex.foapp.view.mobile.databinding.PlaybackStartOverLiveDialogBindingImpl.OnClickListenerImpl1 mDialogOnClickStartFromBookmarkAndroidViewViewOnClickListener;

    public PlaybackStartOverLiveDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public PlaybackStartOverLiveDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order differs from the base constructor's order: description is slot 2 and
        // title slot 1, and the guidelines come from slots 6, 7 and 5.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            );
        // Only the five tagged views have their tags cleared; the views found by id in slots 5 to
        // 8 are left untouched.
        this.container.setTag(null);
        this.description.setTag(null);
        this.negativeButton.setTag(null);
        this.positiveButton.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full pass. It covers the strings directly and the listeners
                // through mask 0x3.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.dialog == variableId) {
            setDialog((pl.draribex.foapp.view.mobile.gui.screen.playback.ott.bookmark.StartOverLiveProgrammeDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDialog(@Nullable pl.draribex.foapp.view.mobile.gui.screen.playback.ott.bookmark.StartOverLiveProgrammeDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dialog);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: setDialog(d) leaves only bit 0x1 set. 0x1 & 0x2 is zero, so no strings are
        // reloaded. 0x1 & 0x3 is nonzero, so both buttons get listeners pointing at d.
        pl.draribex.foapp.view.mobile.gui.screen.playback.ott.bookmark.StartOverLiveProgrammeDialog dialog = mDialog;
        OnClickListenerImpl dialogOnClickStartFromBeginning = null;
        OnClickListenerImpl1 dialogOnClickStartFromBookmark = null;
        java.lang.String stringResourceId1 = null;
        java.lang.String stringResourceId2 = null;
        java.lang.String stringResourceId3 = null;
        java.lang.String stringResourceId = null;

        if ((dirtyFlags & 0x2L) != 0) {
            // Each string is read from the resources of the view it will label.
            stringResourceId = description.getResources().getString(R.string.player_continue_watching_live_description);
            stringResourceId1 = negativeButton.getResources().getString(R.string.player_continue_watching_live_reject);
            stringResourceId2 = positiveButton.getResources().getString(R.string.player_continue_watching_live_confirm);
            stringResourceId3 = title.getResources().getString(R.string.player_continue_watching_live_title);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null dialog both locals stay null. Otherwise each cached listener is created
            // if it is absent, and setValue returns it pointing at dialog.
            if (dialog != null) {
                // read (dialog::onClickStartFromBeginning)
                dialogOnClickStartFromBeginning = (((mDialogOnClickStartFromBeginningAndroidViewViewOnClickListener == null) ? (mDialogOnClickStartFromBeginningAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mDialogOnClickStartFromBeginningAndroidViewViewOnClickListener).setValue(dialog));
                // read (dialog::onClickStartFromBookmark)
                dialogOnClickStartFromBookmark = (((mDialogOnClickStartFromBookmarkAndroidViewViewOnClickListener == null) ? (mDialogOnClickStartFromBookmarkAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mDialogOnClickStartFromBookmarkAndroidViewViewOnClickListener).setValue(dialog));
            }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding.bindTextI18N(this.description, stringResourceId);
            pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding.bindTextI18N(this.negativeButton, stringResourceId1);
            pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding.bindTextI18N(this.positiveButton, stringResourceId2);
            pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding.bindTextI18N(this.title, stringResourceId3);
        }
        // The negative button ends up calling onClickStartFromBeginning and the positive one calls
        // onClickStartFromBookmark on the dialog.
        if ((dirtyFlags & 0x3L) != 0) {
            // listeners are null while no dialog is set
            this.negativeButton.setOnClickListener(dialogOnClickStartFromBeginning);
            this.positiveButton.setOnClickListener(dialogOnClickStartFromBookmark);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The dialog from the last rebind. setValue returns null instead of this when given null,
         * so a cleared dialog detaches the button's listener rather than leaving one with no
         * target.
         */
        public pl.draribex.foapp.view.mobile.gui.screen.playback.ott.bookmark.StartOverLiveProgrammeDialog value;
        public OnClickListenerImpl setValue(pl.draribex.foapp.view.mobile.gui.screen.playback.ott.bookmark.StartOverLiveProgrammeDialog value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickStartFromBeginning(arg0); 
        }
    }
    /**
     * Follows the same pattern as the listener above but forwards to onClickStartFromBookmark, for
     * the positive button.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        public pl.draribex.foapp.view.mobile.gui.screen.playback.ott.bookmark.StartOverLiveProgrammeDialog value;
        public OnClickListenerImpl1 setValue(pl.draribex.foapp.view.mobile.gui.screen.playback.ott.bookmark.StartOverLiveProgrammeDialog value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickStartFromBookmark(arg0); 
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog
        flag 1 (0x2L): null
    flag mapping end*/
}
