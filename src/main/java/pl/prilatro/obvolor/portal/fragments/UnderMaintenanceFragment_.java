/*
 * Wires the maintenance fragment into its lifecycle. init_ runs during onCreate: it registers the
 * view listener, reads sectionReference and looks up the error manager, the API client and the app
 * state controller. onViewCreated triggers onViewChanged, which binds the toolbar and the loading
 * view, attaches the retry click handler and then runs baseFragmentSetup and setup. onSuccess and
 * onError are overridden to run the parent's handling through UiThreadExecutor. onDestroyView
 * clears the bound views, which is why those handlers test loading for null.
 */
package pl.prilatro.obvolor.portal.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.managers.AppStateController_;
import pl.prilatro.obvolor.portal.managers.ErrorManager_;
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient_;

public final class UnderMaintenanceFragment_ extends UnderMaintenanceFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public static final String SECTION_REFERENCE_ARG = "sectionReference";
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();
    public View contentView_;

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups return null outside the window between onCreateView and onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    public static pl.prilatro.obvolor.portal.fragments.UnderMaintenanceFragment_.FragmentBuilder_ builder() {
        return new pl.prilatro.obvolor.portal.fragments.UnderMaintenanceFragment_.FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this fragment's notifier routes the listener registration in init_ to it,
        // and the previous notifier returns once super.onCreate finishes.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        // The lookups use getActivity, so they rely on the fragment being attached, which is the
        // case during onCreate.
        errorManager = ErrorManager_.getInstance_(getActivity());
        client = IxdaDorClient_.getInstance_(getActivity());
        appStateController = AppStateController_.getInstance_(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The under_maintenance layout is inflated only when the superclass supplies no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.under_maintenance, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        baseFragmentToolbar = null;
        // A request callback that arrives after this point sees loading as null, and the handlers
        // skip the spinner update.
        loading = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        baseFragmentToolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        loading = hasViews.internalFindViewById(R.id.loading);
        {
            // The click listener is attached only if the layout contains a retry view.
            View view = hasViews.internalFindViewById(R.id.retry);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // Clicks go through retry, which ignores taps while the spinner is
                        // showing.
                        UnderMaintenanceFragment_.this.retry();
                    }

                }
                );
            }
        }
        baseFragmentSetup();
        // Running setup last hides the spinner once every view is bound.
        setup();
    }

    public final void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey(SECTION_REFERENCE_ARG)) {
                sectionReference = args_.getString(SECTION_REFERENCE_ARG);
            }
        }
    }

    @Override
    public void removeSelf() {
        if (getActivity()!= null) {
            super.removeSelf();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // This is the single place where views get bound and setup runs for each new view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onError(final Throwable t) {
        // The parent handler is passed to UiThreadExecutor.runTask with an empty id and zero
        // delay, which puts the hide-spinner and error-report steps on the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                UnderMaintenanceFragment_.super.onError(t);
            }

        }
        , 0L);
    }

    @Override
    public void onSuccess() {
        // Success is handled the same way, so the spinner update and the state change both run on
        // the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                UnderMaintenanceFragment_.super.onSuccess();
            }

        }
        , 0L);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<UnderMaintenanceFragment_.FragmentBuilder_ , UnderMaintenanceFragment>
    {


        @Override
        public UnderMaintenanceFragment build() {
            // The builder's argument bundle becomes the fragment's arguments, which
            // injectFragmentArguments_ reads back in onCreate.
            UnderMaintenanceFragment_ fragment_ = new UnderMaintenanceFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public UnderMaintenanceFragment_.FragmentBuilder_ sectionReference(String sectionReference) {
            args.putString(SECTION_REFERENCE_ARG, sectionReference);
            return this;
        }

    }

}
