/*
 * Wires the mobile-data warning dialog into its lifecycle. init_ runs in onCreate: it reads
 * productTitle and looks up the strings helper, the offline cache and the API client. onCreateView
 * inflates the layout through data binding unless the superclass supplies a view, and it keeps
 * both the binding and its root. onViewCreated fires onViewChanged, which binds the description
 * and both buttons and routes their clicks to onAccept and onNotAccept. onDestroyView unbinds the
 * binding and clears every field that was bound.
 */
package pl.prilatro.obvolor.portal.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import pl.prilatro.obvolor.portal.utils.Strings_;

public final class WarningMobileNetworkDataDialog_ extends WarningMobileNetworkDataDialog
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public static final String PRODUCT_TITLE_ARG = "productTitle";
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();
    public View contentView_;
    public ViewDataBinding viewDataBinding_;

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups return null when there is no root.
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

    public static pl.prilatro.obvolor.portal.fragments.WarningMobileNetworkDataDialog_.FragmentBuilder_ builder() {
        return new pl.prilatro.obvolor.portal.fragments.WarningMobileNetworkDataDialog_.FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate, so the registration in init_
        // stays on this dialog's own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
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
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass view takes priority, and data binding is used only when the superclass
        // returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflated through data binding with the inflater passed in, so the dialog's theme
            // applies. The binding's root becomes the content view.
            viewDataBinding_ = DataBindingUtil.inflate(inflater, R.layout.warning_mobile_network_data_dialog, container, false);
            contentView_ = viewDataBinding_.getRoot();
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The root is cleared first, which makes later lookups return null.
        contentView_ = null;
        // Calling unbind releases the binding's observers before the reference is dropped.
        viewDataBinding_.unbind();
        viewDataBinding_ = null;
        // All three view fields bound in onViewChanged are cleared with the binding.
        description = null;
        acceptButton = null;
        notAcceptButton = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        description = ((TextView) hasViews.internalFindViewById(R.id.description));
        acceptButton = ((Button) hasViews.internalFindViewById(R.id.accepted_button));
        notAcceptButton = ((Button) hasViews.internalFindViewById(R.id.not_accepted_button));
        // Each listener is attached only if its button exists in the layout.
        if (acceptButton!= null) {
            acceptButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Accept and decline go to separate handlers, one per button.
                    WarningMobileNetworkDataDialog_.this.onAccept();
                }

            }
            );
        }
        if (notAcceptButton!= null) {
            notAcceptButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    WarningMobileNetworkDataDialog_.this.onNotAccept();
                }

            }
            );
        }
    }

    public final void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            // A missing key leaves productTitle unchanged.
            if (args_.containsKey(PRODUCT_TITLE_ARG)) {
                productTitle = args_.getString(PRODUCT_TITLE_ARG);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Views are bound and click listeners attached here, once the view exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<WarningMobileNetworkDataDialog_.FragmentBuilder_ , WarningMobileNetworkDataDialog>
    {


        @Override
        public WarningMobileNetworkDataDialog build() {
            // The builder always returns this subclass, so the bindings above apply.
            WarningMobileNetworkDataDialog_ fragment_ = new WarningMobileNetworkDataDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * For example, productTitle("X") stores "X" under "productTitle", and
         * injectFragmentArguments_ copies it back into productTitle during onCreate.
         */
        public WarningMobileNetworkDataDialog_.FragmentBuilder_ productTitle(String productTitle) {
            args.putString(PRODUCT_TITLE_ARG, productTitle);
            return this;
        }

    }

}
