/*
 * Subclass of MyPlanFragment that fetches its beans, inflates the layout through data binding, and
 * binds the views and the close-button click. onCreate installs this instance's notifier while
 * init_ registers the listener, reads arguments and gets the event bus, offline cache, client and
 * error manager. onViewCreated then triggers onViewChanged, which looks up the toolbar and text
 * views, attaches the click handler, and runs baseFragmentSetup and then setup. As a result, the
 * payments request starts only after the views it fills exist. onDestroyView unbinds and clears
 * every view reference.
 */
package pl.prilatro.obvolor.portal.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.managers.ErrorManager_;
import pl.prilatro.obvolor.portal.managers.OfflineCache_;
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient_;
import pl.prilatro.obvolor.portal.utils.EventBus_;

public final class MyPlanFragment_ extends MyPlanFragment
    implements BeanHolder, HasViews, OnViewChangedListener {

  public static final String SECTION_REFERENCE_ARG = "sectionReference";
  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  public View contentView_;
  public ViewDataBinding viewDataBinding_;
  public final Map<Class<?>, Object> beans_ = new HashMap<>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      // Used only when the parent returns no view. It inflates through DataBindingUtil with the
      // activity's inflater and keeps the binding for unbinding later.
      viewDataBinding_ = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.my_plan, container, false);
      contentView_ = viewDataBinding_.getRoot();
    }
    return contentView_;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public final void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectFragmentArguments_();
    // Assigned during onCreate, before any view exists, so setup, onResume and onDestroy can use
    // them.
    bus = EventBus_.getInstance_(getActivity());
    offlineCache = OfflineCache_.getInstance_(getActivity());
    client = IxdaDorClient_.getInstance_(getActivity());
    errorManager = ErrorManager_.getInstance_(getActivity());
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    contentView_ = null;
    // The binding is unbound before its reference is dropped, so it stops tracking the destroyed
    // views.
    viewDataBinding_.unbind();
    viewDataBinding_ = null;
    baseFragmentToolbar = null;
    // Cleared so the fragment holds no views between onDestroyView and the next onCreateView.
    subscriptionEmail = null;
    subscriptionPhone = null;
    currentPlanNameView = null;
    futurePlanNameView = null;
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    baseFragmentToolbar = (Toolbar) hasViews.internalFindViewById(R.id.toolbar);
    subscriptionEmail = (TextView) hasViews.internalFindViewById(R.id.subscription_email);
    subscriptionPhone = (TextView) hasViews.internalFindViewById(R.id.subscription_phone);
    currentPlanNameView = (TextView) hasViews.internalFindViewById(R.id.current_plan_name);
    futurePlanNameView = (TextView) hasViews.internalFindViewById(R.id.future_plan_name);
    View view_close_button = hasViews.internalFindViewById(R.id.close_button);
    // The click handler is attached only if the layout contains a close button.
    if (view_close_button != null) {
      view_close_button.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          MyPlanFragment_.this.onCloseButtonClick();
        }
      });
    }
    // Order matters. Base setup runs with the toolbar already set, then setup subscribes to
    // payments, whose results write to the text views bound just above.
    baseFragmentSetup();
    setup();
  }

  @Override
  public void removeSelf() {
    if (getActivity() != null) {
      super.removeSelf();
    }
  }

  public final void injectFragmentArguments_() {
    Bundle args_ = getArguments();
    if (args_ != null) {
      if (args_.containsKey(SECTION_REFERENCE_ARG)) {
        sectionReference = args_.getString(SECTION_REFERENCE_ARG);
      }
    }
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    if (contentView_ == null) {
      return null;
    }
    return (T) contentView_.findViewById(id);
  }

  @Override
  public <T> T getBean(Class<T> key) {
    return (T) beans_.get(key);
  }

  @Override
  public <T> void putBean(Class<T> key, T value) {
    beans_.put(key, value);
  }

  public static FragmentBuilder_ builder() {
    return new FragmentBuilder_();
  }

  /**
   * build() creates this subclass so that bean and view wiring runs. sectionReference stores its
   * value under "sectionReference" in the args bundle.
   */
  public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, MyPlanFragment> {

    @Override
    public MyPlanFragment build() {
      MyPlanFragment_ fragment_ = new MyPlanFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }

    public FragmentBuilder_ sectionReference(String sectionReference) {
      args.putString(SECTION_REFERENCE_ARG, sectionReference);
      return this;
    }
  }
}
