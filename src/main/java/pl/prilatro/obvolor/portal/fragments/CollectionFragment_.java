/*
 * Subclass of CollectionFragment that fills in its annotated fields and views. It reads the
 * sectionId and sectionReference arguments, obtains the managers and helpers, inflates
 * collection_fragment when the base supplies no view, and binds the toolbar, loading indicator and
 * recycler view. onCreate runs init_ before super.onCreate while this fragment's own notifier is
 * current. Later, onViewCreated fires that notifier, and its onViewChanged binds the views, then
 * runs baseFragmentSetup and then CollectionFragment.setup. builder() returns a FragmentBuilder_
 * that stores arguments in a Bundle and hands it to a new instance.
 */
package pl.prilatro.obvolor.portal.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.managers.LoginManager_;
import pl.prilatro.obvolor.portal.managers.TimeProvider_;
import pl.prilatro.obvolor.portal.managers.details.SectionDetailsManager_;
import pl.prilatro.obvolor.portal.utils.ActionHelper_;
import pl.prilatro.obvolor.portal.utils.EventBus_;
import pl.prilatro.obvolor.portal.utils.ItemSizeResolver_;
import pl.prilatro.obvolor.portal.utils.Strings_;
import pl.prilatro.obvolor.portal.utils.ToastUtils_;
import pl.prilatro.obvolor.portal.views.adapters.TvPlayRecommendedAdapter_;

public final class CollectionFragment_
        extends CollectionFragment
        implements BeanHolder, HasViews,
        OnViewChangedListener {

    /**
     * Keys written by FragmentBuilder_ and read back by injectFragmentArguments_; both sides must
     * use the same constants.
     */
    public static final String SECTION_ID_ARG = "sectionId";
    public static final String SECTION_REFERENCE_ARG = "sectionReference";
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public View contentView_;
    /**
     * Per-fragment store for BeanHolder lookups, with one entry per class key.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier current while init_ runs, so the listener registration
        // inside it targets this fragment; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Must come before super.onCreate so the injected beans and arguments exist when the base
        // lifecycle code runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        provider = SectionDetailsManager_.getInstance_(getActivity());
        // The adapter (its getInstance_ makes a new one per call) and size resolver are constructed
        // fresh for this fragment.
        adapter = TvPlayRecommendedAdapter_.getInstance_(getActivity(), this);
        itemSizeResolver = new ItemSizeResolver_(getActivity(),this);
        strings = Strings_.getInstance_(getActivity());
        bus = EventBus_.getInstance_(getActivity());
        toastUtils = ToastUtils_.getInstance_(getActivity());
        actionHelper = ActionHelper_.getInstance_(getActivity());
        timeProvider = TimeProvider_.getInstance_(getActivity());
        loginManager = LoginManager_.getInstance_(getActivity());

    }

    @Override
    public View onCreateView(
            LayoutInflater layoutInflater,
            ViewGroup viewGroup,
            Bundle savedInstanceState) {
        contentView_ = super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
        // Inflates collection_fragment only when the base returned no view; attachToRoot is false,
        // as fragment views require.
        if (contentView_ == null) {
            contentView_ = layoutInflater.inflate(R.layout.collection_fragment, viewGroup, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases view references once the view is destroyed. loading, recyclerView and toolbar
        // stay null until the next onViewChanged.
        contentView_ = null;
        baseFragmentToolbar = null;
        toolbar = null;
        loading = null;
        recyclerView = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        baseFragmentToolbar = hasViews.internalFindViewById(R.id.toolbar);
        loading = hasViews.internalFindViewById(R.id.loading);
        recyclerView = hasViews.internalFindViewById(R.id.recycler_view);
        // toolbar and baseFragmentToolbar point to the same R.id.toolbar view, so the base class
        // and CollectionFragment.setup configure one widget.
        toolbar = baseFragmentToolbar;
        // Views must be bound before these calls, since setup dereferences toolbar and
        // recyclerView right away.
        baseFragmentSetup();
        setup();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Dispatches onViewChanged now that contentView_ is set, so internalFindViewById can
        // resolve ids.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static CollectionFragment_.FragmentBuilder_ builder() {
        return new CollectionFragment_.FragmentBuilder_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null while no view exists, for example before onCreateView or after
        // onDestroyView.
        return contentView_ == null ? null : contentView_.findViewById(id);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> key) {
        return (T) beans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void removeSelf() {
        // Removal is skipped when the fragment is not attached to any activity.
        if (getActivity() != null) {
            super.removeSelf();
        }
    }

    public final void injectFragmentArguments_() {
        Bundle args = getArguments();
        // A missing key leaves its field unchanged, and a stored null Integer becomes a null
        // sectionId.
        if (args != null) {
            if (args.containsKey(SECTION_REFERENCE_ARG)) {
                sectionReference = args.getString(SECTION_REFERENCE_ARG);
            }
            if (args.containsKey(SECTION_ID_ARG)) {
                sectionId = (Integer) args.getSerializable(SECTION_ID_ARG);
            }
        }
    }

    /**
     * For example, builder().sectionId(12).build() yields a CollectionFragment_ whose arguments
     * hold sectionId 12; injectFragmentArguments_ copies that into the field during onCreate.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<CollectionFragment_.FragmentBuilder_, CollectionFragment> {

        public FragmentBuilder_ sectionId(Integer sectionId) {
            args.putSerializable(CollectionFragment_.SECTION_ID_ARG, sectionId);
            return this;
        }

        public FragmentBuilder_ sectionReference(String sectionReference) {
            args.putString(CollectionFragment_.SECTION_REFERENCE_ARG, sectionReference);
            return this;
        }

        @Override
        public CollectionFragment build() {
            CollectionFragment_ fragment_ = new CollectionFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
