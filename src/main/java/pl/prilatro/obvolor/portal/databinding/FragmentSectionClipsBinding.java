/*
 * Wraps the clips section layout: a LinearLayout root with a clips RecyclerView and a section
 * title. inflate inflates R.layout.fragment_section_clips and hands the root to bind. bind looks
 * up both children in order and throws a NullPointerException naming the first missing ID, so a
 * returned binding always has all three views.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.prilatro.obvolor.portal.R;

public final class FragmentSectionClipsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView clipsRecyclerView;

  @NonNull
  public final TextView sectionTitle;

  public FragmentSectionClipsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView clipsRecyclerView, @NonNull TextView sectionTitle) {
    this.rootView = rootView;
    this.clipsRecyclerView = clipsRecyclerView;
    this.sectionTitle = sectionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSectionClipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSectionClipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching is a separate step that
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_section_clips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSectionClipsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      // Example: if clips_recycler_view is absent, id still holds it at the break, so the message
      // ends with that resource's full name, in the form package:id/clips_recycler_view.
      id = R.id.clips_recycler_view;
      RecyclerView clipsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (clipsRecyclerView == null) {
        break missingId;
      }

      id = R.id.sectionTitle;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new FragmentSectionClipsBinding((LinearLayout) rootView, clipsRecyclerView,
          sectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
