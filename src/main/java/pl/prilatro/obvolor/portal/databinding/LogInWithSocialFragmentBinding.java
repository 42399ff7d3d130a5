/*
 * Abstract binding that holds typed references to the social login layout's views and to the
 * nested error-card and login-links bindings, all assigned once in the constructor. Every static
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or the library bind with
 * R.layout.log_in_with_social_fragment, using DataBindingUtil's default component when none is
 * given. The instance the library returns for that layout supplies the binding logic, as
 * LogInWithSocialFragmentBindingImpl does.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import pl.prilatro.obvolor.portal.R;

public abstract class LogInWithSocialFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LoginErrorCardBinding loginErrorCard;

  @NonNull
  public final LayoutLoginLinksBinding loginLinks;

  @NonNull
  public final MaterialButton loginWithFacebookButton;

  @NonNull
  public final MaterialButton loginWithGoogleButton;

  @NonNull
  public final AppCompatTextView loginWithPartnersAccountTextView;

  @NonNull
  public final View separator;

  /**
   * _localFieldCount is the number of child bindings the subclass observes; because the fields are
   * final, every view must be known when the object is built.
   */
  public LogInWithSocialFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoginErrorCardBinding loginErrorCard, LayoutLoginLinksBinding loginLinks,
      MaterialButton loginWithFacebookButton, MaterialButton loginWithGoogleButton,
      AppCompatTextView loginWithPartnersAccountTextView, View separator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginErrorCard = loginErrorCard;
    this.loginLinks = loginLinks;
    this.loginWithFacebookButton = loginWithFacebookButton;
    this.loginWithGoogleButton = loginWithGoogleButton;
    this.loginWithPartnersAccountTextView = loginWithPartnersAccountTextView;
    this.separator = separator;
  }

  @NonNull
  public static LogInWithSocialFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LogInWithSocialFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached to any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LogInWithSocialFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding the library creates, and it must be the layout whose
    // views this class declares, or the cast to LogInWithSocialFragmentBinding fails.
    return ViewDataBinding.<LogInWithSocialFragmentBinding>inflateInternal(inflater, R.layout.log_in_with_social_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LogInWithSocialFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LogInWithSocialFragmentBinding>inflateInternal(inflater, R.layout.log_in_with_social_fragment, null, false, component);
  }

  public static LogInWithSocialFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LogInWithSocialFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding the library builds, and the cast holds only when the view
    // tree comes from log_in_with_social_fragment.
    return (LogInWithSocialFragmentBinding)bind(component, view, R.layout.log_in_with_social_fragment);
  }
}
