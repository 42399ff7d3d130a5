/*
 * Binds a bookmark-resume dialog view: a background image and two buttons, one restarting playback
 * and one resuming at a bookmark whose time appears in its label. Each of the three setters stores
 * a value, raises one dirty bit and requests a rebind. executeBindings later takes and clears all
 * bits under the lock and updates only the views whose masks match. Clicks arrive through two
 * numbered OnClickListener callbacks in _internalCallbackOnClick, which forwards them to whatever
 * dialog mF holds at the moment of the click.
 */
package pl.draribex.foapp.view.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import pl.draribex.foapp.view.mobile.BR;
import pl.draribex.foapp.view.mobile.R;
import pl.draribex.foapp.view.mobile.generated.callback.OnClickListener;

public class PlaybackStartFromBookmarkBindingImpl extends PlaybackStartFromBookmarkBinding implements OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView mboundView1;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton mboundView2;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton mboundView3;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;

    public PlaybackStartFromBookmarkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * Expects bindings to hold four views from mapBindings: the root FrameLayout at index 0, the
     * image at 1, the start-from-beginning button at 2 and the bookmark button at 3. Each view's
     * tag is cleared once it is taken, and invalidateAll at the end schedules the first full bind.
     */
    public PlaybackStartFromBookmarkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatButton) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatButton) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // The ids 1 and 2 are what _internalCallbackOnClick receives to tell the two buttons
        // apart.
        mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 means a full pass. It is assigned rather than ORed, so the all-ones
                // starting value of mDirtyFlags is dropped here during construction. Every mask
                // tested in executeBindings includes 0x8, so this bit rebinds every view.
                mDirtyFlags = 0x8L;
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

    /**
     * Returns false for any id other than the three known variables and changes nothing. The value
     * for bookmarkTimeSec must be a non-null Integer because the cast unboxes it.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.bookmarkTimeSec == variableId) {
            setBookmarkTimeSec((int) variable);
        }
        else if (BR.bgImgUri == variableId) {
            setBgImgUri((java.lang.String) variable);
        }
        else if (BR.f == variableId) {
            setF((pl.draribex.foapp.view.mobile.gui.screen.playback.ott.bookmark.StartFromBookmarkDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBookmarkTimeSec(int BookmarkTimeSec) {
        this.mBookmarkTimeSec = BookmarkTimeSec;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bookmarkTimeSec);
        super.requestRebind();
    }
    public void setBgImgUri(@Nullable java.lang.String BgImgUri) {
        this.mBgImgUri = BgImgUri;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.bgImgUri);
        super.requestRebind();
    }
    /**
     * No mask in executeBindings tests bit 0x4. The click handlers read mF only when a click
     * happens, so a new dialog needs no view update.
     */
    public void setF(@Nullable pl.draribex.foapp.view.mobile.gui.screen.playback.ott.bookmark.StartFromBookmarkDialog F) {
        this.mF = F;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.f);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Because the flags are read and zeroed inside one lock, a setter that races with this
        // method either lands in this pass or leaves its bit for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int bookmarkTimeSec = mBookmarkTimeSec;
        // Holds the formatted duration text despite its name. It stays null only when the 0x9
        // branch that uses it is skipped as well.
        String stringResourceId = null;
        java.lang.String bgImgUri = mBgImgUri;

        // Example: after setBookmarkTimeSec(90) only bit 0x1 is set. 0x1 & 0x9 is nonzero, so the
        // duration is formatted and the bookmark label is rebuilt. 0x1 & 0xa and 0x1 & 0x8 are
        // zero, so the image and the listeners stay as they are.
        if ((dirtyFlags & 0x9L) != 0) {
            // read StringUtils.formatDurationFromSecondsWithNames(bookmarkTimeSec, false)
            stringResourceId = pl.draribex.foapp.app.StringUtils.formatDurationFromSecondsWithNames(bookmarkTimeSec, false);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            pl.draribex.foapp.view.mobile.gui.binding.ImageBinding.setSrc(this.mboundView1, bgImgUri);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView2.setOnClickListener(mCallback1);
            // This label and both listeners depend on no variable, so they are set only on the
            // full pass flagged by 0x8.
            pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding.bindTextI18N(this.mboundView2, mboundView2.getResources().getString(R.string.video_start_from_beginning));
            this.mboundView3.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding.bindTextI18NParameter(this.mboundView3, mboundView3.getResources().getString(R.string.video_start_from_bookmark), stringResourceId);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId 1 comes from the start-from-beginning button and 2 from the bookmark button.
        // When no dialog is set, the click is ignored.
        if (sourceId == 1) {
            // localize variables for thread safety
            pl.draribex.foapp.view.mobile.gui.screen.playback.ott.bookmark.StartFromBookmarkDialog f = mF;
            // f != null
            boolean fJavaLangObjectNull = false;
            fJavaLangObjectNull = (f) != (null);
            if (fJavaLangObjectNull) {
                f.onClickStartFromBeginning();
            }
        }
        else if (sourceId == 2) {
            // localize variables for thread safety
            pl.draribex.foapp.view.mobile.gui.screen.playback.ott.bookmark.StartFromBookmarkDialog f = mF;
            // f != null
            boolean fJavaLangObjectNull = false;
            fJavaLangObjectNull = (f) != (null);
            if (fJavaLangObjectNull) {
                f.onClickStartFromBookmark();
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bookmarkTimeSec
        flag 1 (0x2L): bgImgUri
        flag 2 (0x4L): f
        flag 3 (0x8L): null
    flag mapping end*/
}
