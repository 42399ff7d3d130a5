/*
 * Declares the typed view fields for the choose-login-method screen, with the included login-links
 * layout held as its own binding. Every inflate and bind overload is funnelled into the data
 * binding library with the choose_login_method_fragment layout. Overloads without a component
 * fetch the default component and delegate to their deprecated counterparts, which make the real
 * call. The library returns the concrete subclass, which is cast to this type.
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
import androidx.recyclerview.widget.RecyclerView;

import pl.prilatro.obvolor.portal.R;

public abstract class ChooseLoginMethodFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView chooseLoginMethodTextView;

  @NonNull
  public final LayoutLoginLinksBinding loginLinks;

  @NonNull
  public final RecyclerView methodList;

  @NonNull
  public final AppCompatTextView welcomeTextView;

  /**
   * _localFieldCount tells the base class how many observable objects the subclass will track. The
   * subclass passes 1, for the included binding.
   */
  public ChooseLoginMethodFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView chooseLoginMethodTextView,
      LayoutLoginLinksBinding loginLinks, RecyclerView methodList,
      AppCompatTextView welcomeTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chooseLoginMethodTextView = chooseLoginMethodTextView;
    this.loginLinks = loginLinks;
    this.methodList = methodList;
    this.welcomeTextView = welcomeTextView;
  }

  @NonNull
  public static ChooseLoginMethodFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChooseLoginMethodFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and without attaching, so no container supplies layout params.
    return (ChooseLoginMethodFragmentBinding)inflateInternal(inflater, R.layout.choose_login_method_fragment, null, false, component);
  }

  @NonNull
  public static ChooseLoginMethodFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChooseLoginMethodFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ChooseLoginMethodFragmentBinding)inflateInternal(inflater, R.layout.choose_login_method_fragment, root, attachToRoot, component);
  }

  public static ChooseLoginMethodFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChooseLoginMethodFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ChooseLoginMethodFragmentBinding)bind(component, view, R.layout.choose_login_method_fragment);
  }
}
