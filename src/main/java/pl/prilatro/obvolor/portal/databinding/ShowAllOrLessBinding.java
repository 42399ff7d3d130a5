/*
 * Binds the show_all_or_less layout, whose root is itself a TextView, so rootView and showAll are
 * the same object. inflate creates the view and optionally adds it to parent; bind checks for null
 * and casts.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pl.prilatro.obvolor.portal.R;

public final class ShowAllOrLessBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView showAll;

  public ShowAllOrLessBinding(@NonNull TextView rootView, @NonNull TextView showAll) {
    this.rootView = rootView;
    this.showAll = showAll;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowAllOrLessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowAllOrLessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the TextView itself rather than parent. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.show_all_or_less, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowAllOrLessBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here. The same reference is then
    // used for both constructor arguments.
    TextView showAll = (TextView) rootView;

    return new ShowAllOrLessBinding((TextView) rootView, showAll);
  }
}
