/*
 * Binds the offline_button_menu_dialog layout, a LinearLayoutCompat that holds five
 * AppCompatButtons and an included fat_line layout. inflate creates the tree and calls bind. bind
 * looks up the action, cancel, delete, fat line, show info and show more views in that order. It
 * stops at the first one not found and throws a NullPointerException naming its ID. The fat line
 * is found as a plain View and wrapped with FatLineBinding.bind, so its field gives that included
 * layout's own binding instead of a view.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.prilatro.obvolor.portal.R;

public final class OfflineButtonMenuDialogBinding implements ViewBinding {

    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatButton actionBtn;

    @NonNull
    public final AppCompatButton cancelBtn;

    @NonNull
    public final AppCompatButton deleteBtn;

    /**
     * The binding of the included fat_line layout, through which its inner views are reached.
     */
    @NonNull
    public final FatLineBinding fatLine;

    @NonNull
    public final AppCompatButton showInfoBtn;

    @NonNull
    public final AppCompatButton showMoreBtn;

    public OfflineButtonMenuDialogBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatButton actionBtn, @NonNull AppCompatButton cancelBtn,
            @NonNull AppCompatButton deleteBtn, @NonNull FatLineBinding fatLine,
            @NonNull AppCompatButton showInfoBtn, @NonNull AppCompatButton showMoreBtn) {
        this.rootView = rootView;
        this.actionBtn = actionBtn;
        this.cancelBtn = cancelBtn;
        this.deleteBtn = deleteBtn;
        this.fatLine = fatLine;
        this.showInfoBtn = showInfoBtn;
        this.showMoreBtn = showMoreBtn;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static OfflineButtonMenuDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OfflineButtonMenuDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added afterwards, so parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.offline_button_menu_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OfflineButtonMenuDialogBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up, so that after a break the exception can name the missing
        // view.
        int id;
        missingId: {
            id = R.id.action_btn;
            AppCompatButton actionBtn = ViewBindings.findChildViewById(rootView, id);
            if (actionBtn == null) {
                break missingId;
            }

            id = R.id.cancel_btn;
            AppCompatButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.delete_btn;
            AppCompatButton deleteBtn = ViewBindings.findChildViewById(rootView, id);
            if (deleteBtn == null) {
                break missingId;
            }

            id = R.id.fat_line;
            // The root of the included layout carries the fat_line ID, so it is found like any
            // other child before being wrapped.
            View fatLine = ViewBindings.findChildViewById(rootView, id);
            if (fatLine == null) {
                break missingId;
            }
            // Wrapping happens straight after the lookup, before the show info and show more
            // buttons are checked.
            FatLineBinding binding_fatLine = FatLineBinding.bind(fatLine);

            id = R.id.show_info_btn;
            AppCompatButton showInfoBtn = ViewBindings.findChildViewById(rootView, id);
            if (showInfoBtn == null) {
                break missingId;
            }

            id = R.id.show_more_btn;
            AppCompatButton showMoreBtn = ViewBindings.findChildViewById(rootView, id);
            if (showMoreBtn == null) {
                break missingId;
            }

            // The cast expects the layout root to be a LinearLayoutCompat, and another root type
            // throws ClassCastException.
            return new OfflineButtonMenuDialogBinding((LinearLayoutCompat) rootView, actionBtn,
                    cancelBtn, deleteBtn, binding_fatLine, showInfoBtn, showMoreBtn);
        }
        // getResourceName turns the ID left in id into its package:type/name form, which then
        // appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
