/*
 * Concrete subclass of BillingDetailsFragment that supplies its beans, arguments and views.
 * onCreate installs this fragment's own OnViewChangedNotifier while init_ registers it as a
 * listener and fills the bean fields. onCreateView inflates billing_details if the base class
 * returns no view. onViewCreated then fires onViewChanged, which binds the view fields and the
 * close click and runs the setup steps. onDestroyView nulls the view references, and
 * FragmentBuilder_ creates instances with their arguments.
 */
package pl.prilatro.obvolor.portal.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import pl.prilatro.obvolor.portal.managers.ErrorManager_;
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient_;
import pl.prilatro.obvolor.portal.utils.EventBus_;
import pl.prilatro.obvolor.portal.utils.Strings_;
import pl.prilatro.obvolor.portal.views.adapters.BillingHistoryAdapter_;

public final class BillingDetailsFragment_
    extends BillingDetailsFragment
    implements BeanHolder, HasViews, OnViewChangedListener {

    public View contentView_;
    public final  OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
	public static final String SECTION_REFERENCE_ARG = "sectionReference";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was active before; it is restored after
        // super.onCreate so the static notifier does not keep pointing at this fragment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public final void init_(Bundle savedInstanceState) {
		// Registers on whichever notifier is current, which during onCreate is
		// onViewChangedNotifier_.
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		injectFragmentArguments_();
		client = IxdaDorClient_.getInstance_(getActivity());
		// The adapter is created per fragment, while the other beans come from getInstance_ on the
		// activity.
		adapter = new BillingHistoryAdapter_(getActivity(), this);
		strings = Strings_.getInstance_(getActivity());
		errorManager = ErrorManager_.getInstance_(getActivity());
		bus = EventBus_.getInstance_(getActivity());
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class may supply a view; inflation is the fallback when it returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.billing_details, container, false);
        }
        return contentView_;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
        // Clearing the view fields after super.onDestroyView keeps the destroyed view hierarchy
        // from being held.
        contentView_ = null;
        baseFragmentToolbar = null;
        planName = null;
        planPrice = null;
        nextBillingDate = null;
        nextBillingDateLabel = null;
        billingHistory = null;
	}
	public static FragmentBuilder_ builder() {
		return new FragmentBuilder_();
	}
	@Override
	public <T extends View> T internalFindViewById(int id) {
        // Returns null before the view is created or after it is destroyed.
        return (contentView_==null)?null:((T) contentView_.findViewById(id));
    }
	@Override
	public void onViewChanged(HasViews hasViews) {
        baseFragmentToolbar = (Toolbar) hasViews.internalFindViewById(R.id.toolbar);
        planName = (TextView) hasViews.internalFindViewById(R.id.plan_name);
        planPrice = (TextView) hasViews.internalFindViewById(R.id.plan_price);
        nextBillingDate = (TextView) hasViews.internalFindViewById(R.id.next_billing_date);
        nextBillingDateLabel = (TextView) hasViews.internalFindViewById(R.id.next_billing_date_label);
        billingHistory = (RecyclerView) hasViews.internalFindViewById(R.id.billing_history);
        {
            View view = hasViews.internalFindViewById(R.id.close_button);
            // The close button is optional; without it, no click handler is attached.
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onCloseButtonClick();
                    }
                });
            }
        }
        // Both setup steps run only after every view field is bound, with the base setup first.
        baseFragmentSetup();
        setup();
	}

	@Override
	public <T> T getBean(Class<T> clz) {
		// Returns null for a class with no stored bean.
		return ((T) beans_.get(clz));
	}
	@Override
	public <T> void putBean(Class<T> clz, T bean) {
		beans_.put(clz, bean);
	}
	public final void injectFragmentArguments_() {
		Bundle args_ = getArguments();
		if (args_ != null) {
			// The reference is copied only when the key is present; otherwise the field keeps its
			// current value.
			if (args_.containsKey(SECTION_REFERENCE_ARG)) {
				sectionReference = args_.getString(SECTION_REFERENCE_ARG);
			}
		}
	}
    @Override public void removeSelf() {
         // Removal is skipped while the fragment is not attached to an activity.
         if (getActivity() != null) {
             super.removeSelf();
         }
     }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, BillingDetailsFragment> {

        @Override
        public BillingDetailsFragment build() {
            BillingDetailsFragment_ fragment_ = new BillingDetailsFragment_();
            // The builder's argument bundle is attached here and read back by
            // injectFragmentArguments_ during onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }
        public FragmentBuilder_ sectionReference(String sectionReference) {
            // Stored under SECTION_REFERENCE_ARG, the same key injectFragmentArguments_ reads.
            args.putString(SECTION_REFERENCE_ARG, sectionReference);
            return this;
        }
    }
}
