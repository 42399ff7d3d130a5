/*
 * Subclass of AdultContentPinDialog that carries out the wiring its parent's annotations call for.
 * During onCreate it reads the productName argument and fills the bean fields from singleton
 * getters. onCreateView inflates the layout through data binding, and onViewCreated triggers
 * onViewChanged, which looks up the views, attaches both button listeners and finally calls setup.
 * onDestroyView releases the binding and the view references after the parent has disposed its
 * subscriptions. builder() creates instances with productName stored in the arguments bundle.
 */
package pl.prilatro.obvolor.portal.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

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
import pl.prilatro.obvolor.portal.managers.OfflineCache_;
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient_;
import pl.prilatro.obvolor.portal.utils.EventBus_;
import pl.prilatro.obvolor.portal.utils.Strings_;

public final class AdultContentPinDialog_ extends AdultContentPinDialog
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Bundle key for productName; the builder writes the same literal, so the two must stay equal.
     */
    public static final String PRODUCT_NAME_ARG = "productName";
    /**
     * Collects the listeners registered during init_ and is notified from onViewCreated.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public View contentView_;
    public ViewDataBinding viewDataBinding_;
    /**
     * Backing map for getBean and putBean; entries exist only if putBean is called.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's notifier as the current one, so the registration in init_
        // attaches to it; the previous notifier is restored afterwards so other components are not
        // affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the arguments and beans are in place before any parent
        // code runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public final void init_(Bundle savedInstanceState) {

        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        strings = Strings_.getInstance_(getActivity());
        offlineCache = OfflineCache_.getInstance_(getActivity());
        client = IxdaDorClient_.getInstance_(getActivity());
        bus = EventBus_.getInstance_(getActivity());
    }

    public final void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // With no arguments or no key, productName stays null and is passed to analytics as null.
        if (args_ != null && args_.containsKey(PRODUCT_NAME_ARG)) {
            productName = args_.getString(PRODUCT_NAME_ARG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the parent's view if it returns one; otherwise the layout is inflated through data
        // binding, which also sets viewDataBinding_.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            viewDataBinding_ = DataBindingUtil.inflate(inflater, R.layout.adult_pin_dialog, container, false);
            contentView_ = viewDataBinding_.getRoot();
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        // The parent runs first so that it disposes requests and reports the close event while the
        // view fields are still set; the references are cleared afterwards.
        super.onDestroyView();
        contentView_ = null;
        viewDataBinding_.unbind();
        viewDataBinding_ = null;
        pinEditText = null;
        description = null;
        acceptButton = null;
        notAcceptButton = null;
        errorMessageView = null;
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null when contentView_ is unset, which the listener checks below
        // allow for.
        pinEditText = (EditText) hasViews.internalFindViewById(R.id.pin_input_edit_text);
        description = (TextView) hasViews.internalFindViewById(R.id.description);
        acceptButton = (Button) hasViews.internalFindViewById(R.id.accepted_button);
        notAcceptButton = (Button) hasViews.internalFindViewById(R.id.not_accepted_button);
        errorMessageView = (TextView) hasViews.internalFindViewById(R.id.error_message);
        View view_accepted_button = acceptButton;
        if (view_accepted_button != null) {
            view_accepted_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdultContentPinDialog_.this.onAccept();
                }
            });
        }
        View view_not_accepted_button = notAcceptButton;
        if (view_not_accepted_button != null) {
            view_not_accepted_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdultContentPinDialog_.this.onNotAccept();
                }
            });
        }
        // Called last, because setup and init use pinEditText and acceptButton, which are assigned
        // just above.
        setup();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the caller's type; a view of another class fails with
        // ClassCastException where the result is used.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public <T> T getBean(Class<T> key) {
        return (T) beans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, AdultContentPinDialog> {

        @Override
        public AdultContentPinDialog build() {
            // Always builds the subclass so the wiring above runs, and attaches the arguments
            // gathered by the builder methods.
            AdultContentPinDialog_ fragment_ = new AdultContentPinDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ productName(String productName) {
            args.putString("productName", productName);
            return this;
        }

    }

}
