/*
 * Wires a catalog fragment's fields and views around the CatalogSectionFragment lifecycle. During
 * onCreate it makes its own notifier current, registers itself as a view listener, copies the
 * Bundle arguments into fields and fetches the helper singletons, all before the superclass runs.
 * After the view exists, onViewCreated fires the notifier, which calls onViewChanged to bind the
 * toolbar and run the base setup. The nested builder writes arguments under the same keys that
 * injectFragmentArguments_ reads back.
 */
package pl.prilatro.obvolor.portal.ui.vod;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.managers.AllCategoriesProvider_;
import pl.prilatro.obvolor.portal.models.SortOrder;
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient_;
import pl.prilatro.obvolor.portal.utils.ActionHelper_;
import pl.prilatro.obvolor.portal.utils.EventBus_;

public final class CatalogSectionFragment_
    extends CatalogSectionFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public static final String SECTION_REFERENCE_ARG = "sectionReference";
    public static final String CATALOG_PARAMS_ARG = "catalogParams";
    public static final String DEFAULT_SORT_ORDER_ARG = "defaultSortOrder";
    /**
     * Collects the listeners registered while this fragment's onCreate runs, and notifies them
     * once its view has been created.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public View contentView_;
    /**
     * Objects stored by class for BeanHolder lookups made against this fragment; getBean returns
     * null for any class not yet stored.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this notifier current means the registerOnViewChangedListener call inside init_
        // attaches to it. The previous notifier is restored afterwards, so components created
        // later register elsewhere.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so the arguments and helpers are already set when the base
        // class starts using them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment_catalog layout is inflated only if the superclass returns no view;
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_catalog, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing both references keeps the old hierarchy from outliving its view. It also makes
        // internalFindViewById return null until the next onCreateView.
        contentView_ = null;
        baseFragmentToolbar = null;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no view to search, so any lookup
        // returns null.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public <T> T getBean(Class<T> key) {
        // The cast is unchecked and only holds because putBean stores each value under its own
        // class. A missing key returns null.
        return (T) beans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    public static CatalogSectionFragment_.FragmentBuilder_ builder() {
        return new CatalogSectionFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, so onViewChanged binds views only once the base class
        // has handled the new view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById gives null if the layout has no R.id.toolbar. That null goes into the field
        // before baseFragmentSetup runs.
        baseFragmentToolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        baseFragmentSetup();
        applyRecyclerviewInScrollViewHack();
    }

    @Override
    public void removeSelf() {
        // Skips removal while the fragment is detached, when getActivity() is null.
        if (getActivity()!= null) {
            super.removeSelf();
        }
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        // getActivity() is available here because onCreate runs only after the fragment is
        // attached.
        adapter = new CatalogListAdapter_(getActivity(), this);
        actionHelper = ActionHelper_.getInstance_(getActivity());
        allCategoriesProvider = AllCategoriesProvider_.getInstance_(getActivity());
        client = IxdaDorClient_.getInstance_(getActivity());
        bus = EventBus_.getInstance_(getActivity());
    }

    public final void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // Absent keys, or a null Bundle, leave each field at its existing value.
        if (args_!= null) {
            if (args_.containsKey("sectionReference")) {
                sectionReference = args_.getString("sectionReference");
            }
            if (args_.containsKey("catalogParams")) {
                catalogParams = ((CatalogParams) args_.getParcelable("catalogParams"));
            }
            if (args_.containsKey("defaultSortOrder")) {
                defaultSortOrder = ((SortOrder) args_.getParcelable("defaultSortOrder"));
            }
        }
    }

    /**
     * Inherits the args Bundle from FragmentBuilder; each setter adds one key and returns this, so
     * calls can be chained before build().
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<CatalogSectionFragment_.FragmentBuilder_, CatalogSectionFragment>
    {


        @Override
        public CatalogSectionFragment build() {
            // The arguments are set before the fragment is returned, so injectFragmentArguments_
            // finds them in onCreate.
            CatalogSectionFragment_ fragment_ = new CatalogSectionFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public CatalogSectionFragment_.FragmentBuilder_ sectionReference(String sectionReference) {
            args.putString("sectionReference", sectionReference);
            return this;
        }

        public CatalogSectionFragment_.FragmentBuilder_ catalogParams(CatalogParams catalogParams) {
            args.putParcelable("catalogParams", catalogParams);
            return this;
        }

        public CatalogSectionFragment_.FragmentBuilder_ defaultSortOrder(SortOrder defaultSortOrder) {
            args.putParcelable("defaultSortOrder", defaultSortOrder);
            return this;
        }

    }

}
