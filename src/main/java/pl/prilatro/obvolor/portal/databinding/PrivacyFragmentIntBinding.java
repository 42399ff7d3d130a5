/*
 * Declares the typed view holder for the privacy_fragment_int layout: four public final view
 * fields, each set once by the constructor, plus static inflate and bind entry points. The
 * overloads without a component fetch DataBindingUtil's default component and delegate to the
 * deprecated overloads that take one. Those overloads either inflate R.layout.privacy_fragment_int
 * through ViewDataBinding.inflateInternal or bind an existing view to that layout. The concrete
 * subclass resolves the views and sets the button labels.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.ui.FixedWebView;

public abstract class PrivacyFragmentIntBinding extends ViewDataBinding {
    /**
     * Holds the binding object of the included loading layout rather than a raw view.
     */
    @NonNull
    public final LoadingBinding loading;

    @NonNull
    public final TextView negative;

    @NonNull
    public final TextView positive;

    @NonNull
    public final FixedWebView webView;

    /**
     * The subclass passes the views already resolved from the layout, along with the count of
     * observed local fields, which it gives as 0.
     */
    public PrivacyFragmentIntBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     LoadingBinding loading, TextView negative, TextView positive,
                                     FixedWebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loading = loading;
        this.negative = negative;
        this.positive = positive;
        this.webView = webView;
    }

    @NonNull
    public static PrivacyFragmentIntBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root,
                                                    boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PrivacyFragmentIntBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and false, so the inflated root is left detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PrivacyFragmentIntBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PrivacyFragmentIntBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot,
                                                    @Nullable Object component) {
        // Every inflate overload ends here with the fixed layout id, so any change of layout
        // resource is made in this method and the one below.
        return ViewDataBinding.<PrivacyFragmentIntBinding>inflateInternal(inflater, R.layout.privacy_fragment_int, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PrivacyFragmentIntBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable Object component) {
        return ViewDataBinding.<PrivacyFragmentIntBinding>inflateInternal(inflater, R.layout.privacy_fragment_int, null, false, component);
    }

    @Deprecated
    public static PrivacyFragmentIntBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from privacy_fragment_int, so that the lookup
        // yields this binding type.
        return (PrivacyFragmentIntBinding)bind(component, view, R.layout.privacy_fragment_int);
    }
}
