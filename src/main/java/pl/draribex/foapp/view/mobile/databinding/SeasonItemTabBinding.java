/*
 * Declares the typed holder for the season_item_tab layout, which has a single bindable
 * SeasonTabItem and no view fields. The static inflate and bind methods go through ViewDataBinding
 * with that layout id and fall back to the default binding component. The concrete subclass
 * implements setItem and the text binding.
 */
package pl.draribex.foapp.view.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pl.draribex.foapp.view.mobile.R;
import pl.draribex.foapp.view.mobile.gui.screen.playback.ott.series.renderer.item.SeasonTabItem;

public abstract class SeasonItemTabBinding extends ViewDataBinding {

  /**
   * Null until setItem runs; getItem returns it exactly as stored.
   */
  @Bindable
  public SeasonTabItem mItem;

  public SeasonItemTabBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable SeasonTabItem item);

  @Nullable
  public SeasonTabItem getItem() {
    return mItem;
  }

  @NonNull
  public static SeasonItemTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SeasonItemTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the root comes back detached.
    return ViewDataBinding.<SeasonItemTabBinding>inflateInternal(inflater, R.layout.season_item_tab, null, false, component);
  }

  @NonNull
  public static SeasonItemTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component when the caller names none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SeasonItemTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SeasonItemTabBinding>inflateInternal(inflater, R.layout.season_item_tab, root, attachToRoot, component);
  }

  public static SeasonItemTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SeasonItemTabBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated season tab view and casts the base result to this type.
    return (SeasonItemTabBinding)bind(component, view, R.layout.season_item_tab);
  }
}
