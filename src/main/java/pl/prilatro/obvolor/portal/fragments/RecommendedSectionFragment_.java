/*
 * Concrete subclass of RecommendedSectionFragment that fills in the dependencies, arguments and
 * view fields the parent declares. onCreate installs this fragment's notifier, reads the Bundle
 * arguments and obtains the event bus, item size resolver, action helper and both recommendation
 * providers, all before the parent's onCreate runs. onCreateView inflates fragment_section through
 * data binding when the parent supplies no view. onViewCreated then fires the notifier, whose
 * onViewChanged callback assigns the toolbar, title, list and view-all fields and runs
 * baseFragmentSetup and setup. The static builder packs id, isSeries and sectionReference into the
 * arguments that injectFragmentArguments_ reads back.
 */
package pl.prilatro.obvolor.portal.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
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
import pl.prilatro.obvolor.portal.managers.ProductRecommendationsManager_;
import pl.prilatro.obvolor.portal.managers.SeriesRecommendationsManager_;
import pl.prilatro.obvolor.portal.utils.ActionHelper_;
import pl.prilatro.obvolor.portal.utils.EventBus_;
import pl.prilatro.obvolor.portal.utils.ItemSizeResolver_;

public final class RecommendedSectionFragment_
    extends RecommendedSectionFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Bundle keys shared by FragmentBuilder_, which writes them, and injectFragmentArguments_,
     * which reads them; renaming one side alone breaks the round trip.
     */
    public static final String ID_ARG = "id";
    public static final String IS_SERIES_ARG = "isSeries";
    public static final String SECTION_REFERENCE_ARG = "sectionReference";
    /**
     * Holds the listeners registered while it is the current notifier and is fired from
     * onViewCreated.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public View contentView_;
    public ViewDataBinding viewDataBinding_;
    /**
     * Per-fragment store behind getBean and putBean, keyed by exact class; asking for a class
     * never put returns null.
     */
    public final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle bundle) {
        // Making this notifier current lets the registerOnViewChangedListener call in init_ attach
        // to it; the previous notifier is restored afterwards so later registrations elsewhere do
        // not land here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so the injected fields and arguments are already set
        // when the parent's onCreate executes.
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        // Relies on getActivity, which is available here because a fragment is attached before its
        // onCreate is called.
        bus = EventBus_.getInstance_(getActivity());
        FragmentActivity activity_ = getActivity();
        // Unlike the other dependencies, which come from getInstance_, the item size resolver is a
        // new object per fragment, built from the activity and this fragment.
        itemSizeResolver = new ItemSizeResolver_(activity_, this);
        actionHelper = ActionHelper_.getInstance_(getActivity());
        productRecommendationProvider = ProductRecommendationsManager_.getInstance_(getActivity());
        seriesRecommendationProvider = SeriesRecommendationsManager_.getInstance_(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the parent wins; only a null result triggers inflation of fragment_section
        // with attachToRoot false, because the framework attaches the returned root itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            viewDataBinding_ = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fragment_section, container, false);
            contentView_ = viewDataBinding_.getRoot();
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every view reference after super so the destroyed hierarchy is not kept alive
        // while this fragment instance still exists.
        contentView_ = null;
        viewDataBinding_.unbind();
        viewDataBinding_ = null;
        this.baseFragmentToolbar = null;
        this.sectionTitle = null;
        this.products = null;
        this.viewAll = null;
        this.viewAllSeparator = null;
    }

    @Override
    public void removeSelf() {
        // The parent's removeSelf is only reached while the fragment is attached to an activity;
        // otherwise the call does nothing.
        if (getActivity()!= null) {
            super.removeSelf();
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup goes through internalFindViewById, so an id missing from the layout leaves
        // its field null; baseFragmentSetup and setup run only after all five fields are assigned.
        baseFragmentToolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        sectionTitle = ((TextView) hasViews.internalFindViewById(R.id.sectionTitle));
        products = ((RecyclerView) hasViews.internalFindViewById(R.id.products));
        viewAll = ((TextView) hasViews.internalFindViewById(R.id.view_all_text));
        viewAllSeparator = ((TextView) hasViews.internalFindViewById(R.id.view_all_separator));
        baseFragmentSetup();
        setup();
    }

    /**
     * Example: builder().id(5).isSeries(true).sectionReference(ref).build() returns a fragment
     * whose arguments hold those three values.
     */
    public static RecommendedSectionFragment_.FragmentBuilder_ builder() {
        return new RecommendedSectionFragment_.FragmentBuilder_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null before onCreateView and after onDestroyView, when no content view exists.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return ((T)(beans_.get(beanClass)));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public final void injectFragmentArguments_() {
        // Each value is read only if its key is present, so an omitted builder call leaves the
        // parent's field at its default; a null Bundle skips all three.
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey(SECTION_REFERENCE_ARG)) {
                sectionReference = args_.getString(SECTION_REFERENCE_ARG);
            }
            if (args_.containsKey(ID_ARG)) {
                id = args_.getInt(ID_ARG);
            }
            if (args_.containsKey(IS_SERIES_ARG)) {
                isSeries = args_.getBoolean(IS_SERIES_ARG);
            }
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder<RecommendedSectionFragment_ .FragmentBuilder_, RecommendedSectionFragment> {


        @Override
        public RecommendedSectionFragment build() {
            // The subclass is always instantiated, so the wiring above applies even though the
            // declared return type is the parent class.
            RecommendedSectionFragment_ fragment_ = new RecommendedSectionFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public RecommendedSectionFragment_ .FragmentBuilder_ id(int id) {
            args.putInt(ID_ARG, id);
            return this;
        }

        public RecommendedSectionFragment_ .FragmentBuilder_ isSeries(boolean isSeries) {
            args.putBoolean(IS_SERIES_ARG, isSeries);
            return this;
        }

        public RecommendedSectionFragment_ .FragmentBuilder_ sectionReference(String sectionReference) {
            args.putString(SECTION_REFERENCE_ARG, sectionReference);
            return this;
        }

    }

}
