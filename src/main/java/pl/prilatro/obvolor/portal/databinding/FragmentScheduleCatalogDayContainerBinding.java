/*
 * Holds typed references to the catalog day container layout: a RecyclerView of channels, a day
 * title and a nested LoadingBinding under a ConstraintLayout root. inflate creates the view
 * detached and passes it to bind. bind finds channelsViews, dayTitle and loading_indicator in that
 * order and throws on the first id it cannot find.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.prilatro.obvolor.portal.R;

public final class FragmentScheduleCatalogDayContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView channelsViews;

  @NonNull
  public final AppCompatTextView dayTitle;

  @NonNull
  public final LoadingBinding loadingIndicator;

  public FragmentScheduleCatalogDayContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView channelsViews, @NonNull AppCompatTextView dayTitle,
      @NonNull LoadingBinding loadingIndicator) {
    this.rootView = rootView;
    this.channelsViews = channelsViews;
    this.dayTitle = dayTitle;
    this.loadingIndicator = loadingIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleCatalogDayContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleCatalogDayContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflated view detached, so the returned root is the layout's
    // own view; any attaching is done by the addView call below.
    View root = inflater.inflate(R.layout.fragment_schedule_catalog_day_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleCatalogDayContainerBinding bind(@NonNull View rootView) {
    int id;
    // If a lookup comes back null, control leaves this block with id set to the failing id. For
    // example, a missing R.id.dayTitle is reported after channelsViews was found.
    missingId: {
      id = R.id.channelsViews;
      RecyclerView channelsViews = ViewBindings.findChildViewById(rootView, id);
      if (channelsViews == null) {
        break missingId;
      }

      id = R.id.dayTitle;
      AppCompatTextView dayTitle = ViewBindings.findChildViewById(rootView, id);
      if (dayTitle == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      // The included loading layout is found as a plain View and then wrapped into its own
      // binding.
      View loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }
      LoadingBinding binding_loadingIndicator = LoadingBinding.bind(loadingIndicator);

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentScheduleCatalogDayContainerBinding((ConstraintLayout) rootView,
          channelsViews, dayTitle, binding_loadingIndicator);
    }
    // Builds the message from the resource name of the id that failed, not from its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
