/*
 * Sets up a CatalogScreenFragment. During onCreate it copies Bundle arguments into fields and
 * creates the adapter and helpers; after the view is created it looks up the toolbar and calls
 * baseFragmentSetup. FragmentBuilder_ collects arguments in a Bundle and builds this subclass so
 * that the setup runs. A per-instance notifier connects the listener registration in onCreate with
 * the notification in onViewCreated, and beans_ keeps instances keyed by class.
 */
package pl.prilatro.obvolor.portal.ui.vod;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.prilatro.obvolor.portal.managers.AllCategoriesProvider_;
import pl.prilatro.obvolor.portal.models.SortOrder;
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient_;
import pl.prilatro.obvolor.portal.utils.ActionHelper_;

public final class CatalogScreenFragment_ extends CatalogScreenFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{


    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public View contentView_;

    /**
     * The Bundle-key for the field {@link #catalogParams}.
     */
    public final static String CATALOG_PARAMS_ARG = "catalogParams";

    /**
     * The Bundle-key for the field {@link #defaultSortOrder}.
     */
    public final static String DEFAULT_SORT_ORDER_ARG = "defaultSortOrder";

    /**
     * The Bundle-key for the field {@link #sectionReference}.
     */
    public final static String SECTION_REFERENCE_ARG = "sectionReference";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is replaced for the duration of init_ so that the listener
        // registration goes to this instance's notifier. It is then put back, so later fragments
        // register with their own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Must come before super.onCreate, which may already use the injected fields and helpers.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        FragmentActivity activity_ = getActivity();
        // Context for the adapter is the hosting activity; this fragment is passed as the root
        // fragment.
        adapter = new CatalogListAdapter_(activity_, this);
        actionHelper = ActionHelper_.getInstance_(this.getActivity());
        allCategoriesProvider = AllCategoriesProvider_.getInstance_(getActivity());
        client = IxdaDorClient_.getInstance_(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout fragment_screen_catalog is inflated only if the superclass supplies no view
        // of its own.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(pl.prilatro.obvolor.portal.R.layout.fragment_screen_catalog, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view reference makes lookups through internalFindViewById return null until
        // a new view is created.
        contentView_ = null;
        baseFragmentToolbar = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs from onViewCreated, after inflation, so the toolbar can be found before
        // baseFragmentSetup uses it.
        baseFragmentToolbar = hasViews.internalFindViewById(pl.prilatro.obvolor.portal.R.id.toolbar);
        baseFragmentSetup();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when there is no content view; otherwise it searches the content view and
        // casts the result to the requested type.
        return (contentView_ == null)?null:(T) contentView_.findViewById(id);
    }

    public final void injectFragmentArguments_() {
        Bundle args = getArguments();
        // Each field is set only if its key is in the Bundle; absent keys and a null Bundle leave
        // the fields as they were.
        if (args!= null) {
            if (args.containsKey(SECTION_REFERENCE_ARG)) {
                sectionReference = args.getString(SECTION_REFERENCE_ARG);
            }
            if (args.containsKey(CATALOG_PARAMS_ARG)) {
                catalogParams = args.getParcelable(CATALOG_PARAMS_ARG);
            }
            if (args.containsKey(DEFAULT_SORT_ORDER_ARG)) {
                defaultSortOrder = args.getParcelable(DEFAULT_SORT_ORDER_ARG);
            }
        }
    }

    /**
     * Return CatalogScreenFragment builder
     */
    public static CatalogScreenFragment_.FragmentBuilder_ builder() {
        return new CatalogScreenFragment_.FragmentBuilder_();
    }

    @Override
    public void removeSelf() {
        // Does nothing when the fragment has no activity.
        if (getActivity() != null) {
            super.removeSelf();
        }
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, CatalogScreenFragment> {


        public FragmentBuilder_ catalogParams(CatalogParams catalogParams) {
            args.putParcelable(CATALOG_PARAMS_ARG, catalogParams);
            return this;
        }

        public FragmentBuilder_ defaultSortOrder(SortOrder defaultSortOrder) {
            args.putParcelable(DEFAULT_SORT_ORDER_ARG, defaultSortOrder);
            return this;
        }

        public FragmentBuilder_ sectionReference(String sectionReference) {
            args.putString(SECTION_REFERENCE_ARG, sectionReference);
            return this;
        }

        @Override
        public CatalogScreenFragment build() {
            // Returns the subclass so that onCreate performs the injection and setup above.
            CatalogScreenFragment_ fragment_ = new CatalogScreenFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(final Class<T> type) {
        // Returns null when nothing was stored for the type.
        return (T) beans_.get(type);
    }

    @Override
    public <T> void putBean(final Class<T> type, final T instance) {
        beans_.put(type, instance);
    }

}
