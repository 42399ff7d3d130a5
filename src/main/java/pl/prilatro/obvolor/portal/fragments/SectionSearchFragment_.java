/*
 * Wires up a SectionSearchFragment. onCreate reads the search details and section reference from
 * the fragment arguments and creates the item size resolver and action helper. onCreateView
 * inflates fragment_section when the superclass returns no view. Once the view exists,
 * onViewCreated fires this fragment's own notifier, which calls onViewChanged; that binds the
 * toolbar, title, product list and view-all widgets, then runs baseFragmentSetup and setup in that
 * order. The nested builder fills the same argument keys that are read back on creation.
 */
package pl.prilatro.obvolor.portal.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.utils.ActionHelper_;
import pl.prilatro.obvolor.portal.utils.ItemSizeResolver_;
import pl.prilatro.obvolor.portal.utils.search.SearchDetails;

public final class SectionSearchFragment_
    extends SectionSearchFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Argument keys. The builder and injectFragmentArguments_ use the same string literals rather
     * than these constants, so renaming a key means changing all three places.
     */
    public static final String SEARCH_DETAILS_ARG = "searchDetails";
    public static final String SECTION_REFERENCE_ARG = "sectionReference";
    public View contentView_;
    /**
     * Notifier owned by this fragment. Listeners registered during onCreate are stored here and
     * fired from onViewCreated.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-fragment bean store keyed by class. Calling putBean again for the same class replaces
     * the earlier bean.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

    /**
     * Runs inside onCreate before super.onCreate, so arguments and helpers are already set when
     * the superclass creation logic runs. The registration goes to whichever notifier is current,
     * which onCreate has just swapped to this fragment's own.
     */
    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        FragmentActivity activity_ = getActivity();
        itemSizeResolver = new ItemSizeResolver_(activity_, this);
        actionHelper = ActionHelper_.getInstance_(getActivity());
    }

    /**
     * A missing Bundle or a missing key leaves the field unchanged instead of clearing it.
     */
    public final void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey("searchDetails")) {
                searchDetails = ((SearchDetails) args_.getSerializable("searchDetails"));
            }
            if (args_.containsKey("sectionReference")) {
                sectionReference = args_.getString("sectionReference");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier the global current one so init_ registers with it. The
        // previous notifier is restored afterwards, so other components keep their own.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass view wins; the layout is inflated only when it returns null, and it is
        // not attached to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_section, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Drops every bound view so the destroyed hierarchy is not retained. onViewChanged rebinds
        // them when a new view is created.
        contentView_ = null;
        baseFragmentToolbar = null;
        sectionTitle = null;
        products = null;
        viewAll = null;
        viewAllSeparator = null;
        super.onDestroyView();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Binding comes before baseFragmentSetup and setup so both can use these fields. An id
        // missing from the layout leaves its field null.
        baseFragmentToolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        sectionTitle = ((TextView) hasViews.internalFindViewById(R.id.sectionTitle));
        products = ((RecyclerView) hasViews.internalFindViewById(R.id.products));
        viewAll = ((TextView) hasViews.internalFindViewById(R.id.view_all_text));
        viewAllSeparator = ((TextView) hasViews.internalFindViewById(R.id.view_all_separator));
        baseFragmentSetup();
        setup();
    }

    @Override
    public void removeSelf() {
        // Removal is skipped entirely when the fragment is no longer attached to an activity.
        if (this.getActivity()!= null) {
            super.removeSelf();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Triggers onViewChanged on this fragment, which binds views and runs setup.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    public static SectionSearchFragment_.FragmentBuilder_ builder() {
        return new SectionSearchFragment_.FragmentBuilder_();
    }

    @Override
    public <T_ extends Object> void putBean(Class<T_> beanClass, T_ bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public <T_ extends Object> T_ getBean(Class<T_> beanClass) {
        return ((T_) beans_.get(beanClass));
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<SectionSearchFragment_.FragmentBuilder_, SectionSearchFragment>
    {


        @Override
        public SectionSearchFragment build() {
            // Attaches the arguments collected by searchDetails and sectionReference to a new
            // instance, returned typed as the base fragment.
            SectionSearchFragment_ fragment_ = new SectionSearchFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public SectionSearchFragment_.FragmentBuilder_ searchDetails(SearchDetails searchDetails) {
            args.putSerializable("searchDetails", searchDetails);
            return this;
        }

        public SectionSearchFragment_.FragmentBuilder_ sectionReference(String sectionReference) {
            args.putString("sectionReference", sectionReference);
            return this;
        }

    }

}
