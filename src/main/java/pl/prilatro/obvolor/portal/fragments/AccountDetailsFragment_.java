/*
 * Wires AccountDetailsFragment into the fragment lifecycle. onCreate installs a private
 * view-changed notifier, registers on it, reads the section reference argument and looks up the
 * event bus and offline cache singletons. onCreateView inflates the data-bound layout unless the
 * superclass already returns a view. onViewCreated fires the notifier, and onViewChanged then
 * finds the toolbar, attaches the close and forget-me listeners, assigns binding, and runs
 * baseFragmentSetup followed by setup. onDestroyView drops the content view, binding and toolbar.
 */
package pl.prilatro.obvolor.portal.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import pl.prilatro.obvolor.portal.databinding.AccountDetailsFragmentBinding;
import pl.prilatro.obvolor.portal.managers.OfflineCache_;
import pl.prilatro.obvolor.portal.utils.EventBus_;

public final class AccountDetailsFragment_
    extends AccountDetailsFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Matches the literal key used by injectFragmentArguments_ and the builder.
     */
    public static final String SECTION_REFERENCE_ARG = "sectionReference";
    public ViewDataBinding viewDataBinding_;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-instance store behind BeanHolder; getBean returns null for a class that was never put.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<>();
    public View contentView_;

    public AccountDetailsFragment_() {
    }

    public final void init_(Bundle savedInstanceState) {
        // Registers on the notifier that onCreate has just made current, so notifyViewChanged in
        // onViewCreated reaches onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        bus = EventBus_.getInstance_(getActivity());
        offlineCache = OfflineCache_.getInstance_(getActivity());
    }

    public final void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args!= null) {
            // A missing key leaves sectionReference unchanged instead of resetting it to null.
            if (args.containsKey("sectionReference")) {
                this.sectionReference = args.getString("sectionReference");
            }
        }
    }

    public static AccountDetailsFragment_.FragmentBuilder_ builder() {
        return new AccountDetailsFragment_.FragmentBuilder_();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<AccountDetailsFragment_.FragmentBuilder_, AccountDetailsFragment>
    {


        @Override
        public AccountDetailsFragment build() {
            AccountDetailsFragment_ fragment_ = new AccountDetailsFragment_();
            // args is the builder's Bundle; injectFragmentArguments_ reads it back during
            // onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public AccountDetailsFragment_.FragmentBuilder_ sectionReference(String sectionReference) {
            args.putString("sectionReference", sectionReference);
            return this;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap covers only init_ and super.onCreate, and the previous notifier is restored
        // afterwards. This keeps registrations made during creation on this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation happens only when the superclass returns null. attachToParent is false because
        // the fragment manager adds the returned view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            final LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
            viewDataBinding_ = DataBindingUtil.inflate(layoutInflater, R.layout.account_details_fragment, container, false);
            contentView_ = viewDataBinding_.getRoot();
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // The binding releases its views before the reference is dropped.
        viewDataBinding_.unbind();
        viewDataBinding_ = null;
        this.baseFragmentToolbar = null;
    }

    @SuppressLint({
        "WrongViewCast"
    })
    @Override
    public void onViewChanged(HasViews hasViews) {
        // internalFindViewById returns null once contentView_ is cleared, which is why each
        // listener is attached only if its view was found.
        baseFragmentToolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        View view_close_button = hasViews.internalFindViewById(R.id.close_button);
        if (view_close_button!= null) {
            view_close_button.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Calls back() directly, which has the same effect as onCloseButtonClick.
                    AccountDetailsFragment_.this.back();
                }

            });
        }
        View view_forget_me = hasViews.internalFindViewById(R.id.forget_me);
        if (view_forget_me!= null) {
            view_forget_me.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AccountDetailsFragment_.this.onForgetMeClick();
                }

            });
        }
        // Must be assigned before setup(), because showSubscriberData writes through binding.email
        // and binding.phone.
        this.binding = ((AccountDetailsFragmentBinding) viewDataBinding_);
        baseFragmentSetup();
        // setup runs after baseFragmentSetup, so the base toolbar setup is already done.
        setup();
    }

    @Override
    public void removeSelf() {
        // Removal only goes ahead while an activity is attached; otherwise the call is dropped.
        if (getActivity()!= null) {
            super.removeSelf();
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Does not call super; its only job is to trigger onViewChanged through this fragment's
        // notifier.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> tClass) {
        // Unchecked cast; it is sound only because putBean stores each value under its own class.
        return (T) beans_.get(tClass);
    }

    @Override
    public <T> void putBean(Class<T> tClass, T object) {
        beans_.put(tClass, object);
    }

}
