package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import pl.prilatro.obvolor.portal.R;

/**
 * A view binding for the view_add_to_my_list_button.xml file.
 */
public final class ViewAddToMyListButtonBinding implements ViewBinding {

    /**
     * For views made by inflate this is the parent passed in, since the layout is inflated into
     * that parent and the parent is bound.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final ImageView icon;


    
    
    public ViewAddToMyListButtonBinding(
            @NonNull View rootView,
            @NonNull ImageView icon) {
        this.rootView = rootView;
        this.icon = icon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
    
    /**
     * Inflates a new view hierarchy from the specified xml resource. Throws
     * {@link NullPointerException} if {@code parent} is null.
     * 
     * @param inflater The LayoutInflater used to inflate the view.
     * @param parent The group the view will be added to.
     */
    @NonNull
    public static ViewAddToMyListButtonBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Parent is required because inflate adds the layout to it and bind then searches the
        // parent itself.
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.view_add_to_my_list_button, parent);
        return bind(parent);
    }

    /**
     * Binds the various widgets contained within an existing view hierarchy.
     * 
     * @param rootView The root of the xml resource view hierarchy.
     */
    @NonNull
    public static ViewAddToMyListButtonBinding bind(@NonNull View rootView) {
        String missingId;

        // icon
        ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
        // A missing icon fails at bind time, naming the resource in the message rather than
        // failing later at first use.
        if (icon == null) {
            missingId = rootView.getResources().getResourceName(R.id.icon);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ViewAddToMyListButtonBinding(rootView, icon);
    }
}
