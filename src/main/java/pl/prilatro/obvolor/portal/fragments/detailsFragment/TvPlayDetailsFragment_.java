/*
 * Subclass that carries out TvPlayDetailsFragment's annotations. onCreate reads the fragment
 * arguments, looks up the manager beans and restores saved state before the base onCreate runs.
 * onViewCreated triggers view lookup, which binds the views and then calls baseFragmentSetup and
 * setup. onSaveInstanceState and restoreSavedInstanceState_ carry the four instance-state fields
 * under their field names. FragmentBuilder_ writes arguments under the *_ARG keys that
 * injectFragmentArguments_ reads.
 */
package pl.prilatro.obvolor.portal.fragments.detailsFragment;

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
import pl.prilatro.obvolor.portal.managers.ProductNavigator_;
import pl.prilatro.obvolor.portal.managers.RelatedClipsManager_;
import pl.prilatro.obvolor.portal.managers.details.TvProductDetailsProvider_;
import pl.prilatro.obvolor.portal.utils.EventBus_;
import pl.prilatro.obvolor.portal.utils.ScheduleHelper_;
import pl.prilatro.obvolor.portal.utils.Strings_;
import pl.prilatro.obvolor.portal.utils.search.SearchDetails;

public final class TvPlayDetailsFragment_
        extends TvPlayDetailsFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * These keys tie the builder to injectFragmentArguments_; both sides must use the same string.
     */
    public static final String SECTION_REFERENCE_ARG = "sectionReference";
    public static final String PRODUCT_ID_ARG = "productId";
    public static final String SELECTED_CLIP_ID_ARG = "selectedClipId";
    public static final String RELATED_PRODUCT_ID_ARG = "relatedProductId";
    public static final String RELATED_PRODUCT_TYPE_ARG = "relatedProductType";
    public static final String SELECTED_TYPE_EPISODES_OR_CLIPS_ARG = "selectedTypeEpisodesOrClips";
    public static final String EPISODE_ID_ARG = "episodeId";
    public static final String START_TIME_ARG = "startTime";
    public static final String PRODUCT_TYPE_ARG = "productType";
    public static final String AUTO_PLAY_ARG = "autoPlay";
    public static final String SEARCH_DETAILS_ARG = "searchDetails";

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Bean store required by BeanHolder, keyed by bean class; getBean returns null for a class
     * never put.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<>();
    public View contentView_;

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is installed while init_ runs, so beans created there register
        // view listeners with it; the previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        // Beans are looked up through getActivity, which is why init_ runs only from onCreate,
        // while attached.
        this.detailsManager = TvProductDetailsProvider_.getInstance_(getActivity());
        this.strings = Strings_.getInstance_(getActivity());
        this.bus = EventBus_.getInstance_(getActivity());
        // Only the product navigator also receives this fragment.
        this.productNavigator = ProductNavigator_.getInstance_(getActivity(), this);
        this.clipsManager = RelatedClipsManager_.getInstance_(getActivity());
        this.scheduleHelper = ScheduleHelper_.getInstance_(getActivity());
        restoreSavedInstanceState_(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only when the base returns no view; false leaves attaching to the
        // fragment manager.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.tvplay_detail2, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Fields are nulled after super, so the base onDestroyView, which clears the disposables,
        // runs while the views still exist.
        super.onDestroyView();
        contentView_ = null;
        baseFragmentToolbar = null;
        loading = null;
        toolbar = null;
        noContentCover = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key strings must match the ones restoreSavedInstanceState_ reads.
        outState.putInt("selectedSeasonId", selectedSeasonId);
        outState.putBoolean("descriptionOpenedContainer", descriptionOpenedContainer);
        outState.putBoolean("descriptionExpanded", descriptionExpanded);
        outState.putBoolean("autoPlayStartedBefore", autoPlayStartedBefore);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before the view exists and after it is destroyed.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        baseFragmentToolbar = hasViews.internalFindViewById(R.id.toolbar);
        loading = hasViews.internalFindViewById(R.id.loading);
        noContentCover = hasViews.internalFindViewById(R.id.no_content_cover);
        // toolbar and baseFragmentToolbar point to the same view. baseFragmentSetup runs before
        // setup, which relies on the toolbar and load state.
        toolbar = baseFragmentToolbar;
        baseFragmentSetup();
        setup();
    }

    @Override
    public void removeSelf() {
        // Removal is skipped when the fragment has no activity.
        if (getActivity() == null) {
            return;
        }
        super.removeSelf();
    }

    public final void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // Missing keys keep field defaults, for example autoPlay false and searchDetails null; a
        // key stored with a null value sets the field to null.
        if (args_ != null) {
            if (args_.containsKey(SECTION_REFERENCE_ARG)) {
                sectionReference = args_.getString(SECTION_REFERENCE_ARG);
            }
            if (args_.containsKey(PRODUCT_ID_ARG)) {
                // Integers are read with getSerializable because the builder stores them with
                // putSerializable, which also allows null.
                productId = ((Integer) args_.getSerializable(PRODUCT_ID_ARG));
            }
            if (args_.containsKey(SELECTED_CLIP_ID_ARG)) {
                selectedClipId = ((Integer) args_.getSerializable(SELECTED_CLIP_ID_ARG));
            }
            if (args_.containsKey(RELATED_PRODUCT_ID_ARG)) {
                relatedProductId = ((Integer) args_.getSerializable(RELATED_PRODUCT_ID_ARG));
            }
            if (args_.containsKey(RELATED_PRODUCT_TYPE_ARG)) {
                relatedProductType = args_.getString(RELATED_PRODUCT_TYPE_ARG);
            }
            if (args_.containsKey(SELECTED_TYPE_EPISODES_OR_CLIPS_ARG)) {
                selectedTypeEpisodesOrClips = ((Integer) args_.getSerializable(SELECTED_TYPE_EPISODES_OR_CLIPS_ARG));
            }
            if (args_.containsKey(EPISODE_ID_ARG)) {
                episodeId = ((Integer) args_.getSerializable(EPISODE_ID_ARG));
            }
            if (args_.containsKey(START_TIME_ARG)) {
                startTime = args_.getString(START_TIME_ARG);
            }
            if (args_.containsKey(PRODUCT_TYPE_ARG)) {
                productType = args_.getString(PRODUCT_TYPE_ARG);
            }
            if (args_.containsKey(AUTO_PLAY_ARG)) {
                autoPlay = args_.getBoolean(AUTO_PLAY_ARG);
            }
            if (args_.containsKey(SEARCH_DETAILS_ARG)) {
                searchDetails = ((SearchDetails) args_.getSerializable(SEARCH_DETAILS_ARG));
            }
        }
    }

    public final void restoreSavedInstanceState_(Bundle savedInstanceState) {
        // Null on first creation, so the fields keep their defaults, such as selectedSeasonId 0.
        if (savedInstanceState == null) {
            return;
        }
        selectedSeasonId = savedInstanceState.getInt("selectedSeasonId");
        descriptionOpenedContainer = savedInstanceState.getBoolean("descriptionOpenedContainer");
        descriptionExpanded = savedInstanceState.getBoolean("descriptionExpanded");
        autoPlayStartedBefore = savedInstanceState.getBoolean("autoPlayStartedBefore");
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, TvPlayDetailsFragment> {

        @Override
        public TvPlayDetailsFragment build() {
            // The builder always returns this subclass, so the annotated setup runs; the
            // accumulated args become the fragment's arguments.
            TvPlayDetailsFragment_ fragment_ = new TvPlayDetailsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ sectionReference(String sectionReference) {
            args.putString(SECTION_REFERENCE_ARG, sectionReference);
            return this;
        }

        public FragmentBuilder_ productId(Integer productId) {
            args.putSerializable(PRODUCT_ID_ARG, productId);
            return this;
        }

        public FragmentBuilder_ selectedClipId(Integer selectedClipId) {
            args.putSerializable(SELECTED_CLIP_ID_ARG, selectedClipId);
            return this;
        }

        public FragmentBuilder_ relatedProductId(Integer relatedProductId) {
            args.putSerializable(RELATED_PRODUCT_ID_ARG, relatedProductId);
            return this;
        }

        public FragmentBuilder_ relatedProductType(String relatedProductType) {
            args.putString(RELATED_PRODUCT_TYPE_ARG, relatedProductType);
            return this;
        }

        public FragmentBuilder_ selectedTypeEpisodesOrClips(Integer selectedTypeEpisodesOrClips) {
            args.putSerializable(SELECTED_TYPE_EPISODES_OR_CLIPS_ARG, selectedTypeEpisodesOrClips);
            return this;
        }

        public FragmentBuilder_ episodeId(Integer episodeId) {
            args.putSerializable(EPISODE_ID_ARG, episodeId);
            return this;
        }

        public FragmentBuilder_ startTime(String startTime) {
            args.putString(START_TIME_ARG, startTime);
            return this;
        }

        public FragmentBuilder_ productType(String productType) {
            args.putString(PRODUCT_TYPE_ARG, productType);
            return this;
        }

        /**
         * A primitive argument: when it is never set, injectFragmentArguments_ leaves the field
         * false.
         */
        public FragmentBuilder_ autoPlay(boolean autoPlay) {
            args.putBoolean(AUTO_PLAY_ARG, autoPlay);
            return this;
        }

        public FragmentBuilder_ searchDetails(SearchDetails searchDetails) {
            args.putSerializable(SEARCH_DETAILS_ARG, searchDetails);
            return this;
        }
    }
}
