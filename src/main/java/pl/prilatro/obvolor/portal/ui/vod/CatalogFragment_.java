/*
 * Sets up a CatalogFragment for use. In onCreate it reads the Bundle arguments into fields and
 * creates the adapter and helper objects; once the view exists it finds the toolbar and runs
 * baseFragmentSetup. FragmentBuilder_ packs the arguments into a Bundle and returns an instance of
 * this subclass, so the injection below takes effect. The view-change notifier links the listener
 * registered in onCreate to the notification sent from onViewCreated, and beans_ stores instances
 * by class for getBean and putBean.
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

public final class CatalogFragment_ extends CatalogFragment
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
        // The static notifier is swapped in so that the registerOnViewChangedListener call inside
        // init_ lands on this fragment's notifier. The previous notifier is restored afterwards so
        // other instances are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so the arguments and helper objects are already set when the
        // superclass code reads them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        FragmentActivity activity_ = getActivity();
        // The adapter gets the activity as its context and this fragment as its root fragment.
        adapter = new CatalogListAdapter_(activity_, this);
        actionHelper = ActionHelper_.getInstance_(this.getActivity());
        allCategoriesProvider = AllCategoriesProvider_.getInstance_(getActivity());
        client = IxdaDorClient_.getInstance_(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass takes precedence; fragment_catalog is inflated only
        // when it returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(pl.prilatro.obvolor.portal.R.layout.fragment_catalog, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that internalFindViewById returns null between view destruction and the next
        // onCreateView.
        contentView_ = null;
        baseFragmentToolbar = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Reached through onViewCreated, so the toolbar lookup and baseFragmentSetup see the fully
        // inflated view.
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
        // Returns null before the view exists or after onDestroyView; otherwise it is a plain
        // findViewById on the content view, cast to the caller's type.
        return (contentView_ == null)?null:(T) contentView_.findViewById(id);
    }

    public final void injectFragmentArguments_() {
        Bundle args = getArguments();
        // Only keys present in the Bundle overwrite fields. A missing key leaves its field at its
        // current value, and a null Bundle leaves all three untouched.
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
     * Return CatalogFragment builder
     */
    public static CatalogFragment_.FragmentBuilder_ builder() {
        return new CatalogFragment_.FragmentBuilder_();
    }

    @Override
    public void removeSelf() {
        // Skipped while the fragment is not attached to an activity.
        if (getActivity() != null) {
            super.removeSelf();
        }
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, CatalogFragment> {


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
        public CatalogFragment build() {
            // Building this subclass rather than the base class is what makes the argument
            // injection and setup above run.
            CatalogFragment_ fragment_ = new CatalogFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(final Class<T> type) {
        // Returns null for a type with no stored instance.
        return (T) beans_.get(type);
    }

    @Override
    public <T> void putBean(final Class<T> type, final T instance) {
        beans_.put(type, instance);
    }

}
