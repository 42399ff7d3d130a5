/*
 * Subclass of MiddleSpecerSection that supplies its layout, its section-reference argument and its
 * toolbar through the AndroidAnnotations view-notification API. In onCreate it installs its own
 * notifier, and init_ registers this fragment as listener and reads the arguments before the
 * parent's onCreate runs; the previous notifier is then restored. Later, onViewCreated fires that
 * notifier, and onViewChanged looks up the toolbar and runs baseFragmentSetup. The nested builder
 * writes the section reference into the arguments bundle that init_ reads back.
 */
package pl.prilatro.obvolor.portal.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.prilatro.obvolor.portal.R;

public final class MiddleSpecerSection_ extends MiddleSpecerSection
    implements BeanHolder, HasViews, OnViewChangedListener {

  public static final String SECTION_REFERENCE_ARG = "sectionReference";
  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  public View contentView_;
  public final Map<Class<?>, Object> beans_ = new HashMap<>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swapping the static notifier first makes the registerOnViewChangedListener call inside init_
    // attach to this instance's notifier. Restoring it afterwards leaves other components'
    // registrations alone.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // A view from the parent takes priority. Otherwise the spacer layout is inflated without
    // attaching it, since the fragment manager adds it to the container.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.section_middle_spacer, container, false);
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
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Cleared so that internalFindViewById returns null once the view tree is gone.
    contentView_ = null;
    baseFragmentToolbar = null;
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    baseFragmentToolbar = (Toolbar) hasViews.internalFindViewById(R.id.toolbar);
    baseFragmentSetup();
  }

  @Override
  public void removeSelf() {
    // Skipped when the fragment is no longer attached to an activity.
    if (getActivity() != null) {
      super.removeSelf();
    }
  }

  public final void injectFragmentArguments_() {
    Bundle args_ = getArguments();
    if (args_ != null) {
      // A missing key leaves sectionReference unchanged instead of setting it to null.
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
   * build() creates this subclass so that the wiring above runs. sectionReference("x") stores "x"
   * under the key "sectionReference" in the shared args bundle.
   */
  public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, MiddleSpecerSection> {

    @Override
    public MiddleSpecerSection build() {
      MiddleSpecerSection_ fragment_ = new MiddleSpecerSection_();
      fragment_.setArguments(args);
      return fragment_;
    }

    public FragmentBuilder_ sectionReference(String sectionReference) {
      args.putString(SECTION_REFERENCE_ARG, sectionReference);
      return this;
    }
  }
}
