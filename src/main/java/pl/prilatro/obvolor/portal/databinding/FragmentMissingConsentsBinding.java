/*
 * Declares the typed view fields of the missing-consents screen and the static factories that
 * create or attach its binding. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with the fragment_missing_consents layout. Every bind overload ends in the inherited bind with
 * the same layout. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(). The fields are final, so the views a subclass passes to
 * the constructor stay fixed for the binding's life.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pl.prilatro.obvolor.portal.R;

public abstract class FragmentMissingConsentsBinding extends ViewDataBinding {
  @NonNull
  public final TextView errorTitleLabel;

  @NonNull
  public final Guideline formOuterEnd;

  @NonNull
  public final Guideline formOuterStart;

  @NonNull
  public final TextView infoLabel;

  @NonNull
  public final Button logOutButton;

  @NonNull
  public final Button partnersPageButton;

  @NonNull
  public final View topSeparator;

  /**
   * Views are passed by position, so callers must keep this order; formOuterEnd and formOuterStart
   * share a type, as do the two buttons, so swapping either pair still compiles.
   */
  public FragmentMissingConsentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView errorTitleLabel, Guideline formOuterEnd, Guideline formOuterStart, TextView infoLabel,
      Button logOutButton, Button partnersPageButton, View topSeparator) {
    // _localFieldCount goes to ViewDataBinding, which sizes its tracking of observable fields by
    // it.
    super(_bindingComponent, _root, _localFieldCount);
    this.errorTitleLabel = errorTitleLabel;
    this.formOuterEnd = formOuterEnd;
    this.formOuterStart = formOuterStart;
    this.infoLabel = infoLabel;
    this.logOutButton = logOutButton;
    this.partnersPageButton = partnersPageButton;
    this.topSeparator = topSeparator;
  }

  @NonNull
  public static FragmentMissingConsentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the returned root is a detached view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMissingConsentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // root is null and attach is false here, so adding the root to a parent is left to the caller.
    return ViewDataBinding.<FragmentMissingConsentsBinding>inflateInternal(inflater, R.layout.fragment_missing_consents, null, false, component);
  }

  @NonNull
  public static FragmentMissingConsentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; when attachToRoot is true the inflated layout is added
    // to root, otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMissingConsentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both the parent and the component are handed through unchanged, with the layout ID fixed to
    // fragment_missing_consents.
    return ViewDataBinding.<FragmentMissingConsentsBinding>inflateInternal(inflater, R.layout.fragment_missing_consents, root, attachToRoot, component);
  }

  public static FragmentMissingConsentsBinding bind(@NonNull View view) {
    // Binds an existing view tree instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMissingConsentsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the inherited bind producing a binding for fragment_missing_consents, the
    // layout ID passed here.
    return (FragmentMissingConsentsBinding)bind(component, view, R.layout.fragment_missing_consents);
  }
}
