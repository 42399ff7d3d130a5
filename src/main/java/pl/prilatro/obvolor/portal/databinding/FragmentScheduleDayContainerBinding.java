/*
 * Holds typed references to the schedule day container layout: a ScrollView root and a single
 * LinearLayout, day_container. inflate inflates the layout detached, optionally adds it to a
 * parent, and passes it to bind. bind looks up the one child and throws with that id's resource
 * name if it is missing.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.prilatro.obvolor.portal.R;

public final class FragmentScheduleDayContainerBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final LinearLayout dayContainer;

    public FragmentScheduleDayContainerBinding(@NonNull ScrollView rootView,
            @NonNull LinearLayout dayContainer) {
        this.rootView = rootView;
        this.dayContainer = dayContainer;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentScheduleDayContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentScheduleDayContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false means bind gets the layout root. When attachToParent
        // is true, parent must be non-null for the addView call.
        View root = inflater.inflate(R.layout.fragment_schedule_day_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentScheduleDayContainerBinding bind(@NonNull View rootView) {
        int id;
        // With only one lookup, the error path below can only ever report R.id.day_container.
        missingId: {
            id = R.id.day_container;
            LinearLayout dayContainer = ViewBindings.findChildViewById(rootView, id);
            if (dayContainer == null) {
                break missingId;
            }

            // Casting the root to ScrollView requires the layout to keep a ScrollView root;
            // otherwise ClassCastException is thrown.
            return new FragmentScheduleDayContainerBinding((ScrollView) rootView, dayContainer);
        }
        // Uses the readable resource name of the missing id for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
