/*
 * Declares the data-binding holder for one category list item: an image view, a title TextView and
 * a bindable Product held in mItem. The subclass implements the abstract setItem; getItem returns
 * whatever was last stored, or null before any set. The static inflate and bind overloads all end
 * in the data-binding runtime keyed by R.layout.category_item. They use DataBindingUtil's default
 * component unless one is passed.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.models.Product;

public abstract class CategoryItemBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView categoryImage;

  @NonNull
  public final TextView title;

  /**
   * Set it through setItem so the binding is also marked dirty; assigning the field directly does
   * not schedule a rebind.
   */
  @Bindable
  public Product mItem;

  public CategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView categoryImage, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryImage = categoryImage;
    this.title = title;
  }

  /**
   * Implementations store the item and request a rebind. A null item is allowed and binds a null
   * title.
   */
  public abstract void setItem(@Nullable Product item);

  @Nullable
  public Product getItem() {
    return mItem;
  }

  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CategoryItemBinding>inflateInternal(inflater, R.layout.category_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and leaves the view unattached.
    return ViewDataBinding.<CategoryItemBinding>inflateInternal(inflater, R.layout.category_item, null, false, component);
  }

  public static CategoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CategoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the runtime returning the binding registered for category_item.
    return (CategoryItemBinding)bind(component, view, R.layout.category_item);
  }
}
