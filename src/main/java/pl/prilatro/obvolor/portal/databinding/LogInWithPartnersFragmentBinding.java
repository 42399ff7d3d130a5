/*
 * Declares the data-binding type for the log-in-with-partners layout, with typed handles to the
 * error card, the nested login-links binding, the title text, the partners RecyclerView and a
 * separator. Every static factory funnels into ViewDataBinding.inflateInternal or the inherited
 * bind, keyed by R.layout.log_in_with_partners_fragment, with the component defaulting to
 * DataBindingUtil.getDefaultComponent(). The returned object comes from the library's lookup for
 * that layout ID, and this abstract class only stores the fields that the subclass constructor
 * supplies.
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

@SuppressWarnings("unchecked")
public abstract class LogInWithPartnersFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LoginErrorCardBinding loginErrorCard;

  @NonNull
  public final LayoutLoginLinksBinding loginLinks;

  @NonNull
  public final AppCompatTextView loginWithPartnersAccountTextView;

  @NonNull
  public final RecyclerView partnersList;

  @NonNull
  public final View separator;

  /**
   * _localFieldCount tells ViewDataBinding how many observed local fields the subclass tracks;
   * LogInWithPartnersFragmentBindingImpl passes 1, for the nested loginLinks binding.
   */
  public LogInWithPartnersFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LoginErrorCardBinding loginErrorCard,
      LayoutLoginLinksBinding loginLinks, AppCompatTextView loginWithPartnersAccountTextView,
      RecyclerView partnersList, View separator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginErrorCard = loginErrorCard;
    this.loginLinks = loginLinks;
    this.loginWithPartnersAccountTextView = loginWithPartnersAccountTextView;
    this.partnersList = partnersList;
    this.separator = separator;
  }

  @NonNull
  public static LogInWithPartnersFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LogInWithPartnersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LogInWithPartnersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true the new hierarchy is added to root; a null root
    // with false returns a detached hierarchy.
    return ViewDataBinding.<LogInWithPartnersFragmentBinding>inflateInternal(inflater, R.layout.log_in_with_partners_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LogInWithPartnersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LogInWithPartnersFragmentBinding>inflateInternal(inflater, R.layout.log_in_with_partners_fragment, null, false, component);
  }

  public static LogInWithPartnersFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LogInWithPartnersFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LogInWithPartnersFragmentBinding)bind(component, view, R.layout.log_in_with_partners_fragment);
  }
}
