/*
 * Gives typed access to the views of the offline_info_dialog layout, exposing included sub-layouts
 * (the fat line and seven info rows) as nested bindings rather than plain views. Both inflate
 * overloads inflate the layout and hand its root to bind. bind looks up each child in a fixed
 * order, wraps the included ones, and either returns a complete instance or throws naming the
 * first id it could not find. No state is kept beyond the final fields set once in the
 * constructor.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.prilatro.obvolor.portal.R;

public final class OfflineInfoDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatButton closeButton;

  @NonNull
  public final ScrollView extra;

  @NonNull
  public final TextView extraDescription;

  @NonNull
  public final carbon.widget.TextView extraTitle;

  /**
   * A nested binding built from the view found under fat_line, so that layout's own children are
   * reached through its fields.
   */
  @NonNull
  public final FatLineBinding fatLine;

  /**
   * The same object as rootView, because bind casts the root into this field instead of searching
   * for a child.
   */
  @NonNull
  public final FrameLayout offlineFrame;

  /**
   * row1 to row7 each wrap the view found under their own id with the same row binding type, so
   * they share field names but never views.
   */
  @NonNull
  public final TvplayInfoRowBinding row1;

  @NonNull
  public final TvplayInfoRowBinding row2;

  @NonNull
  public final TvplayInfoRowBinding row3;

  @NonNull
  public final TvplayInfoRowBinding row4;

  @NonNull
  public final TvplayInfoRowBinding row5;

  @NonNull
  public final TvplayInfoRowBinding row6;

  @NonNull
  public final TvplayInfoRowBinding row7;

  public OfflineInfoDialogBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton closeButton, @NonNull ScrollView extra,
      @NonNull TextView extraDescription, @NonNull carbon.widget.TextView extraTitle,
      @NonNull FatLineBinding fatLine, @NonNull FrameLayout offlineFrame,
      @NonNull TvplayInfoRowBinding row1, @NonNull TvplayInfoRowBinding row2,
      @NonNull TvplayInfoRowBinding row3, @NonNull TvplayInfoRowBinding row4,
      @NonNull TvplayInfoRowBinding row5, @NonNull TvplayInfoRowBinding row6,
      @NonNull TvplayInfoRowBinding row7) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.extra = extra;
    this.extraDescription = extraDescription;
    this.extraTitle = extraTitle;
    this.fatLine = fatLine;
    this.offlineFrame = offlineFrame;
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
    this.row4 = row4;
    this.row5 = row5;
    this.row6 = row6;
    this.row7 = row7;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflineInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and the view is attached separately below, so
    // the method returns the dialog's root frame rather than the parent.
    View root = inflater.inflate(R.layout.offline_info_dialog, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineInfoDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so the reported id is the
      // earliest missing one: with both extra and row3 absent, the exception names extra.
      id = R.id.close_button;
      AppCompatButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.extra;
      ScrollView extra = ViewBindings.findChildViewById(rootView, id);
      if (extra == null) {
        break missingId;
      }

      id = R.id.extra_description;
      TextView extraDescription = ViewBindings.findChildViewById(rootView, id);
      if (extraDescription == null) {
        break missingId;
      }

      id = R.id.extra_title;
      carbon.widget.TextView extraTitle = ViewBindings.findChildViewById(rootView, id);
      if (extraTitle == null) {
        break missingId;
      }

      id = R.id.fat_line;
      // Looked up as a plain View because only its included layout matters; FatLineBinding.bind
      // then builds the nested binding stored in fatLine.
      View fatLine = ViewBindings.findChildViewById(rootView, id);
      if (fatLine == null) {
        break missingId;
      }
      FatLineBinding binding_fatLine = FatLineBinding.bind(fatLine);

      // No lookup is needed for the outer frame since it is the root itself; this cast, like the
      // one in the constructor call, requires the layout root to be a FrameLayout or bind throws
      // ClassCastException.
      FrameLayout offlineFrame = (FrameLayout) rootView;

      id = R.id.row1;
      View row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }
      // Each row view gets its own nested binding, and this repeats for all seven rows with only
      // the id changing.
      TvplayInfoRowBinding binding_row1 = TvplayInfoRowBinding.bind(row1);

      id = R.id.row2;
      View row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }
      TvplayInfoRowBinding binding_row2 = TvplayInfoRowBinding.bind(row2);

      id = R.id.row3;
      View row3 = ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }
      TvplayInfoRowBinding binding_row3 = TvplayInfoRowBinding.bind(row3);

      id = R.id.row4;
      View row4 = ViewBindings.findChildViewById(rootView, id);
      if (row4 == null) {
        break missingId;
      }
      TvplayInfoRowBinding binding_row4 = TvplayInfoRowBinding.bind(row4);

      id = R.id.row5;
      View row5 = ViewBindings.findChildViewById(rootView, id);
      if (row5 == null) {
        break missingId;
      }
      TvplayInfoRowBinding binding_row5 = TvplayInfoRowBinding.bind(row5);

      id = R.id.row6;
      View row6 = ViewBindings.findChildViewById(rootView, id);
      if (row6 == null) {
        break missingId;
      }
      TvplayInfoRowBinding binding_row6 = TvplayInfoRowBinding.bind(row6);

      id = R.id.row7;
      View row7 = ViewBindings.findChildViewById(rootView, id);
      if (row7 == null) {
        break missingId;
      }
      TvplayInfoRowBinding binding_row7 = TvplayInfoRowBinding.bind(row7);

      // Reached only when every lookup succeeded, so none of the arguments is null, matching the
      // NonNull fields.
      return new OfflineInfoDialogBinding((FrameLayout) rootView, closeButton, extra, extraDescription, extraTitle, binding_fatLine, offlineFrame, binding_row1, binding_row2, binding_row3, binding_row4, binding_row5, binding_row6, binding_row7);
    }
    // id still holds the value assigned just before the failed lookup, and getResourceName turns
    // it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
