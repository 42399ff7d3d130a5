/*
 * Holds the views of an item_login_method card without the data-binding machinery. bind looks up
 * each required child by id and builds the holder, and both inflate overloads end in bind. There
 * is no rebind cycle: the fields are plain references to the inflated views.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import pl.prilatro.obvolor.portal.R;

/**
 * Binding for item_login_method: one login method as a card with a round icon and its name.
 */
public final class ItemLoginMethodBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final View iconRoundBgView;

  @NonNull
  public final TextView methodTypeTextView;

  public ItemLoginMethodBinding(@NonNull MaterialCardView rootView, @NonNull AppCompatImageView icon, @NonNull View iconRoundBgView, @NonNull TextView methodTypeTextView) {
    this.rootView = rootView;
    this.icon = icon;
    this.iconRoundBgView = iconRoundBgView;
    this.methodTypeTextView = methodTypeTextView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoginMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoginMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the card itself rather than the
    // parent, while the parent still supplies layout params. The card is then added by hand when
    // asked. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_login_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoginMethodBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in the order icon, icon_round_bg_view, method_type_text_view. The first one
    // not found stops the lookup and is the one named in the exception.
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_round_bg_view;
      View iconRoundBgView = ViewBindings.findChildViewById(rootView, id);
      if (iconRoundBgView == null) {
        break missingId;
      }

      id = R.id.method_type_text_view;
      TextView methodTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (methodTypeTextView == null) {
        break missingId;
      }

      // The root must itself be a MaterialCardView, or the cast throws ClassCastException.
      return new ItemLoginMethodBinding((MaterialCardView) rootView, icon, iconRoundBgView, methodTypeTextView);
    }
    // Turns the id into its resource name, such as pl.prilatro.obvolor.portal:id/icon, so the
    // message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
