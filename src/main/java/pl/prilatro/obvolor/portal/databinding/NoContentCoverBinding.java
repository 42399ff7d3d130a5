/*
 * Wraps the no_content_cover layout. Its root view is the only bound view, so rootView and
 * noContentCover are the same object.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pl.prilatro.obvolor.portal.R;

public final class NoContentCoverBinding implements ViewBinding {

    @NonNull
    public final View rootView;

    @NonNull
    public final View noContentCover;

    public NoContentCoverBinding(@NonNull View rootView, @NonNull View noContentCover) {
        this.rootView = rootView;
        this.noContentCover = noContentCover;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static NoContentCoverBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoContentCoverBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is always inflated unattached and added afterwards, so the root returned is the
        // new view and not the parent. When attachToParent is true, parent must be non-null or
        // addView fails.
        View root = inflater.inflate(R.layout.no_content_cover, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NoContentCoverBinding bind(@NonNull View rootView) {
        // The @NonNull annotation is not checked at run time, so a null view is rejected here with
        // a named exception.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The layout has no child to look up, because the cover is the root itself.
        View noContentCover = rootView;

        return new NoContentCoverBinding((View) rootView, noContentCover);
    }
}
