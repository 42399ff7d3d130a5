/*
 * Keeps the inactivity dialog's four views in step with one nullable Integer, the time left to
 * react. Two dirty bits drive it: 0x1 is set by setTimeToReactRemaining and 0x2 by invalidateAll.
 * executeBindings rebinds the message on either bit, but sets the fixed button and title strings
 * only on 0x2. setVariable routes the generic variable id to the typed setter, so both paths end
 * in the same dirty bit, property notice and rebind request.
 */
package pl.draribex.foapp.view.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import pl.draribex.foapp.view.mobile.BR;
import pl.draribex.foapp.view.mobile.R;

public class PlaybackPlayerInactivityBindingImpl extends PlaybackPlayerInactivityBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the separator is found by id, in slot 4; slots 0 to 3 hold the root, title, message
        // and button, which are found by tag.
        sViewsWithIds.put(R.id.playerInactivityDialogTitleSeparator, 4);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public PlaybackPlayerInactivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public PlaybackPlayerInactivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.view.View) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.playerInactivityDialogButton.setTag(null);
        this.playerInactivityDialogMessage.setTag(null);
        this.playerInactivityDialogTitle.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, so the first pass fills every text, the message included, since mask 0x3
        // covers both bits.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0L | 0x2L;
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
        // Any other id returns false and leaves state unchanged; a non-Integer value for this id
        // fails the cast with a ClassCastException.
        if (BR.timeToReactRemaining == variableId) {
            setTimeToReactRemaining((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTimeToReactRemaining(@Nullable Integer TimeToReactRemaining) {
        this.mTimeToReactRemaining = TimeToReactRemaining;
        synchronized(this) {
            // OR-ing keeps any pending 0x2 bit, so a value set right after construction still gets
            // the full first pass.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the property changed, before the views are rebound.
        notifyPropertyChanged(BR.timeToReactRemaining);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer TimeToReactRemaining = mTimeToReactRemaining;
        java.lang.String timeToReactRemainingJavaLangObjectNull = null;
        if ((dirtyFlags & 0x3L) != 0) {

            // safeUnbox turns null into 0, so a null value shows as "0"; for 15 the text is "15".
            timeToReactRemainingJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(TimeToReactRemaining) + "";
        }
        if ((dirtyFlags & 0x2L) != 0) {

                // These are fixed resource strings that depend on no variable, so they are bound
                // only on a full invalidate.
                pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding.bindTextI18N(this.playerInactivityDialogButton, this.playerInactivityDialogButton.getResources().getString(R.string.limited_content_button));
                pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding.bindHtmlTextI18N(this.playerInactivityDialogTitle, this.playerInactivityDialogTitle.getResources().getString(R.string.limited_content_title));
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // The formatted count goes to bindHtmlI18NParameter as the parameter of the
                // message resource, and is refreshed whenever either bit is set.
                pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding.bindHtmlI18NParameter(this.playerInactivityDialogMessage, this.playerInactivityDialogMessage.getResources().getString(R.string.limited_content_message_body), timeToReactRemainingJavaLangObjectNull);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
