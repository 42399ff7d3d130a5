/*
 * Wires AndroidAnnotations injection into the fragment lifecycle of EpisodesListFragment. onCreate
 * installs this fragment's view notifier, injects beans and arguments through init_, and restores
 * the previous notifier. onCreateView inflates the layout, and onViewCreated fires onViewChanged,
 * which binds the views and runs baseFragmentSetup and then setup. onDestroyView clears the view
 * references again, which is what makes the parent's update return early while no view exists.
 * builder() produces instances whose arguments travel in a Bundle.
 */
package pl.prilatro.obvolor.portal.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import pl.prilatro.obvolor.portal.utils.ToastUtils_;
import pl.prilatro.obvolor.portal.views.adapters.OfflineEpisodesAdapter_;

@SuppressWarnings("unchecked")
public final class EpisodesListFragment_
    extends EpisodesListFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Argument keys; the builder writes the same strings as literals, so both must stay equal.
     */
    public final static String SECTION_REFERENCE_ARG = "sectionReference";
    public final static String SERIAL_ID_ARG = "serialId";
    /**
     * Bean store for BeanHolder, keyed by class; values are cast unchecked on read.
     */
    public final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
    public View contentView_;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflated only when the superclass supplies no view, with attachToRoot false because
            // the fragment manager attaches it.
            contentView_ = inflater.inflate(R.layout.offline_subdetails_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these lets the old view hierarchy be collected and turns the toolbar null check
        // in update into a "no view" signal.
        contentView_ = null;
        baseFragmentToolbar = null;
        recyclerView = null;
        toolbar = null;
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        // init_ registers this fragment with whichever notifier is current, so its own notifier is
        // swapped in first. The previous one is restored after super.onCreate, and all fields are
        // set before the superclass's onCreate runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        preferences = new PreferencesManager_(getActivity());
        // Arguments are injected before the beans, so serialId is set before anything that reads
        // it.
        injectFragmentArguments_();
        offlineManager = OfflineManager_.getInstance_(getActivity());
        adapter = new OfflineEpisodesAdapter_(getActivity(), this);
        bus = EventBus_.getInstance_(getActivity());
        toastUtils = ToastUtils_.getInstance_(getActivity());
        strings = Strings_.getInstance_(getActivity());
        loginManager = LoginManager_.getInstance_(getActivity());
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // One toolbar lookup fills both baseFragmentToolbar and toolbar, so both name the same
        // view. setup runs last because it uses toolbar and recyclerView.
        baseFragmentToolbar = hasViews.internalFindViewById(R.id.toolbar);
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recycler_view));
        toolbar = baseFragmentToolbar;
        baseFragmentSetup();
        setup();
    }

    @Override
    public void removeSelf() {
        // Does nothing once the fragment is detached from its activity.
        if (getActivity() == null) {
            return;
        }
        super.removeSelf();
    }

    public static EpisodesListFragment_ .FragmentBuilder_ builder() {
        return new EpisodesListFragment_ .FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends Object> T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    @Override
    public<T extends Object> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Dispatches onViewChanged each time a view is created, so setup runs again after every
        // view recreation.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public final void injectFragmentArguments_() {
        // Only keys present in the Bundle overwrite fields; a missing serialId key leaves it null.
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey(SECTION_REFERENCE_ARG)) {
                sectionReference = ((String) args_.getString(SECTION_REFERENCE_ARG));
            }
            if (args_.containsKey(SERIAL_ID_ARG)) {
                serialId = ((Integer) args_.getSerializable(SERIAL_ID_ARG));
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<EpisodesListFragment_ .FragmentBuilder_, EpisodesListFragment>
    {


        @Override
        public EpisodesListFragment build() {
            // Returns the subclass, so injection runs for fragments made by the builder.
            EpisodesListFragment_ fragment_ = new EpisodesListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public EpisodesListFragment_ .FragmentBuilder_ sectionReference(String sectionReference) {
            args.putString("sectionReference", sectionReference);
            return this;
        }

        public EpisodesListFragment_ .FragmentBuilder_ serialId(Integer serialId) {
            args.putSerializable("serialId", serialId);
            return this;
        }

    }

}
