/*
 * Binds the fragment_epg_live layout to typed references: a top-margin view, a SelectListView
 * filter, a label, a carbon ProgressBar and a RecyclerView under a ConstraintLayout root. Both
 * inflate overloads end in bind. bind looks up each child by id and either builds the holder or
 * throws, naming the first id it could not find. The constructor stores exactly what bind passes
 * it, so a holder built through bind has all six fields non-null.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import carbon.widget.ProgressBar;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.views.selectList.SelectListView;

public final class FragmentEpgLiveBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View epgScreenTopMargin;

  @NonNull
  public final SelectListView fragmentEpgFilter;

  @NonNull
  public final TextView fragmentEpgLabel;

  @NonNull
  public final ProgressBar fragmentEpgLoading;

  @NonNull
  public final RecyclerView fragmentEpgRecycler;

  public FragmentEpgLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull View epgScreenTopMargin, @NonNull SelectListView fragmentEpgFilter,
      @NonNull TextView fragmentEpgLabel, @NonNull ProgressBar fragmentEpgLoading,
      @NonNull RecyclerView fragmentEpgRecycler) {
    this.rootView = rootView;
    this.epgScreenTopMargin = epgScreenTopMargin;
    this.fragmentEpgFilter = fragmentEpgFilter;
    this.fragmentEpgLabel = fragmentEpgLabel;
    this.fragmentEpgLoading = fragmentEpgLoading;
    this.fragmentEpgRecycler = fragmentEpgRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEpgLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so no parent layout params apply and the caller must attach the
    // returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEpgLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root rather than the parent, and bind needs
    // the root, so attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_epg_live, parent, false);
    // When attachToParent is true, parent must be non-null or addView is called on null and
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEpgLiveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before every lookup, so after a break it still holds the id that failed; lookups
      // stop at the first miss.
      id = R.id.epg_screen_top_margin;
      View epgScreenTopMargin = ViewBindings.findChildViewById(rootView, id);
      if (epgScreenTopMargin == null) {
        break missingId;
      }

      id = R.id.fragment_epg_filter;
      SelectListView fragmentEpgFilter = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEpgFilter == null) {
        break missingId;
      }

      id = R.id.fragment_epg_label;
      TextView fragmentEpgLabel = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEpgLabel == null) {
        break missingId;
      }

      id = R.id.fragment_epg_loading;
      ProgressBar fragmentEpgLoading = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEpgLoading == null) {
        break missingId;
      }

      id = R.id.fragment_epg_recycler;
      RecyclerView fragmentEpgRecycler = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEpgRecycler == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException even
      // when all five children were found.
      return new FragmentEpgLiveBinding((ConstraintLayout) rootView, epgScreenTopMargin,
          fragmentEpgFilter, fragmentEpgLabel, fragmentEpgLoading, fragmentEpgRecycler);
    }
    // For example, if the margin and filter are found but the label is not, id is still
    // fragment_epg_label and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
