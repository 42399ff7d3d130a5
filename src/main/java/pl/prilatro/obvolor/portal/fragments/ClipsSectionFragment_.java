/*
 * Subclass of ClipsSectionFragment that supplies the wiring its annotations describe. It reads the
 * fragment arguments into fields, fetches the helper singletons, inflates fragment_section_clips
 * when the base returns no view, and binds the toolbar, container, title and recycler view.
 * Control runs onCreate → init_ (listener registration, arguments, helpers) → super.onCreate, and
 * later onViewCreated → notifier → onViewChanged, which finds the views and then calls
 * baseFragmentSetup and setup. Callers create instances through builder(), whose FragmentBuilder_
 * packs the four arguments into a Bundle that injectFragmentArguments_ reads back under the same
 * key constants.
 */
package pl.prilatro.obvolor.portal.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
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
import pl.prilatro.obvolor.portal.managers.RelatedClipsManager_;
import pl.prilatro.obvolor.portal.utils.CoverHelper_;
import pl.prilatro.obvolor.portal.utils.EventBus_;
import pl.prilatro.obvolor.portal.utils.ImageLoaderBridge_;
import pl.prilatro.obvolor.portal.utils.Strings_;

public final class ClipsSectionFragment_
        extends ClipsSectionFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Bundle keys shared by FragmentBuilder_, which writes them, and injectFragmentArguments_,
     * which reads them; renaming a key on one side only would make that argument silently
     * disappear.
     */
    public static final String HIDDEN_ARG = "hidden";
    public static final String SEASON_OR_PRODUCT_ID_ARG = "seasonOrProductId";
    public static final String SECTION_REFERENCE_ARG = "sectionReference";
    public static final String SELECTED_CLIP_ID_ARG = "selectedClipId";
    /**
     * Collects the listeners registered during init_; calling notifyViewChanged on it in
     * onViewCreated is what drives onViewChanged.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public View contentView_;
    /**
     * Backing store for BeanHolder's getBean and putBean, keyed by class, so at most one bean per
     * class is kept.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this fragment's notifier the current one and returns the old one,
        // so the registerOnViewChangedListener call inside init_ lands here. Restoring the old one
        // afterwards keeps later registrations elsewhere out of this notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so the argument and helper fields are already set when the
        // base class's onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        bus = EventBus_.getInstance_(getActivity());
        relatedClipsManager = RelatedClipsManager_.getInstance_(getActivity());
        imageLoaderBridge = ImageLoaderBridge_.getInstance_(getActivity());
        strings = Strings_.getInstance_(getActivity());
        coverHelper = CoverHelper_.getInstance_(getActivity());

    }

    @Override
    public View onCreateView(
            LayoutInflater layoutInflater,
            ViewGroup viewGroup,
            Bundle savedInstanceState
    ) {
        // The base implementation may already supply a view; only when it returns null is the
        // declared layout inflated, with attachToRoot false because the fragment manager attaches
        // fragment views itself.
        contentView_ = super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = layoutInflater.inflate(R.layout.fragment_section_clips, viewGroup, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so view references are dropped here;
        // internalFindViewById then returns null until a new view is created.
        contentView_ = null;
        baseFragmentToolbar = null;
        container = null;
        sectionTitle = null;
        clipsRecyclerView = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All four lookups must finish before baseFragmentSetup and setup run, since both work on
        // these fields.
        baseFragmentToolbar = hasViews.internalFindViewById(R.id.toolbar);
        container = hasViews.internalFindViewById(R.id.container);
        sectionTitle = hasViews.internalFindViewById(R.id.sectionTitle);
        clipsRecyclerView = hasViews.internalFindViewById(R.id.clips_recycler_view);
        baseFragmentSetup();
        setup();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Fires onViewChanged for each registered listener, here this fragment, after onCreateView
        // has stored contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ClipsSectionFragment_.FragmentBuilder_ builder() {
        return new ClipsSectionFragment_.FragmentBuilder_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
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
        // Removal is skipped when the fragment is no longer attached to an activity.
        if (getActivity() != null) {
            super.removeSelf();
        }
    }

    public final void injectFragmentArguments_() {
        Bundle args = getArguments();
        // An absent key leaves its field at its current value; if null was stored for an id key,
        // the Integer cast yields null.
        if (args != null) {
            if (args.containsKey(SECTION_REFERENCE_ARG)) {
                sectionReference = args.getString(SECTION_REFERENCE_ARG);
            }
            if (args.containsKey(SEASON_OR_PRODUCT_ID_ARG)) {
                seasonOrProductId = (Integer) args.getSerializable(SEASON_OR_PRODUCT_ID_ARG);
            }
            if (args.containsKey(SELECTED_CLIP_ID_ARG)) {
                selectedClipId = (Integer) args.getSerializable(SELECTED_CLIP_ID_ARG);
            }
            if (args.containsKey(HIDDEN_ARG)) {
                hidden = args.getBoolean(HIDDEN_ARG);
            }
        }
    }

    /**
     * Each fluent setter puts one value into the inherited args Bundle and returns the builder.
     * For example, builder().seasonOrProductId(5).hidden(true).build() gives a new
     * ClipsSectionFragment_ whose arguments hold just those two keys.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<ClipsSectionFragment_.FragmentBuilder_, ClipsSectionFragment> {

        public FragmentBuilder_ hidden(boolean hidden) {
            args.putBoolean(ClipsSectionFragment_.HIDDEN_ARG, hidden);
            return this;
        }

        public FragmentBuilder_ seasonOrProductId(Integer seasonOrProductId) {
            args.putSerializable(ClipsSectionFragment_.SEASON_OR_PRODUCT_ID_ARG, seasonOrProductId);
            return this;
        }

        public FragmentBuilder_ sectionReference(String sectionReference) {
            args.putString(ClipsSectionFragment_.SECTION_REFERENCE_ARG, sectionReference);
            return this;
        }

        public FragmentBuilder_ selectedClipId(Integer selectedClipId) {
            args.putSerializable(ClipsSectionFragment_.SELECTED_CLIP_ID_ARG, selectedClipId);
            return this;
        }

        @Override
        public ClipsSectionFragment build() {
            ClipsSectionFragment_ fragment_ = new ClipsSectionFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
