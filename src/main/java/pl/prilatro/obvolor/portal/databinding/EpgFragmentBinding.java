/*
 * Binds the epg_fragment layout to typed fields without binding expressions: the root
 * RelativeLayout, two frames, the left and right images, a ViewPagerOut pager, and the bindings of
 * the included loading and toolbar layouts. inflate builds the view tree and hands it to bind.
 * bind looks up each required child by id and fails with the missing id's resource name if any
 * lookup returns null. Both included layouts are bound by their own bind methods, so a view
 * missing inside them surfaces from there.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.views.ViewPagerOut;

public final class EpgFragmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView left;

  @NonNull
  public final LoadingTransBinding loading;

  @NonNull
  public final FrameLayout mainEpgFrame;

  @NonNull
  public final ViewPagerOut programsPager;

  @NonNull
  public final ImageView right;

  @NonNull
  public final ToolbarWithCenteredTitleBinding toolbar;

  public EpgFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView left,
      @NonNull LoadingTransBinding loading, @NonNull FrameLayout mainEpgFrame,
      @NonNull ViewPagerOut programsPager, @NonNull ImageView right,
      @NonNull ToolbarWithCenteredTitleBinding toolbar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.left = left;
    this.loading = loading;
    this.mainEpgFrame = mainEpgFrame;
    this.programsPager = programsPager;
    this.right = right;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpgFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root stays detached and the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpgFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and the root added afterward, so parent must be
    // non-null whenever attachToParent is true; otherwise addView throws NullPointerException.
    View root = inflater.inflate(R.layout.epg_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpgFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out of this block leaves id pointing at the
    // first view that was not found. For example, a layout lacking R.id.right fails with that name
    // after the four earlier lookups succeed.
    missingId: {
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.left;
      ImageView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // The loading include is found as a plain View and then wrapped by its own binding.
      LoadingTransBinding binding_loading = LoadingTransBinding.bind(loading);

      id = R.id.main_epg_frame;
      FrameLayout mainEpgFrame = ViewBindings.findChildViewById(rootView, id);
      if (mainEpgFrame == null) {
        break missingId;
      }

      id = R.id.programsPager;
      ViewPagerOut programsPager = ViewBindings.findChildViewById(rootView, id);
      if (programsPager == null) {
        break missingId;
      }

      id = R.id.right;
      ImageView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarWithCenteredTitleBinding binding_toolbar = ToolbarWithCenteredTitleBinding.bind(toolbar);

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new EpgFragmentBinding((RelativeLayout) rootView, fragmentContainer, left,
          binding_loading, mainEpgFrame, programsPager, right, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
