/*
 * Wires AccountSuspendedFragment into the fragment lifecycle. Creation installs a private
 * view-changed notifier and registers on it, reads the section reference argument, and looks up
 * the event bus, login manager and action helper singletons. onCreateView inflates the data-bound
 * suspended layout unless the superclass supplies a view. After onViewCreated fires the notifier,
 * onViewChanged finds the toolbar and title label, attaches the log-out and partners listeners,
 * and runs baseFragmentSetup and then setup. onDestroyView clears the content view, binding,
 * toolbar and label.
 */
package pl.prilatro.obvolor.portal.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import pl.prilatro.obvolor.portal.managers.LoginManager_;
import pl.prilatro.obvolor.portal.utils.ActionHelper_;
import pl.prilatro.obvolor.portal.utils.EventBus_;

public final class AccountSuspendedFragment_
    extends AccountSuspendedFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Same key as the literal in injectFragmentArguments_ and the builder.
     */
    public static final String SECTION_REFERENCE_ARG = "sectionReference";
    public ViewDataBinding viewDataBinding_;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs getBean and putBean, keyed by class; an absent class yields null.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<>();
    public View contentView_;

    public AccountSuspendedFragment_() {
    }

    public final void init_(Bundle savedInstanceState) {
        // Joins the notifier that onCreate has just made current, so onViewCreated later reaches
        // onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        // Beans are fetched through the activity; onCreate runs while the fragment is attached to
        // it.
        bus = EventBus_.getInstance_(getActivity());
        loginManager = LoginManager_.getInstance_(getActivity());
        actionHelper = ActionHelper_.getInstance_(getActivity());
    }

    public final void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args!= null) {
            // If the key is absent, sectionReference keeps its current value.
            if (args.containsKey("sectionReference")) {
                this.sectionReference = args.getString("sectionReference");
            }
        }
    }

    public static AccountSuspendedFragment_.FragmentBuilder_ builder() {
        return new AccountSuspendedFragment_.FragmentBuilder_();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<AccountSuspendedFragment_.FragmentBuilder_, AccountSuspendedFragment>
    {


        @Override
        public AccountSuspendedFragment build() {
            AccountSuspendedFragment_ fragment_ = new AccountSuspendedFragment_();
            // Hands the builder's Bundle to the fragment, where injectFragmentArguments_ reads it
            // back in onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public AccountSuspendedFragment_.FragmentBuilder_ sectionReference(String sectionReference) {
            args.putString("sectionReference", sectionReference);
            return this;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The private notifier is current only during init_ and super.onCreate; the previous one
        // is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null view from the superclass wins and skips inflation. Otherwise the layout is
        // inflated with attachToParent false so the fragment manager can add it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            final LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
            viewDataBinding_ = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_account_suspended, container, false);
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
        // Cleared because setup writes to this label; the next onViewChanged assigns it again.
        this.errorTitleLabel = null;
    }

    @SuppressLint({
        "WrongViewCast"
    })
    @Override
    public void onViewChanged(HasViews hasViews) {
        baseFragmentToolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        // Must be found before setup(), which calls setText on it.
        errorTitleLabel = ((TextView) hasViews.internalFindViewById(R.id.error_title_label));
        View view_log_out_button = hasViews.internalFindViewById(R.id.log_out_button);
        View view_partners_page_button = hasViews.internalFindViewById(R.id.partners_page_button);
        // Lookups return null after contentView_ is cleared, so each listener is attached only if
        // its view exists.
        if (view_log_out_button!= null) {
            view_log_out_button.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Routes to logOut, which signs out and then posts the hide event.
                    AccountSuspendedFragment_.this.logOut();
                }

            });
        }
        if (view_partners_page_button!= null) {
            view_partners_page_button.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AccountSuspendedFragment_.this.openPartnersPage();
                }

            });
        }
        // baseFragmentSetup runs first, then setup fills the title label.
        baseFragmentSetup();
        setup();
    }

    @Override
    public void removeSelf() {
        // Removal proceeds only while an activity is attached; otherwise the call does nothing.
        if (getActivity()!= null) {
            super.removeSelf();
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Does not call super; it only fires the notifier, which calls onViewChanged.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> tClass) {
        // Unchecked cast, sound only because putBean stores each value under its own class.
        return (T) beans_.get(tClass);
    }

    @Override
    public <T> void putBean(Class<T> tClass, T object) {
        beans_.put(tClass, object);
    }

}
