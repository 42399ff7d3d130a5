/*
 * Builds a home sections fragment from a bundle holding a section reference, a label and a
 * selected category id, and wires its helpers and views over the fragment lifecycle.
 * FragmentBuilder_ writes each value under a key constant, and onCreate runs init_ to copy the
 * present keys into the inherited fields and fetch the helpers while this instance's notifier is
 * active. onViewCreated then fires that notifier, so onViewChanged binds the toolbar, the loading
 * view, the section list and the scroll view before running the base setup and then setup.
 */
package pl.prilatro.obvolor.portal.fragments.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.managers.BaseSectionsProvider_;
import pl.prilatro.obvolor.portal.managers.LoginManager_;
import pl.prilatro.obvolor.portal.managers.TimeProvider_;
import pl.prilatro.obvolor.portal.utils.ActionHelper_;
import pl.prilatro.obvolor.portal.utils.EventBus_;

public final class HomeSectionsFragment_
    extends HomeSectionsFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Read back by injectFragmentArguments_ under the same names that the builder writes; a key
     * absent from the bundle leaves its field at its default.
     */
    public final static String SELECTED_CATEGORY_ID_ARG = "selectedCategoryId";
    public final static String LABEL_ARG = "label";
    public final static String SECTION_REFERENCE_ARG = "sectionReference";
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public View contentView_;
    public final Map<Class<?> , Object> beans_ = new HashMap<>();

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        loginManager = LoginManager_.getInstance_(getActivity());
        actionHelper = ActionHelper_.getInstance_(getActivity());
        bus = EventBus_.getInstance_(getActivity());
        timeProvider = TimeProvider_.getInstance_(getActivity());
        // The sections provider, unlike the other helpers, is given this fragment as well as the
        // activity.
        _provider = BaseSectionsProvider_.getInstance_(getActivity(), this);
    }

    public final void injectFragmentArguments_() {
        Bundle args = getArguments();
        // Without an arguments bundle, all three fields keep their defaults; a bundle holding only
        // label leaves sectionReference and selectedCategoryId unchanged.
        if (args!= null) {
            if (args.containsKey(SECTION_REFERENCE_ARG)) {
                sectionReference = args.getString(SECTION_REFERENCE_ARG);
            }
            if (args.containsKey(LABEL_ARG)) {
                label = args.getString(LABEL_ARG);
            }
            if (args.containsKey(SELECTED_CATEGORY_ID_ARG)) {
                selectedCategoryId = args.getInt(SELECTED_CATEGORY_ID_ARG);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap around init_ attaches the listener registration to this fragment's own
        // notifier. init_ runs before super.onCreate so that the injected fields and helpers are
        // ready, and then the previous notifier is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Falls back to the home layout only when the superclass supplies no view.
            contentView_ = inflater.inflate(R.layout.fragment_home, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clears every bound view reference so that the old hierarchy can be released;
        // onViewChanged binds them again for the next view.
        super.onDestroyView();
        contentView_ = null;
        baseFragmentToolbar = null;
        loading = null;
        sections = null;
        scroll = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every view is bound before baseFragmentSetup and setup run, so both can use them; an id
        // missing from the layout leaves its field null.
        baseFragmentToolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        loading = hasViews.internalFindViewById(R.id.loading);
        sections = ((LinearLayout) hasViews.internalFindViewById(R.id.sections));
        scroll = ((NestedScrollView) hasViews.internalFindViewById(R.id.scroll));
        baseFragmentSetup();
        setup();
    }

    @Override
    public void removeSelf() {
        // Ignored when the fragment is no longer attached to an activity.
        if (getActivity()!= null) {
            super.removeSelf();
        }
    }

    public static HomeSectionsFragment_.FragmentBuilder_ builder() {
        return new HomeSectionsFragment_.FragmentBuilder_();
    }

    @Override
    public <T >T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null before the view exists or after onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Fires onViewChanged for the listeners on this fragment's notifier, which binds the views
        // and calls setup.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T >void putBean(Class<T> beanClass, T bean) {
        beans_ .put(beanClass, bean);
    }

    /**
     * Chained setters fill the args bundle, and build attaches it to a new HomeSectionsFragment_
     * so that the injection in onCreate can read it; builder().selectedCategoryId(3).build()
     * yields a fragment whose selectedCategoryId becomes 3.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<HomeSectionsFragment_.FragmentBuilder_, HomeSectionsFragment>
    {


        @Override
        public HomeSectionsFragment build() {
            HomeSectionsFragment_ fragment_ = new HomeSectionsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public HomeSectionsFragment_.FragmentBuilder_ label(String label) {
            args.putString(LABEL_ARG, label);
            return this;
        }

        public HomeSectionsFragment_.FragmentBuilder_ sectionReference(String sectionReference) {
            args.putString(SECTION_REFERENCE_ARG, sectionReference);
            return this;
        }

        public HomeSectionsFragment_.FragmentBuilder_ selectedCategoryId(int selectedCategoryId) {
            args.putInt(SELECTED_CATEGORY_ID_ARG, selectedCategoryId);
            return this;
        }

    }

}
