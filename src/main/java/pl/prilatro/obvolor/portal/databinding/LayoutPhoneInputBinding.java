/*
 * Wraps an inflated phone-input layout, holding typed references to its root ConstraintLayout, the
 * country-code card and its text, and the phone edit text. Both inflate overloads inflate
 * R.layout.layout_phone_input without attaching it, add it to the parent when asked, and pass it
 * to bind. bind looks up each child by ID and builds the instance, and getRoot returns the root
 * for placing in a hierarchy.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.prilatro.obvolor.portal.R;

public final class LayoutPhoneInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout countryCodeCard;

  @NonNull
  public final AppCompatTextView countryCodeTextView;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final AppCompatEditText phoneEditText;

  public LayoutPhoneInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout countryCodeCard, @NonNull AppCompatTextView countryCodeTextView,
      @NonNull ConstraintLayout parentLayout, @NonNull AppCompatEditText phoneEditText) {
    this.rootView = rootView;
    this.countryCodeCard = countryCodeCard;
    this.countryCodeTextView = countryCodeTextView;
    this.parentLayout = parentLayout;
    this.phoneEditText = phoneEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPhoneInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPhoneInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attach so that bind receives the layout's own root rather
    // than the parent, and attaching is done by hand afterwards; with attachToParent true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_phone_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPhoneInputBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so on any break id names the absent view
    // and the message below reports it. Lookups run in field order, so only the first missing view
    // is reported.
    missingId: {
      id = R.id.country_code_card;
      FrameLayout countryCodeCard = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeCard == null) {
        break missingId;
      }

      id = R.id.country_code_text_view;
      AppCompatTextView countryCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeTextView == null) {
        break missingId;
      }

      // parentLayout is the root itself rather than a child lookup, so rootView and parentLayout
      // hold the same ConstraintLayout; a root of any other type fails here with
      // ClassCastException.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.phone_edit_text;
      AppCompatEditText phoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }

      return new LayoutPhoneInputBinding((ConstraintLayout) rootView, countryCodeCard,
          countryCodeTextView, parentLayout, phoneEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
