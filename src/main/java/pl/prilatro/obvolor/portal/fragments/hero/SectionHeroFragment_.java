/*
 * Builds a hero-section fragment from a bundle of arguments, and wires its helper objects and
 * views over the Android fragment lifecycle. A caller fills a FragmentBuilder_, whose setters
 * write each value into the arguments bundle under one of the key constants, and build attaches
 * that bundle to a new instance. In onCreate, init_ copies each present key back into the
 * inherited fields and fetches each helper for the current activity, while this instance's own
 * OnViewChangedNotifier is the active one. Once the view is created, that notifier calls
 * onViewChanged, which finds the toolbar in contentView_ and runs the base setup.
 */
package pl.prilatro.obvolor.portal.fragments.hero;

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
import pl.prilatro.obvolor.portal.managers.LoginManager_;
import pl.prilatro.obvolor.portal.managers.OfflineManager_;
import pl.prilatro.obvolor.portal.managers.PaidManager_;
import pl.prilatro.obvolor.portal.managers.TimeProvider_;
import pl.prilatro.obvolor.portal.managers.bookmarks.WatchedManager_;
import pl.prilatro.obvolor.portal.managers.details.TvProductDetailsProvider_;
import pl.prilatro.obvolor.portal.utils.ActionHelper_;
import pl.prilatro.obvolor.portal.utils.CoverHelper_;
import pl.prilatro.obvolor.portal.utils.EventBus_;
import pl.prilatro.obvolor.portal.utils.ImageLoaderBridge_;
import pl.prilatro.obvolor.portal.utils.ScheduleHelper_;
import pl.prilatro.obvolor.portal.utils.Strings_;
import pl.prilatro.obvolor.portal.utils.search.SearchDetails;

/**
 * Adds argument injection, helper lookup and view binding on top of SectionHeroFragment; as
 * HasViews it resolves view ids against its own content view.
 */
