/*
 * Subclass of CategoriesTitleOverlayFragment that does the actual wiring behind its annotations.
 * onCreate installs this instance's view notifier, and init_ then registers the fragment as
 * listener, copies the argument bundle into fields and looks up the bean instances. onCreateView
 * inflates the layout through data binding when the parent returns no view. onViewCreated triggers
 * onViewChanged, which looks up every view by id and only then runs baseFragmentSetup and setup.
 * onDestroyView drops all view references, and FragmentBuilder_ writes arguments under the same
 * keys that injectFragmentArguments_ reads.
 */
package pl.prilatro.obvolor.portal.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.managers.ErrorManager_;
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient_;
import pl.prilatro.obvolor.portal.utils.AndroidUtils_;
import pl.prilatro.obvolor.portal.utils.EventBus_;
import pl.prilatro.obvolor.portal.views.adapters.CategoriesAdapter_;

public final class CategoriesTitleOverlayFragment_
  extends CategoriesTitleOverlayFragment
  implements BeanHolder, HasViews, OnViewChangedListener
{

  public static final String CATEGORY_LABEL_ARG = "categoryLabel";
  public static final String SECTION_REFERENCE_ARG = "sectionReference";
  public static final String SELECTED_CATEGORY_ID_ARG = "selectedCategoryId";
  public static final String TITLE_ARG = "title";
  public View contentView_;
  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  public ViewDataBinding viewDataBinding_;
  public final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

  @Override
  public<T> T getBean(Class<T> beanClass) {
    // Unchecked cast; returns null for a class that was never stored with putBean.
    return ((T) beans_.get(beanClass));
  }

  @Override
  public<T> void putBean(Class<T> beanClass, T bean) {
    beans_.put(beanClass, bean);
  }

  @Override
  public<T extends View> T internalFindViewById(int id) {
    // Returns null before onCreateView has run and after onDestroyView has cleared contentView_.
    if (contentView_ == null) {
      return null;
    }
    return ((T) contentView_.findViewById(id));
  }

  public final void init_(Bundle savedInstanceState) {
    // Registers with whichever notifier is current, which onCreate has just set to
    // onViewChangedNotifier_.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectFragmentArguments_();
    // The adapter also receives this fragment; the other beans only receive the activity.
    categoriesAdapter = CategoriesAdapter_.getInstance_(getActivity(), this);
    errorManager = ErrorManager_.getInstance_(getActivity());
    client = IxdaDorClient_.getInstance_(getActivity());
    bus = EventBus_.getInstance_(getActivity());
    androidUtils = AndroidUtils_.getInstance_(getActivity());
  }

  public final void injectFragmentArguments_() {
    Bundle args_ = getArguments();
    // A key that is absent leaves the field at its previous value, so a missing selectedCategoryId
    // stays 0, meaning no selection.
    if (args_ != null) {
      if (args_.containsKey("sectionReference")) {
        sectionReference = args_.getString("sectionReference");
      }
      if (args_.containsKey("title")) {
        title = args_.getString("title");
      }
      if (args_.containsKey("categoryLabel")) {
        categoryLabel = args_.getString("categoryLabel");
      }
      if (args_.containsKey("selectedCategoryId")) {
        selectedCategoryId = args_.getInt("selectedCategoryId");
      }
    }
  }

  public static CategoriesTitleOverlayFragment_.FragmentBuilder_ builder() {
    return new CategoriesTitleOverlayFragment_.FragmentBuilder_();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The swap makes init_ register with this fragment's own notifier; the previous notifier is
    // restored after super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      // Inflates without attaching to the container; the binding's root becomes the fragment's
      // view.
      viewDataBinding_ = DataBindingUtil.inflate(LayoutInflater.from(getActivity ()), R.layout.categories_title_overlay, container, false);
      contentView_ = viewDataBinding_ .getRoot();
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clearing the view fields here is why the base class's hide end action checks them for null.
    contentView_ = null;
    viewDataBinding_.unbind();
    viewDataBinding_ = null;
    baseFragmentToolbar = null;
    categoriesTitleLayout = null;
    categorySelectorGroup = null;
    toolbarTitle = null;
    categoriesTitle = null;
    overlayBackground = null;
    leftToolbarInsetSpace = null;
    rightToolbarInsetSpace = null;
    categories = null;
    blurPanel = null;
    expandArrow = null;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // Fires the view lookup below once the view exists.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Every view must be assigned before setup, since setup dereferences them directly.
    baseFragmentToolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
    categoriesTitleLayout = ((ConstraintLayout) hasViews.internalFindViewById(R.id.categories_title_layout));
    categorySelectorGroup = ((Group) hasViews.internalFindViewById(R.id.category_selector_group));
    toolbarTitle = ((TextView) hasViews.internalFindViewById(R.id.toolbar_title));
    categoriesTitle = ((TextView) hasViews.internalFindViewById(R.id.categories_title));
    overlayBackground = hasViews.internalFindViewById(R.id.overlay_background);
    leftToolbarInsetSpace = ((Space) hasViews.internalFindViewById(R.id.left_toolbar_inset_space));
    rightToolbarInsetSpace = ((Space) hasViews.internalFindViewById(R.id.right_toolbar_inset_space));
    categories = ((RecyclerView) hasViews.internalFindViewById(R.id.categories));
    blurPanel = hasViews.internalFindViewById(R.id.blur_panel);
    expandArrow = ((TextView) hasViews.internalFindViewById(R.id.expand_arrow));
    baseFragmentSetup();
    setup();
  }

  @Override
  public void removeSelf() {
    // Skips removal when the fragment is no longer attached to an activity.
    if (getActivity() != null) {
      super.removeSelf();
    }
  }

  public static class FragmentBuilder_
      extends FragmentBuilder<CategoriesTitleOverlayFragment_.FragmentBuilder_ , CategoriesTitleOverlayFragment>
  {


    @Override
    public CategoriesTitleOverlayFragment build() {
      // The builder always creates this subclass, so the wiring above applies to every instance it
      // builds.
      CategoriesTitleOverlayFragment_ fragment_ = new CategoriesTitleOverlayFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }

    public CategoriesTitleOverlayFragment_.FragmentBuilder_ categoryLabel(String categoryLabel) {
      // Key matches CATEGORY_LABEL_ARG and the lookup in injectFragmentArguments_.
      args.putString("categoryLabel", categoryLabel);
      return this;
    }

    public CategoriesTitleOverlayFragment_.FragmentBuilder_ sectionReference(String sectionReference) {
      args.putString("sectionReference", sectionReference);
      return this;
    }

    public CategoriesTitleOverlayFragment_.FragmentBuilder_ selectedCategoryId(int selectedCategoryId) {
      args.putInt("selectedCategoryId", selectedCategoryId);
      return this;
    }

    public CategoriesTitleOverlayFragment_.FragmentBuilder_ title(String title) {
      args.putString("title", title);
      return this;
    }
  }

}
