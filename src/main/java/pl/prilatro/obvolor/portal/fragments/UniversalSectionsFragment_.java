/*
 * Wires the sections fragment into its lifecycle. init_ runs in onCreate: it reads label,
 * sectionReference and selectedCategoryId from the arguments and looks up the login manager,
 * action helper, bus, time provider and a sections provider that also receives this fragment.
 * onViewCreated triggers onViewChanged, which binds the toolbar, the loading view, the sections
 * layout and the scroll view, then calls baseFragmentSetup and setup. setup relies on label and
 * selectedCategoryId having been injected earlier in onCreate. onDestroyView clears those views,
 * and the builder's three setters fill the bundle that init_ reads.
 */
package pl.prilatro.obvolor.portal.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.managers.BaseSectionsProvider_;
import pl.prilatro.obvolor.portal.managers.LoginManager_;
import pl.prilatro.obvolor.portal.managers.TimeProvider_;
import pl.prilatro.obvolor.portal.utils.ActionHelper_;
import pl.prilatro.obvolor.portal.utils.EventBus_;

public final class UniversalSectionsFragment_ extends UniversalSectionsFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public static final String LABEL_ARG = "label";
    public static final String SECTION_REFERENCE_ARG = "sectionReference";
    public static final String SELECTED_CATEGORY_ID_ARG = "selectedCategoryId";
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();
    public View contentView_;

    @Override
    public <T extends View> T internalFindViewById(int id) {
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

    public static pl.prilatro.obvolor.portal.fragments.UniversalSectionsFragment_.FragmentBuilder_ builder() {
        return new pl.prilatro.obvolor.portal.fragments.UniversalSectionsFragment_.FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap confines the listener registration in init_ to this fragment's own
        // notifier until super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        loginManager = LoginManager_.getInstance_(getActivity());
        actionHelper = ActionHelper_.getInstance_(getActivity());
        bus = EventBus_.getInstance_(getActivity());
        timeProvider = TimeProvider_.getInstance_(getActivity());
        // Unlike the other lookups, this one passes this fragment as well as the activity.
        sectionsProvider = BaseSectionsProvider_.getInstance_(getActivity(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // The fragment_home layout is inflated only when the superclass returns no view.
            contentView_ = inflater.inflate(R.layout.fragment_home, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // All four fields bound in onViewChanged are cleared here along with the root.
        baseFragmentToolbar = null;
        loading = null;
        sections = null;
        scroll = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        baseFragmentToolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        loading = hasViews.internalFindViewById(R.id.loading);
        sections = ((LinearLayout) hasViews.internalFindViewById(R.id.sections));
        scroll = ((NestedScrollView) hasViews.internalFindViewById(R.id.scroll));
        baseFragmentSetup();
        // setup shows the title overlay using label and selectedCategoryId, both of which were
        // injected in onCreate well before this point.
        setup();
    }

    public final void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey(SECTION_REFERENCE_ARG)) {
                sectionReference = args_.getString(SECTION_REFERENCE_ARG);
            }
            // A key that is absent leaves the field unchanged, so a builder call that was skipped
            // keeps the field's prior value.
            if (args_.containsKey(LABEL_ARG)) {
                label = args_.getString(LABEL_ARG);
            }
            if (args_.containsKey(SELECTED_CATEGORY_ID_ARG)) {
                // For example, selectedCategoryId(7) stores 7 under "selectedCategoryId", and the
                // value is read back here as 7.
                selectedCategoryId = args_.getInt(SELECTED_CATEGORY_ID_ARG);
            }
        }
    }

    @Override
    public void removeSelf() {
        // When the fragment is detached, removal is skipped.
        if (getActivity()!= null) {
            super.removeSelf();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Views are bound and setup runs from here for each newly created view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<UniversalSectionsFragment_.FragmentBuilder_ , UniversalSectionsFragment>
    {


        @Override
        public UniversalSectionsFragment build() {
            // The builder always returns this subclass, so the wiring above is applied.
            UniversalSectionsFragment_ fragment_ = new UniversalSectionsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Each setter returns the builder, so label, sectionReference and selectedCategoryId can
         * be chained before build.
         */
        public UniversalSectionsFragment_.FragmentBuilder_ label(String label) {
            args.putString(LABEL_ARG, label);
            return this;
        }

        public UniversalSectionsFragment_.FragmentBuilder_ sectionReference(String sectionReference) {
            args.putString(SECTION_REFERENCE_ARG, sectionReference);
            return this;
        }

        public UniversalSectionsFragment_.FragmentBuilder_ selectedCategoryId(int selectedCategoryId) {
            args.putInt(SELECTED_CATEGORY_ID_ARG, selectedCategoryId);
            return this;
        }

    }

}
