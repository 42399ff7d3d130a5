/*
 * Binds four fixed localized strings into a confirmation dialog about downloading over a mobile
 * network: the title, the description, and the accept and cancel buttons. The constructor maps
 * five views from the root and calls invalidateAll, which sets the single dirty bit and requests a
 * rebind. executeBindings then takes and clears the flags under the object's lock. When bit 0x1
 * was set, it pushes each resource string through TextViewBinding.bindTextI18N. There are no
 * variables or observed fields, so setVariable and onFieldChange ignore their arguments.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding;
import pl.prilatro.obvolor.portal.R;

public class WarningMobileNetworkDataDialogBindingImpl extends WarningMobileNetworkDataDialogBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    public WarningMobileNetworkDataDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are mapped. The second constructor casts index 0 to the root FrameLayout, and
        // 1 to 4 to the title, description, cancel and accept views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public WarningMobileNetworkDataDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, so no field change can ever mark this
        // binding dirty.
        super(bindingComponent, root, 0,
            (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.acceptedButton.setTag(null);
        this.description.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.notAcceptedButton.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Sets the dirty bit so the strings are written on the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is ever used, and it means "rebind all four texts".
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id and value are ignored, and the method still reports true.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared in one locked step. An invalidateAll that arrives during
        // binding sets the bit again and schedules another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Each string is looked up through its own view's resources, so it follows that view's
            // configuration.
            TextViewBinding.bindTextI18N(this.acceptedButton, acceptedButton.getResources().getString(R.string.download));
            TextViewBinding.bindTextI18N(this.description, description.getResources().getString(R.string.download_via_mobile_network_confirm_message));
            TextViewBinding.bindTextI18N(this.notAcceptedButton, notAcceptedButton.getResources().getString(R.string.cancel));
            TextViewBinding.bindTextI18N(this.title, title.getResources().getString(R.string.download_via_mobile_network_confirm_title));
        }
    }
}
