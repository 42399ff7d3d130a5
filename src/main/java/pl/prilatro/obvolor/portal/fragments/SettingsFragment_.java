/*
 * Wires up a SettingsFragment. onCreate creates the preferences, loads the languages string, reads
 * the section reference argument, fetches each helper bean and the adapter, and restores the skip
 * flag from saved state. onCreateView falls back to inflating fragment_settings. onViewCreated
 * fires this fragment's notifier, which binds the toolbar, recycler view and loading view, then
 * runs baseFragmentSetup and setup. onSaveInstanceState writes the skip flag under the same key
 * that is read back on restore.
 */
package pl.prilatro.obvolor.portal.fragments;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import pl.prilatro.obvolor.portal.managers.LoginManager_;
import pl.prilatro.obvolor.portal.managers.OfflineManager_;
import pl.prilatro.obvolor.portal.managers.PreferencesManager_;
import pl.prilatro.obvolor.portal.managers.SettingsItemProvider_;
import pl.prilatro.obvolor.portal.managers.details.SubscriberDetailManager_;
import pl.prilatro.obvolor.portal.utils.EventBus_;
import pl.prilatro.obvolor.portal.utils.ToastUtils_;
import pl.prilatro.obvolor.portal.views.adapters.SettingsAdapter_;

public final class SettingsFragment_
    extends SettingsFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public static final String SECTION_REFERENCE_ARG = "sectionReference";
    public View contentView_;
    /**
     * Receives the registration made in init_ and is fired from onViewCreated.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean store keyed by class; putting a second bean of the same class replaces the first.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

    /**
     * Runs before super.onCreate, so every bean and the restored flag are in place before
     * superclass creation or any later lifecycle step uses them.
     */
    public final void init_(Bundle savedInstanceState) {
        // Needs an attached activity. That holds during onCreate, which is the only caller shown.
        Resources resources_ = getActivity().getResources();
        preferencesManager = new PreferencesManager_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        languagesString = resources_.getString(R.string.settings_languages);
        injectFragmentArguments_();
        toastUtils = ToastUtils_.getInstance_(getActivity());
        bus = EventBus_.getInstance_(getActivity());
        subscriberDetailManager = SubscriberDetailManager_.getInstance_(getActivity());
        loginManager = LoginManager_.getInstance_(getActivity());
        offlineManager = OfflineManager_.getInstance_(getActivity());
        settingsItemProvider = SettingsItemProvider_.getInstance_(getActivity());
        FragmentActivity activity_ = getActivity();
        // The adapter is created with this fragment as well as the activity.
        adapter = SettingsAdapter_.getInstance_(activity_, this);
        // Restores last, after all beans are set; a null Bundle keeps the default false.
        restoreSavedInstanceState_(savedInstanceState);
    }

    public final void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey("sectionReference")) {
                sectionReference = args_.getString("sectionReference");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so the registration in init_ lands on it, then
        // restores the previous notifier.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates fragment_settings only when the superclass returns no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_settings, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Releases view references on teardown; onViewChanged rebinds them for the next view.
        contentView_ = null;
        baseFragmentToolbar = null;
        recyclerView = null;
        loading = null;
        super.onDestroyView();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are bound before baseFragmentSetup and setup, which use recyclerView and loading.
        baseFragmentToolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recycler_view));
        loading = hasViews.internalFindViewById(R.id.loading);
        baseFragmentSetup();
        setup();
    }

    @Override
    public void removeSelf() {
        // Does nothing when the fragment is detached.
        if (this.getActivity()!= null) {
            super.removeSelf();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Drives onViewChanged for this fragment.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Returns null when no view exists.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    public static SettingsFragment_.FragmentBuilder_ builder() {
        return new SettingsFragment_.FragmentBuilder_();
    }

    @Override
    public <T_ extends Object> void putBean(Class<T_> beanClass, T_ bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public <T_ extends Object> T_ getBean(Class<T_> beanClass) {
        return ((T_) beans_.get(beanClass));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("skipNextDetailsLoad", skipNextDetailsLoad);
    }

    public final void restoreSavedInstanceState_(Bundle savedInstanceState) {
        // On first creation there is no saved Bundle, so the flag keeps its false default.
        if (savedInstanceState == null) {
            return ;
        }
        skipNextDetailsLoad = savedInstanceState.getBoolean("skipNextDetailsLoad");
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<SettingsFragment_.FragmentBuilder_, SettingsFragment>
    {


        @Override
        public SettingsFragment build() {
            // Creates a new instance carrying the builder's arguments, including any
            // sectionReference.
            SettingsFragment_ fragment_ = new SettingsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public SettingsFragment_.FragmentBuilder_ sectionReference(String sectionReference) {
            args.putString("sectionReference", sectionReference);
            return this;
        }

    }

}
