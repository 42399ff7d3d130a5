/*
 * Concrete SectionFragment that does the wiring requested by its annotations. onCreate installs
 * this fragment's view notifier, copies the bundle arguments into fields and looks up the helper
 * beans. onCreateView falls back to data-binding inflation. onViewCreated fires the notifier, and
 * onViewChanged then binds the view fields, attaches the view-all click and runs baseFragmentSetup
 * and setup in that order. onDestroyView drops every view reference, and FragmentBuilder_ writes
 * the arguments under the keys that are read back here.
 */
package pl.prilatro.obvolor.portal.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.managers.ProductNavigator_;
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient_;
import pl.prilatro.obvolor.portal.utils.ActionHelper_;
import pl.prilatro.obvolor.portal.utils.BadgeHelper_;
import pl.prilatro.obvolor.portal.utils.ImageLoaderBridge_;
import pl.prilatro.obvolor.portal.utils.ItemSizeResolver_;

public final class SectionFragment_
  extends SectionFragment
  implements BeanHolder, HasViews, OnViewChangedListener
{

  public static final String SECTION_REFERENCE_ARG = "sectionReference";
  public static final String SECTION_ID_ARG = "sectionId";
  public static final String PARENT_VIEW_TYPE_ARG = "parentViewType";
  public View contentView_;
  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  public final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
  public ViewDataBinding viewDataBinding_;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // This instance's notifier is current only while init_ runs, so registerOnViewChangedListener
    // attaches the fragment to its own notifier; the previous notifier is restored afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  public static FragmentBuilder_ builder() {
    return new FragmentBuilder_();
  }

  /**
   * The arguments are injected before the beans. getActivity must already return the host, because
   * every bean lookup receives it.
   */
  public final void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectFragmentArguments_();
    FragmentActivity activity_ = getActivity();
    itemSizeResolver = new ItemSizeResolver_(activity_, this);
    badgeHelper = BadgeHelper_.getInstance_(activity_);
    actionHelper = ActionHelper_.getInstance_(activity_);
    productNavigator = ProductNavigator_.getInstance_(activity_, this);
    client = IxdaDorClient_.getInstance_(activity_);
    imageLoaderBridge = ImageLoaderBridge_.getInstance_(activity_);
  }

  /**
   * A missing key leaves the field at its current value, so sectionId stays 0 when no id was
   * passed.
   */
  public final void injectFragmentArguments_() {
    Bundle args_ = getArguments();
    if (args_!= null) {
      if (args_.containsKey(SECTION_REFERENCE_ARG)) {
        sectionReference = args_.getString(SECTION_REFERENCE_ARG);
      }
      if (args_.containsKey(SECTION_ID_ARG)) {
        sectionId = args_.getInt(SECTION_ID_ARG);
      }
      if (args_.containsKey(PARENT_VIEW_TYPE_ARG)) {
        parentViewType = args_.getString(PARENT_VIEW_TYPE_ARG);
      }
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The superclass's view is preferred. Otherwise the layout is inflated through data binding
    // without attaching it, because the fragment manager adds the view itself.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      viewDataBinding_ = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fragment_section, container, false);
      this.contentView_  = viewDataBinding_ .getRoot();
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    // Calling super first lets SectionFragment release its adapter while the view fields are still
    // set; the references are cleared after that.
    super.onDestroyView();
    contentView_  = null;
    viewDataBinding_.unbind();
    viewDataBinding_ = null;
    baseFragmentToolbar = null;
    sectionTitle = null;
    view_all_text = null;
    products = null;
    viewAllGroup = null;
    badgeView = null;
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Each lookup returns null if contentView_ is null. The fields are assigned before
    // baseFragmentSetup and setup, which read them.
    baseFragmentToolbar = hasViews.internalFindViewById(R.id.toolbar);
    sectionTitle = hasViews.internalFindViewById(R.id.sectionTitle);
    view_all_text = hasViews.internalFindViewById(R.id.view_all_text);
    products = hasViews.internalFindViewById(R.id.products);
    viewAllGroup = hasViews.internalFindViewById(R.id.viewAllGroup);
    badgeView = hasViews.internalFindViewById(R.id.badgeView);
    {
      View view = hasViews.internalFindViewById(R.id.view_all_text);
      // The click is wired only if the view exists in the inflated layout.
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            viewAllClicked();
          }

        }
        );
      }
    }
    baseFragmentSetup();
    setup();
  }

  @Override
  public void removeSelf() {
    // Does nothing once the fragment has no activity.
    if (getActivity() == null)
          return;
    super.removeSelf();
  }

  @Override
  public <T> T getBean(Class<T> clazz) {
    // Unchecked cast; returns null for a class that was never stored.
    return ((T)beans_.get(clazz));
  }

  @Override
  public <T> void putBean(Class<T> clazz, T bean) {
    beans_.put(clazz, bean);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // Binding and setup are triggered here, once the view returned by onCreateView exists.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @SuppressWarnings("unchecked")
  public <T extends View> T internalFindViewById(int id) {
    if (contentView_ == null) {
      return null;
    }
    return ((T) contentView_.findViewById(id));
  }

  public static class FragmentBuilder_
      extends FragmentBuilder<FragmentBuilder_, pl.prilatro.obvolor.portal.fragments.SectionFragment> {


    /**
     * The builder's arguments are attached before the fragment is returned, so they are available
     * to injectFragmentArguments_ in onCreate.
     */
    public SectionFragment build() {
      SectionFragment_ fragment_ = new SectionFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }

    public FragmentBuilder_ parentViewType(String parentViewType) {
      // The literal keys match the *_ARG constants read back in injectFragmentArguments_.
      args.putString("parentViewType", parentViewType);
      return this;
    }

    public FragmentBuilder_ sectionId(int sectionId) {
      args.putInt("sectionId", sectionId);
      return this;
    }

    public FragmentBuilder_ sectionReference(String sectionReference) {
      args.putString("sectionReference", sectionReference);
      return this;
    }

  }

}
