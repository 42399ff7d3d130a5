/*
 * Sets up an OfflineListFragment's dependencies, arguments and views in lifecycle order. onCreate
 * installs this instance's notifier while init_ runs. That way the listener registered in init_
 * lands on this fragment's own notifier. init_ also creates the managers, adapter and bus and
 * reads the "sectionReference" argument. After the view is created or inflated, onViewCreated
 * fires the notifier, which calls onViewChanged to look up the toolbar and recycler view and then
 * run the setup steps. onDestroyView clears those view references, and FragmentBuilder_ creates
 * instances that carry the section reference in their arguments.
 */
package pl.prilatro.obvolor.portal.fragments;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.managers.LoginManager_;
import pl.prilatro.obvolor.portal.managers.OfflineManager_;
import pl.prilatro.obvolor.portal.managers.PreferencesManager_;
import pl.prilatro.obvolor.portal.utils.EventBus_;
import pl.prilatro.obvolor.portal.utils.Strings_;
import pl.prilatro.obvolor.portal.views.adapters.OfflineItemsAdapter_;

public final class OfflineListFragment_
		extends OfflineListFragment
		implements BeanHolder, HasViews, OnViewChangedListener
{

    public static final String SECTION_REFERENCE_ARG = "sectionReference";
    /**
     * Receives this fragment as listener during init_ and calls onViewChanged once the view
     * exists.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Class-keyed store for the BeanHolder contract; putting a second bean for the same class
     * replaces the first.
     */
    public final Map<Class<?> , Object> beans_ = new HashMap< Class<?>, Object > ();
    /**
     * Root view from onCreateView; null before it and after onDestroyView, so lookups return null
     * in those phases.
     */
    public View contentView_;

    @Override
    public <T extends View > T internalFindViewById(int id) {
        // A lookup before the view exists or after it is destroyed yields null instead of
        // throwing.
        if (contentView_ == null) {
            return null;
        }
        return ( T) contentView_ .findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is current only for init_ and super.onCreate; the previous one is restored
        // afterwards, so other components register with their own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public final void init_(Bundle savedInstanceState) {
        // Relies on the fragment being attached, which holds during onCreate.
        Resources resources_ = getActivity().getResources();
        this.preferences = new PreferencesManager_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        downloadsString = resources_.getString(R.string.menu_downloads);
        // sectionReference is filled in here, well before setup() runs in onViewChanged.
        injectFragmentArguments_();
        this.offlineManager = OfflineManager_.getInstance_(getActivity());
        this.adapter = new OfflineItemsAdapter_(getActivity(), this);
        this.bus = EventBus_.getInstance_(getActivity());
        this.strings = Strings_.getInstance_(getActivity());
        this.loginManager = LoginManager_.getInstance_(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass wins; only a null result inflates offline_fragment,
        // unattached, because the fragment manager adds it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.offline_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(
	View view,
	Bundle savedInstanceState) {
        // Runs onViewChanged on this fragment now that the view exists, so lookups find their
        // targets.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static OfflineListFragment_.FragmentBuilder_ builder() {
        return new OfflineListFragment_.FragmentBuilder_();
    }

    public final void injectFragmentArguments_() {
        Bundle args = this.getArguments();
        if (args!= null) {
            // A missing key leaves sectionReference unchanged.
            if (args.containsKey("sectionReference")) {
                sectionReference = args.getString("sectionReference");
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // toolbar and baseFragmentToolbar receive the same Toolbar; both stay null if the layout
        // lacks the id.
        baseFragmentToolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recycler_view));
        toolbar = baseFragmentToolbar;
        // setup() runs after baseFragmentSetup and after every view field is assigned.
        baseFragmentSetup();
        setup();
    }

    @Override
    public void removeSelf() {
        // Without an activity, the base removal is skipped.
        if (getActivity() == null) {
            return ;
        }
        super.removeSelf();
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new onCreateView and onViewChanged pass reassigns these after the view is recreated,
        // for example on return from the back stack.
        contentView_ = null;
        baseFragmentToolbar = null;
        recyclerView = null;
        toolbar = null;
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, OfflineListFragment>
    {


        @Override
        public OfflineListFragment build() {
            OfflineListFragment_ fragment_ = new OfflineListFragment_();
            // args collects values from calls such as sectionReference(...) before build attaches
            // them to the new instance.
            fragment_.setArguments(args);
            return fragment_;
        }

        public OfflineListFragment_.FragmentBuilder_ sectionReference(String sectionReference) {
            // Same key that injectFragmentArguments_ reads.
            args.putString("sectionReference", sectionReference);
            return this;
        }

    }

}
