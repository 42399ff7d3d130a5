/*
 * Ties the playback fragment's layout to its view fields and sets the text of its two
 * resume-choice buttons. The constructor pair finds every needed view in one walk of the layout
 * tree and hands them to the parent class. It then calls invalidateAll, so the first
 * executeBindings pass sets the labels. The layout has no bound variables and no observed fields.
 * The single dirty bit 0x1, set only by invalidateAll, is therefore the whole rebind state and
 * guards that one text step.
 */
package pl.draribex.foapp.view.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import pl.draribex.foapp.view.mobile.R;

public class PlaybackOttFragmentBindingImpl extends PlaybackOttFragmentBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots 3 to 14 of the bindings array; slots 0 to 2 are filled by view
        // tag instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.surfaceContainer, 3);
        sViewsWithIds.put(R.id.videoFrame, 4);
        sViewsWithIds.put(R.id.videoSurface, 5);
        sViewsWithIds.put(R.id.subtitles, 6);
        sViewsWithIds.put(R.id.controls, 7);
        sViewsWithIds.put(R.id.settings, 8);
        sViewsWithIds.put(R.id.buffering, 9);
        sViewsWithIds.put(R.id.askUserAboutBookmarkBackground, 10);
        sViewsWithIds.put(R.id.askUserAboutBookmark, 11);
        sViewsWithIds.put(R.id.prePlaybackBoard, 12);
        sViewsWithIds.put(R.id.bitrate, 13);
        sViewsWithIds.put(R.id.touchLayer, 14);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public PlaybackOttFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the size of the bindings array: slot 0 for the root plus 14 views, matching the
        // highest index read, 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public PlaybackOttFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ProgressBar) bindings[9]
            , (pl.draribex.ixdador.ui.ControlsView) bindings[7]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (pl.draribex.foapp.view.mobile.gui.views.VideoSplashView) bindings[12]
            , (pl.draribex.ixdador.ui.SettingsView) bindings[8]
            , (pl.draribex.ixdador.ui.SubtitlesLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[3]
            , (android.view.View) bindings[14]
            , (androidx.media3.ui.AspectRatioFrameLayout) bindings[4]
            , (android.view.SurfaceView) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root and the two buttons were located by tag, so their tags are cleared once the
        // references are held.
        this.mboundView0.setTag(null);
        this.playFromBeginning.setTag(null);
        this.playFromBookmark.setTag(null);
        setRootTag(root);
        // Marks the labels dirty and requests a rebind, so the button text is set on the first
        // binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with 0x1, the only bit executeBindings
                // reads.
                mDirtyFlags = 0L | 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout has no variables, so nothing is stored and the call reports true for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                // There are no observed fields, so no change notice ever marks this binding dirty.
                return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a rebind request that arrives
            // during the text updates sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

                // Both labels come from string resources and go through the app's bindTextI18N
                // helper rather than a plain setText.
                pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding.bindTextI18N(this.playFromBeginning, this.playFromBeginning.getResources().getString(R.string.video_start_from_beginning));
                pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding.bindTextI18N(this.playFromBookmark, this.playFromBookmark.getResources().getString(R.string.video_start_from_bookmark));
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