public final class SectionHeroFragment_
    extends SectionHeroFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Bundle keys shared by the builder setters and injectFragmentArguments_, so a value written
     * under a key is read back into the field of the same name; changing a key on one side only
     * would leave that field at its default.
     */
    public final static String FORCE_EPISODE_ID_ARG = "forceEpisodeId";
    public final static String IS_SERIES_ARG = "isSeries";
    public final static String DESCRIPTION_OPENED_ARG = "descriptionOpened";
    public final static String SECTION_ID_ARG = "sectionId";
    public final static String PARENT_TITLE_OF_CLIP_ARG = "parentTitleOfClip";
    public final static String PARENT_ID_OF_CLIP_ARG = "parentIdOfClip";
    public final static String BUTTON_INFO_VISIBLE_ARG = "buttonInfoVisible";
    public final static String FETCH_DATA_FROM_PRODUCT_DETAILS_PROVIDER_ARG = "fetchDataFromProductDetailsProvider";
    public final static String IS_ON_DETAILS_SCREEN_ARG = "isOnDetailsScreen";
    public final static String IS_EVENT_ARG = "isEvent";
    public final static String FETCH_DATA_FROM_SECTIONS_PROVIDER_ARG = "fetchDataFromSectionsProvider";
    public final static String SECTION_REFERENCE_ARG = "sectionReference";
    public final static String IS_ON_SCREEN_OF_CLIP_ARG = "isOnScreenOfClip";
    public final static String SEARCH_DETAILS_ARG = "searchDetails";
    public final static String PRODUCT_ID_ARG = "productId";
    /**
     * Receives this fragment's onViewChanged registration in init_ and is fired from
     * onViewCreated.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view, set in onCreateView and cleared in onDestroyView; while it is null,
     * internalFindViewById returns null.
     */
    public View contentView_;
    public final Map<Class<?> , Object> beans_ = new HashMap<>();

    /**
     * Called only from onCreate, so the registration goes to onViewChangedNotifier_, which
     * onCreate has made the active notifier.
     */
    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        // Arguments are injected first, above, so the fields are in place before super.onCreate
        // and later view setup read them; each helper comes from its getInstance_ factory with the
        // hosting activity as context.
        imageLoader = ImageLoaderBridge_.getInstance_(getActivity());
        actionHelper = ActionHelper_.getInstance_(getActivity());
        strings = Strings_.getInstance_(getActivity());
        tvProductDetailsProvider = TvProductDetailsProvider_.getInstance_(getActivity());
        loginManager = LoginManager_.getInstance_(getActivity());
        bus = EventBus_.getInstance_(getActivity());
        scheduleHelper = ScheduleHelper_.getInstance_(getActivity());
        offlineManager = OfflineManager_.getInstance_(getActivity());
        timeProvider = TimeProvider_.getInstance_(getActivity());
        paidManager = PaidManager_.getInstance_(getActivity());
        coverHelper = CoverHelper_.getInstance_(getActivity());
        watchedManager = WatchedManager_.getInstance_(getActivity());
    }

    public final void injectFragmentArguments_() {
        Bundle args = getArguments();
        // When no arguments were set, every field keeps the value SectionHeroFragment gave it.
        if (args!= null) {
            // Each key is checked with containsKey so a value the caller never set does not
            // replace the field's default with zero, false or null; a bundle holding only
            // productId 42 sets productId to 42 and leaves every other field alone.
            if (args.containsKey(SECTION_REFERENCE_ARG)) {
                sectionReference = args.getString(SECTION_REFERENCE_ARG);
            }
            if (args.containsKey(FETCH_DATA_FROM_SECTIONS_PROVIDER_ARG)) {
                fetchDataFromSectionsProvider = args.getBoolean(FETCH_DATA_FROM_SECTIONS_PROVIDER_ARG);
            }
            if (args.containsKey(SECTION_ID_ARG)) {
                sectionId = args.getInt(SECTION_ID_ARG);
            }
            if (args.containsKey(FETCH_DATA_FROM_PRODUCT_DETAILS_PROVIDER_ARG)) {
                fetchDataFromProductDetailsProvider = args.getBoolean(FETCH_DATA_FROM_PRODUCT_DETAILS_PROVIDER_ARG);
            }
            if (args.containsKey(PRODUCT_ID_ARG)) {
                productId = args.getInt(PRODUCT_ID_ARG);
            }
            if (args.containsKey(FORCE_EPISODE_ID_ARG)) {
                // Read as a Serializable rather than an int so that the null a caller can pass
                // through forceEpisodeId(Integer) reaches the field, while a missing key leaves it
                // unchanged.
                forceEpisodeId = ((Integer) args.getSerializable(FORCE_EPISODE_ID_ARG));
            }
            if (args.containsKey(BUTTON_INFO_VISIBLE_ARG)) {
                buttonInfoVisible = args.getBoolean(BUTTON_INFO_VISIBLE_ARG);
            }
            if (args.containsKey(IS_SERIES_ARG)) {
                isSeries = args.getBoolean(IS_SERIES_ARG);
            }
            if (args.containsKey(DESCRIPTION_OPENED_ARG)) {
                descriptionOpened = args.getBoolean(DESCRIPTION_OPENED_ARG);
            }
            if (args.containsKey(IS_ON_DETAILS_SCREEN_ARG)) {
                isOnDetailsScreen = args.getBoolean(IS_ON_DETAILS_SCREEN_ARG);
            }
            if (args.containsKey(IS_EVENT_ARG)) {
                isEvent = args.getBoolean(IS_EVENT_ARG);
            }
            if (args.containsKey(PARENT_TITLE_OF_CLIP_ARG)) {
                parentTitleOfClip = args.getString(PARENT_TITLE_OF_CLIP_ARG);
            }
            if (args.containsKey(PARENT_ID_OF_CLIP_ARG)) {
                parentIdOfClip = ((Integer) args.getSerializable(PARENT_ID_OF_CLIP_ARG));
            }
            if (args.containsKey(IS_ON_SCREEN_OF_CLIP_ARG)) {
                isOnScreenOfClip = args.getBoolean(IS_ON_SCREEN_OF_CLIP_ARG);
            }
            if (args.containsKey(SEARCH_DETAILS_ARG)) {
                searchDetails = ((SearchDetails) args.getSerializable(SEARCH_DETAILS_ARG));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier the active one, so that the registerOnViewChangedListener
        // call in init_ lands on it; the notifier it replaces is kept to be restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // Runs after init_, so the superclass's onCreate already sees the injected arguments and
        // helpers.
        super.onCreate(savedInstanceState);
        // Puts back the previously active notifier so that listeners registered after this point
        // are not attached to this fragment.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass wins. Only when it returns null is the hero layout
        // inflated, with attachToRoot false because the fragment framework adds the view to its
        // container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_section_hero, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the root and toolbar references lets the destroyed view hierarchy be released
        // while the fragment lives on.
        contentView_ = null;
        baseFragmentToolbar = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The toolbar is bound before baseFragmentSetup so that setup can use it; it is null if
        // the layout has no R.id.toolbar view.
        baseFragmentToolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        baseFragmentSetup();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The superclass's onViewCreated runs first, then every listener on this fragment's
        // notifier, this fragment included, gets onViewChanged.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void removeSelf() {
        // Does nothing while the fragment is not attached to an activity, so a removeSelf call
        // made after detachment is ignored.
        if (getActivity()!= null) {
            super.removeSelf();
        }
    }

    /**
     * Entry point for creating an instance with arguments:
     * builder().productId(42).isSeries(true).build() yields a fragment whose productId becomes 42
     * and isSeries true once onCreate runs.
     */
    public static SectionHeroFragment_.FragmentBuilder_ builder() {
        return new SectionHeroFragment_.FragmentBuilder_();
    }

    @Override
    public <T >T getBean(Class<T> beanClass) {
        // Returns null when nothing was put for that class; a later putBean for the same class
        // replaces the stored object.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // With no current view there is nothing to search, so lookups yield null instead of
        // throwing.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public <T >void putBean(Class<T> beanClass, T bean) {
        beans_ .put(beanClass, bean);
    }

    /**
     * Collects values in the inherited args bundle; each setter returns the builder so that calls
     * can be chained, and keys left unset stay absent from the bundle.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<SectionHeroFragment_.FragmentBuilder_, SectionHeroFragment>
    {


        @Override
        public SectionHeroFragment build() {
            // The subclass is what gets instantiated, so the injection and view binding above take
            // effect, even though the declared return type is the base class.
            SectionHeroFragment_ fragment_ = new SectionHeroFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public SectionHeroFragment_.FragmentBuilder_ parentTitleOfClip(String parentTitleOfClip) {
            args.putString(PARENT_TITLE_OF_CLIP_ARG, parentTitleOfClip);
            return this;
        }

        public SectionHeroFragment_.FragmentBuilder_ isSeries(boolean isSeries) {
            args.putBoolean(IS_SERIES_ARG, isSeries);
            return this;
        }

        public SectionHeroFragment_.FragmentBuilder_ fetchDataFromSectionsProvider(boolean fetchDataFromSectionsProvider) {
            args.putBoolean(FETCH_DATA_FROM_SECTIONS_PROVIDER_ARG, fetchDataFromSectionsProvider);
            return this;
        }

        public SectionHeroFragment_.FragmentBuilder_ forceEpisodeId(Integer forceEpisodeId) {
            args.putSerializable(FORCE_EPISODE_ID_ARG, forceEpisodeId);
            return this;
        }

        public SectionHeroFragment_.FragmentBuilder_ buttonInfoVisible(boolean buttonInfoVisible) {
            args.putBoolean(BUTTON_INFO_VISIBLE_ARG, buttonInfoVisible);
            return this;
        }

        public SectionHeroFragment_.FragmentBuilder_ isOnScreenOfClip(boolean isOnScreenOfClip) {
            args.putBoolean(IS_ON_SCREEN_OF_CLIP_ARG, isOnScreenOfClip);
            return this;
        }

        public SectionHeroFragment_.FragmentBuilder_ fetchDataFromProductDetailsProvider(boolean fetchDataFromProductDetailsProvider) {
            args.putBoolean(FETCH_DATA_FROM_PRODUCT_DETAILS_PROVIDER_ARG, fetchDataFromProductDetailsProvider);
            return this;
        }

        public SectionHeroFragment_.FragmentBuilder_ isOnDetailsScreen(boolean isOnDetailsScreen) {
            args.putBoolean(IS_ON_DETAILS_SCREEN_ARG, isOnDetailsScreen);
            return this;
        }

        public SectionHeroFragment_.FragmentBuilder_ searchDetails(SearchDetails searchDetails) {
            args.putSerializable(SEARCH_DETAILS_ARG, searchDetails);
            return this;
        }

        public SectionHeroFragment_.FragmentBuilder_ parentIdOfClip(Integer parentIdOfClip) {
            args.putSerializable(PARENT_ID_OF_CLIP_ARG, parentIdOfClip);
            return this;
        }

        public SectionHeroFragment_.FragmentBuilder_ isEvent(boolean isEvent) {
            args.putBoolean(IS_EVENT_ARG, isEvent);
            return this;
        }

        public SectionHeroFragment_.FragmentBuilder_ descriptionOpened(boolean descriptionOpened) {
            args.putBoolean(DESCRIPTION_OPENED_ARG, descriptionOpened);
            return this;
        }

        public SectionHeroFragment_.FragmentBuilder_ sectionReference(String sectionReference) {
            args.putString(SECTION_REFERENCE_ARG, sectionReference);
            return this;
        }

        public SectionHeroFragment_.FragmentBuilder_ productId(int productId) {
            args.putInt(PRODUCT_ID_ARG, productId);
            return this;
        }

        public SectionHeroFragment_.FragmentBuilder_ sectionId(int sectionId) {
            args.putInt(SECTION_ID_ARG, sectionId);
            return this;
        }

    }

}
