/*
 * Wires a PrivacyCancelFragment's dependencies, view references, click handlers and main-thread
 * dispatch. onCreate keeps this instance's notifier current while init_ runs. init_ creates the
 * preference store, client, error manager, bus and toast helper and reads the "sectionReference"
 * argument. Once the view exists, onViewCreated triggers onViewChanged. That binds the toolbar,
 * web view, spinner and both buttons, attaches their clicks to positive() and negative(), and then
 * runs baseFragmentSetup and setup, which starts the load. notifyContentChanged is posted through
 * UiThreadExecutor. onDestroyView nulls the view fields after the parent's teardown, which the
 * parent's null checks depend on.
 */
package pl.prilatro.obvolor.portal.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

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
import pl.prilatro.obvolor.portal.managers.ErrorManager_;
import pl.prilatro.obvolor.portal.managers.PreferencesManager_;
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient_;
import pl.prilatro.obvolor.portal.utils.EventBus_;
import pl.prilatro.obvolor.portal.utils.ToastUtils_;

public final class PrivacyCancelFragment_
    extends PrivacyCancelFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Receives this fragment as listener during init_ and triggers onViewChanged once the view
     * exists.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?> , Object> beans_ = new HashMap< Class<?>, Object > ();
    /**
     * Root view; null before onCreateView and after onDestroyView.
     */
    public View contentView_;

    @Override
    public <T extends View > T internalFindViewById(int id) {
        // Lookups outside the view's lifetime return null.
        if (contentView_ == null) {
            return null;
        }
        return ( T) contentView_ .findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is current only during init_ and super.onCreate; the earlier one is
        // restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public final void init_(Bundle savedInstanceState) {
        // A new preference wrapper is created here, while the other dependencies come from
        // getInstance_ on the activity.
        this.preferencesManager = new PreferencesManager_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        this.client = IxdaDorClient_.getInstance_(getActivity());
        this.errorManager = ErrorManager_.getInstance_(getActivity());
        this.bus = EventBus_.getInstance_(getActivity());
        this.toastUtils = ToastUtils_.getInstance_(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A superclass view is preferred; only null falls back to inflating privacy_fragment
        // without attaching it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.privacy_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(
        View view,
        Bundle savedInstanceState) {
        // Binds views and starts setup now that the view exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static PrivacyCancelFragment_.FragmentBuilder_ builder() {
        return new PrivacyCancelFragment_.FragmentBuilder_();
    }

    public static final String SECTION_REFERENCE_ARG = "sectionReference";

    public final void injectFragmentArguments_() {
        Bundle args = this.getArguments();
        if (args!= null) {
            // Without the key, sectionReference keeps its current value.
            if (args.containsKey("sectionReference")) {
                sectionReference = args.getString("sectionReference");
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        baseFragmentToolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        // setup dereferences webView, loading, positive and negative, so privacy_fragment must
        // provide these ids.
        webView = ((WebView) hasViews.internalFindViewById(R.id.web_view));
        loading = ((View) hasViews.internalFindViewById(R.id.loading));
        positive = ((TextView) hasViews.internalFindViewById(R.id.positive));
        negative = ((TextView) hasViews.internalFindViewById(R.id.negative));
        // A click listener is attached only when the button is present in the layout.
        View view_positive = ((View) hasViews.internalFindViewById(R.id.positive));
        if (view_positive!= null) {
            view_positive.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Delegates to the parent's handler, which withdraws consent.
                    PrivacyCancelFragment_.this.positive();
                }

            }
            );
        }
        View view_negative = ((View) hasViews.internalFindViewById(R.id.negative));
        if (view_negative!= null) {
            view_negative.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PrivacyCancelFragment_.this.negative();
                }

            }
            );
        }
        // setup, and with it load, starts only after every field and listener is in place.
        baseFragmentSetup();
        setup();
    }

    @Override
    public void removeSelf() {
        // The parent's onDestroyView calls this; removal is skipped when the fragment is detached.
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
        // Super runs first, so the parent destroys webView and calls removeSelf while the fields
        // are still set. Nulling them afterwards makes late results and errors return early in the
        // parent.
        super.onDestroyView();
        contentView_ = null;
        baseFragmentToolbar = null;
        webView = null;
        loading = null;
        positive = null;
        negative = null;
    }

    @Override
    public void notifyContentChanged(final String documentHtml) {
        // The parent's work is posted to the main thread with an empty task id and zero delay. Its
        // null check runs at that later moment, so a view destroyed in between is caught.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                // Calls the parent implementation directly, so the task does not post itself
                // again.
                PrivacyCancelFragment_.super.notifyContentChanged(documentHtml);
            }

        }
        , 0L);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<PrivacyCancelFragment_.FragmentBuilder_, PrivacyCancelFragment>
    {


        @Override
        public PrivacyCancelFragment build() {
            PrivacyCancelFragment_ fragment_ = new PrivacyCancelFragment_();
            // Arguments collected by the builder become the fragment's arguments, read back in
            // injectFragmentArguments_.
            fragment_.setArguments(args);
            return fragment_;
        }

        public PrivacyCancelFragment_.FragmentBuilder_ sectionReference(String sectionReference) {
            // Same key that injectFragmentArguments_ reads.
            args.putString("sectionReference", sectionReference);
            return this;
        }

    }

}
