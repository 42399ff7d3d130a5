/*
 * Connects the seasons-and-episodes panel to its view model: two lists feed the RecyclerViews, and
 * the close button calls the model's close method. Four dirty bits steer executeBindings. They are
 * 0x1 for an episodes list change, 0x2 for a seasons list change, 0x4 for a newly set view model
 * and 0x8 for a full invalidate. Each list is observed through a numbered local field, 0 for
 * episodes and 1 for seasons, and its change notices reach onFieldChange and set only that list's
 * bit. A rebind re-reads the lists from the current model and re-registers the observers, so
 * replacing the model moves the listeners to its new lists.
 */
package pl.draribex.foapp.view.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import pl.draribex.foapp.view.mobile.BR;

public class PlaybackSeasonsEpisodesBindingImpl extends PlaybackSeasonsEpisodesBinding implements pl.draribex.foapp.view.mobile.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No views are looked up by id; mapBindings finds all four by tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    public final android.view.View.OnClickListener mCallback3;

    public PlaybackSeasonsEpisodesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public PlaybackSeasonsEpisodesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields: slot 0 observes episodesUiList and slot 1 observes seasonsUiList.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.close.setTag(null);
        this.episodeList.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // All four views were found by tag, so each tag is cleared once the references are kept.
        this.seasonsList.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new pl.draribex.foapp.view.mobile.generated.callback.OnClickListener(this, 1);
        // Bit 0x8 makes the first pass attach the click listener and bind both lists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0L | 0x8L;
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
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // A value of another type under this id fails the cast; any other id returns false.
            setViewModel((pl.draribex.foapp.view.mobile.gui.screen.playback.ott.series.viewmodel.PlaybackSeasonsEpisodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable pl.draribex.foapp.view.mobile.gui.screen.playback.ott.series.viewmodel.PlaybackSeasonsEpisodeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies in both masks 0xd and 0xe, so a new model makes both list blocks in
            // executeBindings re-read their lists.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEpisodesUiList((androidx.databinding.ObservableArrayList<pl.draribex.foapp.apputils.recyclerview.RenderableListItem>) object, fieldId);
            case 1 :
                return onChangeViewModelSeasonsUiList((androidx.databinding.ObservableArrayList<pl.draribex.foapp.view.mobile.gui.screen.playback.ott.series.renderer.item.SeasonTabItem>) object, fieldId);
        }
        // Unknown local field ids leave the flags untouched.
        return false;
    }
    public final boolean onChangeViewModelEpisodesUiList(androidx.databinding.ObservableArrayList<pl.draribex.foapp.apputils.recyclerview.RenderableListItem> ViewModelEpisodesUiList, int fieldId) {
        // Only BR._all notices mark the list dirty; any other field id returns false and changes
        // nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelSeasonsUiList(androidx.databinding.ObservableArrayList<pl.draribex.foapp.view.mobile.gui.screen.playback.ott.series.renderer.item.SeasonTabItem> ViewModelSeasonsUiList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 is outside 0xd, so a seasons change rebinds only seasonsList: 0x2 &
                    // 0xd is 0, while 0x2 & 0xe is 0x2.
                    mDirtyFlags |= 0x2L;
            }
            return true;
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
        androidx.databinding.ObservableArrayList<pl.draribex.foapp.apputils.recyclerview.RenderableListItem> viewModelEpisodesUiList = null;
        pl.draribex.foapp.view.mobile.gui.screen.playback.ott.series.viewmodel.PlaybackSeasonsEpisodeViewModel viewModel = mViewModel;
        androidx.databinding.ObservableArrayList<pl.draribex.foapp.view.mobile.gui.screen.playback.ott.series.renderer.item.SeasonTabItem> viewModelSeasonsUiList = null;

        // 0xf is the union of all four bits, so any pending change enters the read step.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x8 | 0x4 | 0x1: a full invalidate, a new model, or an episodes change.
            if ((dirtyFlags & 0xdL) != 0) {
                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    viewModelJavaLangObjectNull = (viewModel) != (null);



                    // With a null model the list stays null, and updateRegistration then removes
                    // the observer from the previous list.
                    if (viewModelJavaLangObjectNull) {
                            // read viewModel.episodesUiList
                            viewModelEpisodesUiList = viewModel.episodesUiList;
                    }
                // Points local field 0 at the current list, moving the observer off any list the
                // model no longer holds.
                updateRegistration(0, viewModelEpisodesUiList);
            }
            // 0xe is 0x8 | 0x4 | 0x2, the seasons counterpart of the mask above.
            if ((dirtyFlags & 0xeL) != 0) {
                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    viewModelJavaLangObjectNull = (viewModel) != (null);



                    if (viewModelJavaLangObjectNull) {
                            // read viewModel.seasonsUiList
                            viewModelSeasonsUiList = viewModel.seasonsUiList;
                    }
                updateRegistration(1, viewModelSeasonsUiList);
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener object never changes, so it is set only on a full invalidate, not when
            // the model changes.
            this.close.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // When there is no model, a null list is passed to bindList.
            pl.draribex.foapp.view.mobile.gui.binding.RecyclerViewBinding.bindList(this.episodeList, viewModelEpisodesUiList);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            pl.draribex.foapp.view.mobile.gui.binding.RecyclerViewBinding.bindList(this.seasonsList, viewModelSeasonsUiList);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        pl.draribex.foapp.view.mobile.gui.screen.playback.ott.series.viewmodel.PlaybackSeasonsEpisodeViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A click while no model is set does nothing.
        if (viewModelJavaLangObjectNull) {


            viewModel.close();
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
