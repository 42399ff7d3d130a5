/*
 * Connects EpisodesSectionFragment to its arguments, shared helper instances and views, and
 * creates new instances of it. onCreate fills arguments and helpers before the base onCreate runs.
 * onViewCreated then triggers onViewChanged, which binds the views and calls baseFragmentSetup and
 * then setup. FragmentBuilder_ writes arguments into a Bundle under the same keys that
 * injectFragmentArguments_ reads back. onDestroyView clears the view references so that the next
 * onViewChanged can bind them again.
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
import pl.prilatro.obvolor.portal.managers.ErrorManager_;
import pl.prilatro.obvolor.portal.managers.PaidManager_;
import pl.prilatro.obvolor.portal.managers.ProductNavigator_;
import pl.prilatro.obvolor.portal.managers.ProfileManager_;
import pl.prilatro.obvolor.portal.managers.SeasonEpisodeManager_;
import pl.prilatro.obvolor.portal.managers.bookmarks.WatchedManager_;
import pl.prilatro.obvolor.portal.managers.details.TvProductDetailsProvider_;
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient_;
import pl.prilatro.obvolor.portal.utils.ActionHelper_;
import pl.prilatro.obvolor.portal.utils.BadgeHelper_;
import pl.prilatro.obvolor.portal.utils.EventBus_;
import pl.prilatro.obvolor.portal.utils.ImageLoaderBridge_;
import pl.prilatro.obvolor.portal.utils.Strings_;
import pl.prilatro.obvolor.portal.utils.ToastUtils_;

public final class EpisodesSectionFragment_
    extends EpisodesSectionFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * These key strings must match the literals used by injectFragmentArguments_ and
     * FragmentBuilder_; a mismatch would leave the field at its default.
     */
    public static final String HIDDEN_ARG = "hidden";
    public static final String SEASON_ID_ARG = "seasonId";
    public static final String SECTION_REFERENCE_ARG = "sectionReference";
    public static final String SERIES_ID_ARG = "seriesId";
    public static final String SORT_DESC_ARG = "sortDesc";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so that the listener registration inside init_
        // attaches to it. The previous notifier is restored afterwards, so nested creations do not
        // leak into each other.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so that the arguments and helpers are already set when the
        // base class creates.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating the episodes layout, detached from the parent, when the base
        // class supplies no view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_section_episodes, container, false);
        }
        return contentView_;
    }

    @Override
    public void removeSelf() {
        // Skipped while the fragment is detached, because removal needs the host activity.
        if (getActivity() != null) {
            super.removeSelf();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references keeps the destroyed view hierarchy from being retained; they
        // are null until onViewChanged binds them again.
        contentView_ = null;
        baseFragmentToolbar = null;
        container = null;
        sectionTitle = null;
        products = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        // Each helper is looked up through its getInstance_ with the host activity;
        // ProductNavigator also receives this fragment.
        bus = EventBus_.getInstance_(getActivity());
        errorManager = ErrorManager_.getInstance_(getActivity());
        actionHelper = ActionHelper_.getInstance_(getActivity());
        seasonEpisodeManager = SeasonEpisodeManager_.getInstance_(getActivity());
        imageLoaderBridge = ImageLoaderBridge_.getInstance_(getActivity());
        strings = Strings_.getInstance_(getActivity());
        client = IxdaDorClient_.getInstance_(getActivity());
        toastUtils = ToastUtils_.getInstance_(getActivity());
        profileManager = ProfileManager_.getInstance_(getActivity());
        badgeHelper = BadgeHelper_.getInstance_(getActivity());
        productNavigator = ProductNavigator_.getInstance_(getActivity(), this);
        detailsManager = TvProductDetailsProvider_.getInstance_(getActivity());
        watchedManager = WatchedManager_.getInstance_(getActivity());
        paidManager = PaidManager_.getInstance_(getActivity());
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // A missing key leaves the field at its default (0, false or null), so for a fragment
        // built with only seriesId, seasonId stays 0 and loadEpisodes refuses to load.
        if (args!= null) {
            if (args.containsKey("sectionReference")) {
                sectionReference = args.getString("sectionReference");
            }
            if (args.containsKey("seriesId")) {
                seriesId = args.getInt("seriesId");
            }
            if (args.containsKey("seasonId")) {
                seasonId = args.getInt("seasonId");
            }
            if (args.containsKey("sortDesc")) {
                sortDesc = args.getBoolean("sortDesc");
            }
            if (args.containsKey("hidden")) {
                hidden = args.getBoolean("hidden");
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so lookups made outside the
        // view's lifetime yield null views.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    public static EpisodesSectionFragment_.FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> key) {
        // Returns null for a class never stored, and the cast is unchecked, so a value stored
        // under the wrong key fails only where it is used.
        return (T) beans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, which is why views are bound only after the base class has
        // handled onViewCreated.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        baseFragmentToolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        container = ((RelativeLayout) hasViews.internalFindViewById(R.id.container));
        sectionTitle = ((TextView) hasViews.internalFindViewById(R.id.sectionTitle));
        products = ((RecyclerView) hasViews.internalFindViewById(R.id.products));
        // The base setup runs before the subclass's setup, and both run only after every field
        // above is bound.
        baseFragmentSetup();
        setup();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<EpisodesSectionFragment_.FragmentBuilder_, EpisodesSectionFragment>
    {


        /**
         * Each call creates a fresh instance that shares this builder's Bundle as its arguments.
         * For example, builder().seriesId(5).seasonId(2).build() yields a fragment whose arguments
         * hold seriesId=5 and seasonId=2, with sortDesc and hidden left false.
         */
        public EpisodesSectionFragment build() {
            EpisodesSectionFragment_ fragment_ = new EpisodesSectionFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public EpisodesSectionFragment_.FragmentBuilder_ seriesId(int seriesId) {
            // Setters return the builder for chaining; calling one again overwrites the earlier
            // value for that key.
            args.putInt("seriesId", seriesId);
            return this;
        }

        public EpisodesSectionFragment_.FragmentBuilder_ seasonId(int seasonId) {
            args.putInt("seasonId", seasonId);
            return this;
        }

        public EpisodesSectionFragment_.FragmentBuilder_ sortDesc(boolean sortDesc) {
            args.putBoolean("sortDesc", sortDesc);
            return this;
        }

        public EpisodesSectionFragment_.FragmentBuilder_ hidden(boolean hidden) {
            args.putBoolean("hidden", hidden);
            return this;
        }

        public EpisodesSectionFragment_.FragmentBuilder_ sectionReference(String sectionReference) {
            args.putString("sectionReference", sectionReference);
            return this;
        }

    }

}
