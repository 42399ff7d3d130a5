/*
 * Holds the five views of the download-quality dialog body: title, quality list, loading spinner,
 * cancel button and download button. It also provides static ways to create the binding. Each
 * overload without a component fills in DataBindingUtil's default component and forwards to a
 * deprecated Object-typed overload. That overload passes R.layout.offline_options_dialog_int to
 * ViewDataBinding, which returns the subclass that matches the layout.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import pl.prilatro.obvolor.portal.R;

/**
 * Data-binding base for R.layout.offline_options_dialog_int, the body of the download quality
 * dialog that offline_options_dialog includes.
 */
public abstract class OfflineOptionsDialogIntBinding extends ViewDataBinding {
    @NonNull
    public final Button cancel;

    @NonNull
    public final Button download;

    @NonNull
    public final ProgressBar loading;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView title;

    /**
     * Subclasses pass views cast from their mapped array, and this constructor only stores them.
     * The parameter order is cancel, download, loading, recyclerView, title, and a subclass must
     * follow it or views land in the wrong fields.
     */
    public OfflineOptionsDialogIntBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          Button cancel, Button download, ProgressBar loading,
                                          RecyclerView recyclerView, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancel = cancel;
        this.download = download;
        this.loading = loading;
        this.recyclerView = recyclerView;
        this.title = title;
    }

    @NonNull
    public static OfflineOptionsDialogIntBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component, which is null unless one was registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OfflineOptionsDialogIntBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static OfflineOptionsDialogIntBinding bind(@NonNull View view) {
        // Wraps a view that was already inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OfflineOptionsDialogIntBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot,
                                                         @Nullable Object component) {
        // When attachToRoot is true the inflated body is added to root, and the returned binding
        // refers to the body's own root.
        return ViewDataBinding.<OfflineOptionsDialogIntBinding>inflateInternal(inflater, R.layout.offline_options_dialog_int, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static OfflineOptionsDialogIntBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable Object component) {
        // With no parent given, the layout parameters of the body's root stay unresolved until it
        // is attached.
        return ViewDataBinding.<OfflineOptionsDialogIntBinding>inflateInternal(inflater, R.layout.offline_options_dialog_int, null, false, component);
    }

    @Deprecated
    public static OfflineOptionsDialogIntBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from offline_options_dialog_int.
        return (OfflineOptionsDialogIntBinding)bind(component, view, R.layout.offline_options_dialog_int);
    }
}
