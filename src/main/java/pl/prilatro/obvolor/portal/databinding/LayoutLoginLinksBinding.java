package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pl.prilatro.obvolor.portal.R;

/**
 * Binding for the layout_login_links layout, included at the bottom of every login step. It declares no variables.
 */
public abstract class LayoutLoginLinksBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView dontHaveAccountTextView;

  @NonNull
  public final AppCompatTextView haveOtherQuestionsTextView;

  public LayoutLoginLinksBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView dontHaveAccountTextView, AppCompatTextView haveOtherQuestionsTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dontHaveAccountTextView = dontHaveAccountTextView;
    this.haveOtherQuestionsTextView = haveOtherQuestionsTextView;
  }

  @NonNull
  public static LayoutLoginLinksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutLoginLinksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutLoginLinksBinding>inflateInternal(inflater, R.layout.layout_login_links, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutLoginLinksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutLoginLinksBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutLoginLinksBinding>inflateInternal(inflater, R.layout.layout_login_links, null, false, component);
  }

  public static LayoutLoginLinksBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutLoginLinksBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutLoginLinksBinding)bind(component, view, R.layout.layout_login_links);
  }
}
