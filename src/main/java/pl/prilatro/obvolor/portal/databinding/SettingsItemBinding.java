/*
 * Binds the settings_item layout: a ConstraintLayout root with a back_icon text, an icon image and
 * a setting_name text. inflate inflates detached, optionally adds the view to parent and passes it
 * to bind. bind looks up each child by id and fails with the first id it cannot find.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.prilatro.obvolor.portal.R;

public final class SettingsItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView backIcon;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView settingName;

  public SettingsItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView backIcon,
      @NonNull AppCompatImageView icon, @NonNull TextView settingName) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.icon = icon;
    this.settingName = settingName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item's own root. If attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.settings_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsItemBinding bind(@NonNull View rootView) {
    // id holds the first child view that could not be found, for the error message.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id that
    // failed, so the code after the block can name it. The ids are checked in the order back_icon,
    // icon, setting_name. For example, if both icon and setting_name are absent, the error names
    // icon.
    missingId: {
      id = R.id.back_icon;
      TextView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.setting_name;
      TextView settingName = ViewBindings.findChildViewById(rootView, id);
      if (settingName == null) {
        break missingId;
      }

      // Reached only when all three children were found. The root itself must still be a
      // ConstraintLayout, or this cast throws.
      return new SettingsItemBinding((ConstraintLayout) rootView, backIcon, icon, settingName);
    }
    // getResourceName turns the numeric id into its full resource name for a readable
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
