package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import pl.prilatro.obvolor.portal.R;

/**
 * Binding for the languages layout: the list of the portal's languages and the save button. It declares no variables.
 */
public abstract class LanguagesBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final RecyclerView languages;

  @NonNull
  public final AppCompatButton saveChanges;

  @NonNull
  public final TextView title;

  public LanguagesBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView closeButton, RecyclerView languages, AppCompatButton saveChanges, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.languages = languages;
    this.saveChanges = saveChanges;
    this.title = title;
  }

  @NonNull
  public static LanguagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LanguagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LanguagesBinding>inflateInternal(inflater, R.layout.languages, root, attachToRoot, component);
  }

  @NonNull
  public static LanguagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LanguagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LanguagesBinding>inflateInternal(inflater, R.layout.languages, null, false, component);
  }

  public static LanguagesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LanguagesBinding bind(@NonNull View view, @Nullable Object component) {
    return (LanguagesBinding)bind(component, view, R.layout.languages);
  }
}
