/*
 * Declares the data-binding type for the password log-in layout, with typed handles to its email
 * and password inputs, the reveal-password icon, the log-in button, error and label texts, a
 * barrier and separators. Nested bindings stand for reused layouts: two
 * LayoutLoginUserIdentifierTabBinding tabs, a LayoutPhoneInputBinding, the error card and the
 * login links. Factories default the component to DataBindingUtil.getDefaultComponent() and pass
 * R.layout.log_in_with_password_fragment to ViewDataBinding.inflateInternal or to the inherited
 * bind, which supplies the concrete instance. This abstract class only stores what its subclass
 * constructor passes in.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import pl.prilatro.obvolor.portal.R;

@SuppressWarnings("unchecked")
public abstract class LogInWithPasswordFragmentBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout Barrier takes its position from the views it references rather than being
   * drawn itself.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatEditText emailEditText;

  /**
   * emailTab and phoneTab share one binding type, so both come from the same tab layout and expose
   * the same fields.
   */
  @NonNull
  public final LayoutLoginUserIdentifierTabBinding emailTab;

  @NonNull
  public final View emailTabIndicator;

  @NonNull
  public final AppCompatTextView fieldInvalidTextView;

  @NonNull
  public final AppCompatTextView forgetPasswordTextView;

  @NonNull
  public final AppCompatTextView identifierTextView;

  @NonNull
  public final MaterialButton logInButton;

  @NonNull
  public final LoginErrorCardBinding loginErrorCard;

  @NonNull
  public final LayoutLoginLinksBinding loginLinks;

  @NonNull
  public final ConstraintLayout loginMethodTabLayout;

  @NonNull
  public final AppCompatTextView loginWithPasswordTextView;

  @NonNull
  public final AppCompatEditText passwordEditText;

  @NonNull
  public final AppCompatTextView passwordTextView;

  /**
   * phoneInput gives access to the country-code text and phone edit text of the nested phone
   * layout, alongside emailEditText for the email path.
   */
  @NonNull
  public final LayoutPhoneInputBinding phoneInput;

  @NonNull
  public final LayoutLoginUserIdentifierTabBinding phoneTab;

  @NonNull
  public final View phoneTabIndicator;

  @NonNull
  public final AppCompatImageView revealPasswordIcon;

  @NonNull
  public final View separator;

  @NonNull
  public final View separatorBottom;

  /**
   * Parameters follow alphabetical field-name order, so a subclass must pass arguments in exactly
   * this sequence. Swapping two arguments of the same type, such as emailEditText and
   * passwordEditText, still compiles but stores the wrong view in each field.
   */
  public LogInWithPasswordFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrier, AppCompatEditText emailEditText,
      LayoutLoginUserIdentifierTabBinding emailTab, View emailTabIndicator,
      AppCompatTextView fieldInvalidTextView, AppCompatTextView forgetPasswordTextView,
      AppCompatTextView identifierTextView, MaterialButton logInButton,
      LoginErrorCardBinding loginErrorCard, LayoutLoginLinksBinding loginLinks,
      ConstraintLayout loginMethodTabLayout, AppCompatTextView loginWithPasswordTextView,
      AppCompatEditText passwordEditText, AppCompatTextView passwordTextView,
      LayoutPhoneInputBinding phoneInput, LayoutLoginUserIdentifierTabBinding phoneTab,
      View phoneTabIndicator, AppCompatImageView revealPasswordIcon, View separator,
      View separatorBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.emailEditText = emailEditText;
    this.emailTab = emailTab;
    this.emailTabIndicator = emailTabIndicator;
    this.fieldInvalidTextView = fieldInvalidTextView;
    this.forgetPasswordTextView = forgetPasswordTextView;
    this.identifierTextView = identifierTextView;
    this.logInButton = logInButton;
    this.loginErrorCard = loginErrorCard;
    this.loginLinks = loginLinks;
    this.loginMethodTabLayout = loginMethodTabLayout;
    this.loginWithPasswordTextView = loginWithPasswordTextView;
    this.passwordEditText = passwordEditText;
    this.passwordTextView = passwordTextView;
    this.phoneInput = phoneInput;
    this.phoneTab = phoneTab;
    this.phoneTabIndicator = phoneTabIndicator;
    this.revealPasswordIcon = revealPasswordIcon;
    this.separator = separator;
    this.separatorBottom = separatorBottom;
  }

  @NonNull
  public static LogInWithPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LogInWithPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LogInWithPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true the hierarchy is added to root; with false, a
    // non-null root only supplies layout parameters.
    return ViewDataBinding.<LogInWithPasswordFragmentBinding>inflateInternal(inflater, R.layout.log_in_with_password_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LogInWithPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false yields a detached hierarchy that the caller must add to a parent
    // itself.
    return ViewDataBinding.<LogInWithPasswordFragmentBinding>inflateInternal(inflater, R.layout.log_in_with_password_fragment, null, false, component);
  }

  /**
   * Unlike inflate, bind wraps a view already inflated from this layout; the result is cast from
   * the inherited bind, keyed by the layout ID.
   */
  public static LogInWithPasswordFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LogInWithPasswordFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LogInWithPasswordFragmentBinding)bind(component, view, R.layout.log_in_with_password_fragment);
  }
}
