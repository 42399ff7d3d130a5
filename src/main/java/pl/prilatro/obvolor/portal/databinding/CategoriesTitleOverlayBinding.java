/*
 * Declares the data-binding holder for the categories title overlay: fourteen public view fields
 * plus static factories that inflate or bind the layout through the data-binding runtime. The
 * class is abstract. The runtime's inflateInternal and bind calls produce a subclass such as
 * CategoriesTitleOverlayBindingImpl, which fills these fields from the view tree. The overloads
 * without a component forward to DataBindingUtil's default component, so every path ends in one
 * runtime call keyed by R.layout.categories_title_overlay. The holder declares no bindable
 * variables.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import pl.prilatro.obvolor.portal.R;

public abstract class CategoriesTitleOverlayBinding extends ViewDataBinding {
  @NonNull
  public final View blurPanel;

  @NonNull
  public final Space bottomMargin;

  @NonNull
  public final RecyclerView categories;

  @NonNull
  public final TextView categoriesTitle;

  @NonNull
  public final ConstraintLayout categoriesTitleLayout;

  /**
   * A ConstraintLayout Group applies visibility and elevation to every view it references; it is
   * not a parent container of those views.
   */
  @NonNull
  public final Group categorySelectorGroup;

  @NonNull
  public final TextView expandArrow;

  @NonNull
  public final Space leftToolbarInsetSpace;

  @NonNull
  public final FrameLayout overlayBackground;

  @NonNull
  public final Space rightToolbarInsetSpace;

  @NonNull
  public final FrameLayout titleCategoriesSeparator;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final Guideline toolbarTitleGuideline;

  @NonNull
  public final Guideline toolbarTitleGuidelineEnd;

  /**
   * _localFieldCount goes straight to the runtime. The subclass passes 0 because this layout
   * observes no fields.
   */
  public CategoriesTitleOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View blurPanel, Space bottomMargin, RecyclerView categories, TextView categoriesTitle,
      ConstraintLayout categoriesTitleLayout, Group categorySelectorGroup, TextView expandArrow,
      Space leftToolbarInsetSpace, FrameLayout overlayBackground, Space rightToolbarInsetSpace,
      FrameLayout titleCategoriesSeparator, TextView toolbarTitle, Guideline toolbarTitleGuideline,
      Guideline toolbarTitleGuidelineEnd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blurPanel = blurPanel;
    this.bottomMargin = bottomMargin;
    this.categories = categories;
    this.categoriesTitle = categoriesTitle;
    this.categoriesTitleLayout = categoriesTitleLayout;
    this.categorySelectorGroup = categorySelectorGroup;
    this.expandArrow = expandArrow;
    this.leftToolbarInsetSpace = leftToolbarInsetSpace;
    this.overlayBackground = overlayBackground;
    this.rightToolbarInsetSpace = rightToolbarInsetSpace;
    this.titleCategoriesSeparator = titleCategoriesSeparator;
    this.toolbarTitle = toolbarTitle;
    this.toolbarTitleGuideline = toolbarTitleGuideline;
    this.toolbarTitleGuidelineEnd = toolbarTitleGuidelineEnd;
  }

  @NonNull
  public static CategoriesTitleOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component-only overload, so the layout is inflated with no parent and left
    // unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CategoriesTitleOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot unchanged and only supplies the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CategoriesTitleOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, binds the result and casts it to this type; component
    // may be null.
    return ViewDataBinding.<CategoriesTitleOverlayBinding>inflateInternal(inflater, R.layout.categories_title_overlay, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CategoriesTitleOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CategoriesTitleOverlayBinding>inflateInternal(inflater, R.layout.categories_title_overlay, null, false, component);
  }

  /**
   * Binds an already inflated view; the runtime matches it against the categories_title_overlay
   * layout ID.
   */
  public static CategoriesTitleOverlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CategoriesTitleOverlayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is unchecked at compile time. It holds because the runtime returns the binding
    // registered for this layout ID.
    return (CategoriesTitleOverlayBinding)bind(component, view, R.layout.categories_title_overlay);
  }
}
