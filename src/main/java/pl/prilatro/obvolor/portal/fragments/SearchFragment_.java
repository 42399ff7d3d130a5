/*
 * Extends SearchFragment with the wiring its fields need. onCreate fills the section argument and
 * the two helper objects through init_. onCreateView inflates the search layout through data
 * binding, and onViewCreated fires the notifier so that onViewChanged looks up the views and runs
 * both setup methods. View references exist only between onCreateView and onDestroyView, which
 * clears them. FragmentBuilder_ creates instances together with their argument bundle.
 */
package pl.prilatro.obvolor.portal.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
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
import pl.prilatro.obvolor.portal.managers.SearchProvider_;

public final class SearchFragment_
  extends SearchFragment
  implements BeanHolder, HasViews, OnViewChangedListener
{
  /**
   * The builder and injectFragmentArguments_ each hard-code this same string rather than using the
   * constant, so a rename has to touch all three places.
   */
  public static final String SECTION_REFERENCE_ARG = "sectionReference";
  public View contentView_;
  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Holds one bean per class key: a second putBean with the same class replaces the first, and
   * getBean returns null for a class that was never put.
   */
  public final Map<Class<?>, Object> beans_ = new HashMap();
  public ViewDataBinding viewDataBinding_;
  
  public final void init_(Bundle savedInstanceState)
  {
    // Registers on whichever notifier is current, which onCreate has set to this fragment's own
    // onViewChangedNotifier_.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectFragmentArguments_();
    this.searchProvider = new SearchProvider_(getActivity(), this);
    this.errorManager = ErrorManager_.getInstance_(getActivity());
  }
  
  public final void injectFragmentArguments_()
  {
    Bundle args = getArguments();
    if (args != null)
    {
      // The field is written only when the key is present, so a bundle without it leaves
      // sectionReference at its default of null.
      if (args.containsKey("sectionReference")) {
        this.sectionReference = args.getString("sectionReference");
      }
    }
  }
  
  public void onCreate(Bundle savedInstanceState)
  {
    // Installs this fragment's notifier while init_ and super.onCreate run, then restores the
    // previous one so registrations made here do not reach other components.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    init_(savedInstanceState);
    // init_ runs first so the base onCreate already sees the argument and the helpers.
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    // A null result means the base class supplied no view, so the search layout is inflated
    // through data binding; the binding is kept so onDestroyView can unbind it.
    if (this.contentView_ == null)
    {
      this.viewDataBinding_ = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.search, container, false);
      
      this.contentView_ = this.viewDataBinding_.getRoot();
    }
    return this.contentView_;
  }
  
  public void onDestroyView()
  {
    // The fragment can outlive its view, so these references to the destroyed hierarchy are
    // dropped; the next onCreateView and onViewCreated pass fills them again.
    super.onDestroyView();
    this.contentView_ = null;
    this.viewDataBinding_.unbind();
    this.viewDataBinding_ = null;
    this.baseFragmentToolbar = null;
    this.toolbar = null;
    this.search = null;
    this.loading = null;
    this.contentDescriptionText = null;
  }
  
  public void onViewChanged(HasViews hasViews)
  {
    this.baseFragmentToolbar = ((Toolbar)hasViews.internalFindViewById(R.id.toolbar));
    this.search = ((SearchView)hasViews.internalFindViewById(R.id.search));
    this.loading = hasViews.internalFindViewById(R.id.loading);
    this.contentDescriptionText = ((TextView)hasViews.internalFindViewById(R.id.content_description_text));
    
    // Both fields refer to the same Toolbar instance.
    this.toolbar = this.baseFragmentToolbar;
    
    // The views are bound first because both setup methods work on them.
    baseFragmentSetup();
    setup();
  }
  
  public void removeSelf()
  {
    // Without an activity the call does nothing.
    if (getActivity() != null) {
      super.removeSelf();
    }
  }
  
  public static FragmentBuilder_ builder()
  {
    return new FragmentBuilder_();
  }
  
  public <T> T getBean(Class<T> clazz)
  {
    return (T)this.beans_.get(clazz);
  }
  
  public <T> void putBean(Class<T> clazz, T bean)
  {
    this.beans_.put(clazz, bean);
  }
  
  public <T extends View> T internalFindViewById(int id)
  {
    // Returns null before onCreateView and after onDestroyView, when no content view exists.
    return this.contentView_ == null ? null : (T)this.contentView_.findViewById(id);
  }
  
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    // Calls onViewChanged on this fragment, which init_ registered with this notifier.
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  public static class FragmentBuilder_
    extends FragmentBuilder<FragmentBuilder_, SearchFragment>
  {
    public SearchFragment build()
    {
      SearchFragment_ fragment_ = new SearchFragment_();
      // args holds whatever the setters stored before build was called.
      fragment_.setArguments(this.args);
      return fragment_;
    }
    
    public FragmentBuilder_ sectionReference(String sectionReference)
    {
      this.args.putString("sectionReference", sectionReference);
      return this;
    }
  }
}
