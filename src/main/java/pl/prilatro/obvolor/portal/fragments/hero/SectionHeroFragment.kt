/*
 * Renders the hero header for one product (artwork, cover, titles, price, description, badge,
 * rating and action buttons), either inside a section or on a details screen. onViewCreated wires
 * LiveData observers and a heroConfig collector, then asks the view model to load data. Each
 * config emission goes through setupViews, which hands each part of the header to its own setup
 * helper, and a null config hides the whole root. Event-bus handlers, registered only between
 * onResume and onPause, react to login, payment and product-switch events, and the payment and
 * product-switch handlers re-run loadData. The watched list is loaded on start and on config
 * status changes, with the action button disabled until that load ends. The binding is nulled in
 * onDestroyView, so every view access goes through a null-safe binding.
 */
package pl.prilatro.obvolor.portal.fragments.hero

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import coil.load
import coil.request.CachePolicy
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import org.androidannotations.annotations.Bean
import org.androidannotations.annotations.EFragment
import org.androidannotations.annotations.FragmentArg
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.draribex.foapp.app.ResProvider
import pl.draribex.foapp.domain.interactor.analytics.EndPerformanceTimerUseCase
import pl.draribex.foapp.domain.interactor.analytics.ReportPopupEventUseCase
import pl.draribex.foapp.domain.interactor.analytics.StartPerformanceTimerUseCase
import pl.draribex.foapp.domain.model.analytics.parameters.SectionPrefix
import pl.draribex.foapp.domain.model.analytics.parameters.SectionReference
import pl.draribex.foapp.domain.utils.analytics.AnalyticsReportTypes
import pl.draribex.foapp.domain.utils.analytics.PerformanceAnalyticsEventType
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.databinding.FragmentSectionHeroBinding
import pl.prilatro.obvolor.portal.dialogs.rating.RatingDialogFragment
import pl.prilatro.obvolor.portal.fragments.BaseFragment
import pl.prilatro.obvolor.portal.fragments.ClipsSectionFragment
import pl.prilatro.obvolor.portal.fragments.SectionFragment
import pl.prilatro.obvolor.portal.fragments.rent.RentConfirmationFragment
import pl.prilatro.obvolor.portal.fragments.setCustomAppearance
import pl.prilatro.obvolor.portal.fragments.toAndroidColor
import pl.prilatro.obvolor.portal.fragments.upsell.UpsellDialogFragment
import pl.prilatro.obvolor.portal.fragments.utils.UiDataFormatter
import pl.prilatro.obvolor.portal.managers.LoginManager
import pl.prilatro.obvolor.portal.managers.OfflineManager
import pl.prilatro.obvolor.portal.managers.PaidManager
import pl.prilatro.obvolor.portal.managers.ProductNavigator
import pl.prilatro.obvolor.portal.managers.TimeProvider
import pl.prilatro.obvolor.portal.managers.bookmarks.WatchedManager
import pl.prilatro.obvolor.portal.managers.details.TvProductDetailsProvider
import pl.prilatro.obvolor.portal.models.CustomBannerPresentation
import pl.prilatro.obvolor.portal.models.Product
import pl.prilatro.obvolor.portal.models.ProductBadgeUi
import pl.prilatro.obvolor.portal.models.events.OnInfoButtonClickedEvent
import pl.prilatro.obvolor.portal.models.events.OnLoadHeroByProductIdEvent
import pl.prilatro.obvolor.portal.utils.ActionHelper
import pl.prilatro.obvolor.portal.utils.CoverHelper
import pl.prilatro.obvolor.portal.utils.DateTimeUtils
import pl.prilatro.obvolor.portal.utils.EventBus
import pl.prilatro.obvolor.portal.utils.ImageLoaderBridge
import pl.prilatro.obvolor.portal.utils.ScheduleHelper
import pl.prilatro.obvolor.portal.utils.Strings
import pl.prilatro.obvolor.portal.utils.ToastUtils
import pl.prilatro.obvolor.portal.utils.exception.CrashlyticsUtils
import pl.prilatro.obvolor.portal.utils.ext.computeOverallRating
import pl.prilatro.obvolor.portal.utils.ext.getDescriptionOrLeadIfEmpty
import pl.prilatro.obvolor.portal.utils.ext.getShareText
import pl.prilatro.obvolor.portal.utils.ext.isOnlyBanner
import pl.prilatro.obvolor.portal.utils.routings.Routing
import pl.prilatro.obvolor.portal.utils.search.SearchDetails
import pl.prilatro.obvolor.portal.views.AddToMyListButton
import pl.prilatro.obvolor.portal.views.BadgeView
import pl.prilatro.obvolor.portal.views.OfflineButton
import timber.log.Timber
import java.util.Locale

@EFragment(R.layout.fragment_section_hero)
open class SectionHeroFragment : BaseFragment(), OfflineButton.OfflineButtonListener {

    companion object {
        /**
         * setupPrice divides the schedule price by 100 before applying this format, so a stored
         * 1999 becomes 19.99 and prints as "19.99".
         */
        const val RENT_PRICE_FORMAT = "%.2f"
    }

    class OnTimerFinished

    @Bean
    lateinit var strings: Strings

    /**
     * When false, setUpNonBannerActions hides the info button for non-banner products.
     */
    @JvmField
    @FragmentArg
    final var buttonInfoVisible = false

    /**
     * When true, the info button toggles the description through the bus instead of opening
     * details.
     */
    @JvmField
    @FragmentArg
    final var isSeries = false

    /**
     * Marks the product as upcoming for the description and hides the my-list and rate buttons.
     */
    @JvmField
    @FragmentArg
    final var isEvent = false

    /**
     * Gates the detail analytics, the image timer, the trailer and rate buttons and the
     * post-purchase navigation, and it is also passed to the view model when the view model is
     * created.
     */
    @JvmField
    @FragmentArg
    final var isOnDetailsScreen = false

    /**
     * Changed at runtime: the back-to-parent click sets it to false, and
     * onLoadHeroByProductIdEvent sets it to true.
     */
    @JvmField
    @FragmentArg
    final var isOnScreenOfClip = false

    @JvmField
    @FragmentArg
    final var parentTitleOfClip: String? = null

    /**
     * The clip header and back link are drawn only when this is non-null.
     */
    @JvmField
    @FragmentArg
    final var parentIdOfClip: Int? = null

    /**
     * When set, the default action runs on the episode looked up from tvProductDetailsProvider
     * instead of on the config product.
     */
    @JvmField
    @FragmentArg
    final var forceEpisodeId: Int? = null

    /**
     * Holds the current info toggle state; onInfoClicked flips it for series, and setupViews
     * redraws the info button from it.
     */
    @JvmField
    @FragmentArg
    final var descriptionOpened = false

    /**
     * Sent with the first detail view event only; initAnalyticsAndMeasurements clears it
     * afterwards.
     */
    @JvmField
    @FragmentArg
    final var searchDetails: SearchDetails? = null

    @JvmField
    @FragmentArg
    final var sectionId = 0

    /**
     * Mutable despite being an argument: clip navigation and the product-switch event overwrite
     * it, and a value of 0 makes onLoadHeroByProductIdEvent ignore events.
     */
    @JvmField
    @FragmentArg
    final var productId = 0

    /**
     * When true, the parent fragment or the activity must implement SectionProviderHolder, or
     * getProvider throws in onViewCreated.
     */
    @JvmField
    @FragmentArg
    final var fetchDataFromSectionsProvider = false

    /**
     * A price is shown only when this is true; otherwise the price slot is made INVISIBLE, which
     * keeps its layout space.
     */
    @JvmField
    @FragmentArg
    final var fetchDataFromProductDetailsProvider = false

    @Bean
    lateinit var paidManager: PaidManager

    @Bean
    lateinit var offlineManager: OfflineManager

    @Bean
    lateinit var scheduleHelper: ScheduleHelper

    @Bean
    lateinit var loginManager: LoginManager

    @Bean
    lateinit var bus: EventBus

    @Bean
    lateinit var imageLoader: ImageLoaderBridge

    @Bean
    lateinit var watchedManager: WatchedManager

    @Bean
    lateinit var actionHelper: ActionHelper

    @Bean
    lateinit var coverHelper: CoverHelper

    @Bean
    lateinit var tvProductDetailsProvider: TvProductDetailsProvider

    @Bean
    lateinit var timeProvider: TimeProvider

    private val startPerformanceUseCase: StartPerformanceTimerUseCase by inject()
    private val endPerformanceUseCase: EndPerformanceTimerUseCase by inject()

    private val toastUtils: ToastUtils by inject()

    /**
     * Set in onCreateView and cleared in onDestroyView; callbacks that outlive the view use it
     * null-safely, so they become no-ops once it is null.
     */
    internal var binding: FragmentSectionHeroBinding? = null

    /**
     * At most one watched-list load is tracked; a new load disposes the previous one, and onStop
     * disposes the current one.
     */
    private var loadWatchedDisposable: Disposable? = null

    /**
     * Posts on the main looper, so the delayed timer-finished work touches views on the UI thread.
     */
    private val reloadPaidItemsHandler = Handler(Looper.getMainLooper())

    /**
     * The details-screen flag is fixed as a constructor parameter when the view model is first
     * created.
     */
    internal val sectionHeroFragmentViewModel: SectionHeroFragmentViewModel by viewModel {
        parametersOf(
            isOnDetailsScreen
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The sections provider is handed over before loadData runs below, so the view model can
        // read from it during the first load.
        if (fetchDataFromSectionsProvider) {
            sectionHeroFragmentViewModel.initSectionsProvider(getProvider().provider)
        }
        // A null timer value hides the countdown label, and any other value shows it as text.
        sectionHeroFragmentViewModel.countDownTime.observe(viewLifecycleOwner) { timerValue ->
            binding?.remainingTime?.isVisible = timerValue != null
            binding?.remainingTime?.text = timerValue.orEmpty()
        }

        // Once the countdown ends, the label is hidden and paid items are reloaded after a
        // one-second delay.
        sectionHeroFragmentViewModel.timerFinishedEvent.observe(viewLifecycleOwner) {
            hideRemainingTimeAndReloadPaidItems()
        }

        sectionHeroFragmentViewModel.userRatingState.observe(viewLifecycleOwner) { state ->
            binding?.userRatingView?.setState(state)
        }
        sectionHeroFragmentViewModel.productRating.observe(viewLifecycleOwner) {
            setupRateButtonIcon(it)
        }
        // Collection runs only while the view is at least STARTED; it is cancelled on stop and
        // started again on the next start.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The thumb rating, its visibility and the sign-in cover over it follow their own flows.
                observeSectionHero(this@SectionHeroFragment)
                // A null config, or a fragment no longer attached, hides the whole hero instead of
                // drawing stale data.
                sectionHeroFragmentViewModel.heroConfig.collect { config ->
                    if (this@SectionHeroFragment.isAdded && config != null) {
                        setupViews(config)
                    } else {
                        binding?.rootView?.isVisible = false
                    }

                    // A status change reloads the watched list, which blocks the action button
                    // until the load finishes.
                    if (this@SectionHeroFragment.isAdded && (config?.statusChanged ?: false)) {
                        loadWatchedWithActionBlocked()
                    }
                }
            }
        }
        // Observers are registered first so the emissions caused by this load are not missed; the
        // same four-argument call is repeated by the payment-change and product-switch handlers.
        sectionHeroFragmentViewModel.loadData(
            productId,
            sectionId,
            fetchDataFromSectionsProvider,
            fetchDataFromProductDetailsProvider
        )

        // Both listeners feed rating changes back into the view model; the fragment-result
        // listener is tied to the view lifecycle.
        initUserRatingView()
        setupListenerForRatingChanges()
    }

    /**
     * Each call redraws every part of the hero from the config, so a new config fully replaces the
     * previous product's state.
     */
    internal fun setupViews(config: SectionHeroConfig?) {
        config?.let { sectionHeroConfig ->
            initAnalyticsAndMeasurements(sectionHeroConfig.product)
            setupImage(sectionHeroConfig.product)
            updateCover(sectionHeroConfig.product)
            setupTitle(sectionHeroConfig.product)
            // The clip and original-title views are hidden first, so a product without an original
            // title or clip parent does not keep the previous product's text.
            resetClipRelatedViews()
            setupClipOrOriginalTitle(sectionHeroConfig.product)
            setupPrice(sectionHeroConfig.product)
            setupShare(sectionHeroConfig.product)
            setupDescription(sectionHeroConfig)
            setupDownloadButton(sectionHeroConfig)
            // Custom presentation is taken only for banner products; whether it is null later
            // decides the banner button layout and whether the lead is shown.
            val customBannerPresentation: CustomBannerPresentation? =
                if (sectionHeroConfig.product.isBanner) {
                    sectionHeroConfig.productState.customBannerPresentation
                } else {
                    null
                }

            customBannerPresentation?.let { customBannerPresentation ->
                customBannerPresentation.titleColor?.toAndroidColor()?.let {
                    binding?.title?.setTextColor(it)
                }
                customBannerPresentation.descriptionColor?.toAndroidColor()?.let {
                    binding?.description?.setTextColor(it)
                }
            }

            // Products for which isOnlyBanner holds get the reduced banner actions, and all other
            // products get the full button row.
            if (sectionHeroConfig.product.isOnlyBanner()) {
                customizeActionsForBanner(sectionHeroConfig.product, customBannerPresentation)
            } else {
                // if it's not banner, left part (all buttons) is setup with product details
                setUpNonBannerActions(sectionHeroConfig)
            }

            setupLead(sectionHeroConfig.product, customBannerPresentation != null)
            setupBadge(sectionHeroConfig.badge)
            setupActionButton(sectionHeroConfig)
            setInfoButtonState(descriptionOpened)
            setupTrailer(sectionHeroConfig.product, isOnDetailsScreen)
            // Clicking the interceptor opens the sign-in screen.
            binding?.ratingClickInterceptor?.setOnClickListener { mainActivity?.showLogIn() }
        }
    }

    /**
     * Non-payable products count as paid, so isPaid holds for free content.
     */
    private fun isPaid(product: Product): Boolean = !product.isPayable || paidManager.isPaid(product.id)

    /**
     * An empty or null app URL falls back to the action helper with the given section id;
     * otherwise the URL is followed directly.
     */
    private fun showDetailsInfo(sectionId: String) {
        sectionHeroFragmentViewModel.heroConfig.value?.let {
            val product = it.product
            if (TextUtils.isEmpty(product.urlApp)) {
                actionHelper.onClicked(product, false, sectionId)
            } else {
                actionHelper.follow(product.urlApp)
            }
        }
    }

    private fun setupClipOrOriginalTitle(product: Product) {
        if (isOnScreenOfClip) {
            customizeViewForClip()
        } else {
            setupOriginalTitleForNonClip(product)
        }
    }

    private fun setupOriginalTitleForNonClip(product: Product) {
        val title = product.title
        val originalTitle = product.originalTitle
        // The original title is shown only when it exists and differs from the title; otherwise
        // the view stays hidden from resetClipRelatedViews.
        if (originalTitle != null && originalTitle != title) {
            binding?.originalTitleOrTimer?.isVisible = true
            binding?.originalTitleOrTimer?.text = originalTitle
            // The layout is requested again on the next frame, so the view is re-measured after
            // its text changes.
            binding?.originalTitleOrTimer?.post { binding?.originalTitleOrTimer?.requestLayout() }
        }
    }

    /**
     * Does nothing without a parent id. The back link only resets the clip flags and productId and
     * posts ClearClipSelectionEvent; it does not call loadData here.
     */
    private fun customizeViewForClip() {
        parentIdOfClip?.let { parentId ->
            binding?.originalTitleOrTimer?.isVisible = true
            binding?.originalTitleOrTimer?.text = parentTitleOfClip
            binding?.backToParent?.isVisible = true
            binding?.backToParent?.text = "< $parentTitleOfClip"
            binding?.backToParent?.setOnClickListener {
                isOnScreenOfClip = false
                productId = parentId
                binding?.originalTitleOrTimer?.isGone = true
                binding?.backToParent?.isGone = true
                bus.post(ClipsSectionFragment.ClearClipSelectionEvent(parentId))
            }
        }
    }

    private fun resetClipRelatedViews() {
        binding?.originalTitleOrTimer?.isGone = true
        binding?.backToParent?.isGone = true
    }

    /**
     * Runs only on the details screen. The logged title falls back to the original title and then
     * to an empty string, and a present section reference is wrapped with the RAIL prefix.
     */
    private fun initAnalyticsAndMeasurements(product: Product) {
        if (isOnDetailsScreen) {
            sectionHeroFragmentViewModel.logViewEvent(
                "DETAIL",
                (product.title ?: product.originalTitle).orEmpty(),
                searchDetails,
                sectionReference?.let { SectionReference(SectionPrefix.RAIL, sectionReference) }
            )

            // Clearing searchDetails keeps later config emissions from attributing the same search
            // to another view event.
            searchDetails = null

            // The timer started here is ended in setupImage's onStart listener; setupViews calls
            // this method before setupImage, so the timer starts before it is ended.
            startPerformanceUseCase.invoke(
                AnalyticsReportTypes.LOAD_DETAIL_IMAGE,
                PerformanceAnalyticsEventType.DETAIL_IMAGE_LOADING
            )
        }
    }

    /**
     * With a custom presentation, the whole button row is made INVISIBLE but keeps its space.
     * Without one, the list and rating controls are removed, and info is shown only when an app
     * URL exists.
     */
    private fun customizeActionsForBanner(product: Product, customBannerPresentation: CustomBannerPresentation?) {
        if (customBannerPresentation != null) {
            binding?.buttonsScrollview?.visibility = View.INVISIBLE
        } else {
            binding?.myList?.isGone = true
            binding?.userRatingView?.isGone = true
            binding?.overallRating?.isGone = true
            binding?.info?.isVisible = product.urlApp != null
            binding?.info?.setOnClickListener { onInfoClicked() }
        }
    }

    private fun setupActionButton(sectionHeroConfig: SectionHeroConfig) {
        // The button shows only for products that are not hidden and that either have video or use
        // the CUSTOM action.
        if (!sectionHeroConfig.productState.isHidden && (sectionHeroConfig.videoAvailable || ProductNavigator.ProductAction.CUSTOM == sectionHeroConfig.productState.productAction)) {
            binding?.action?.visibility = View.VISIBLE
            if (ProductNavigator.ProductAction.CUSTOM == sectionHeroConfig.productState.productAction) {
                binding?.run {
                    setCustomAppearance(
                        action,
                        actionText,
                        actionIcon,
                        lead,
                        sectionHeroConfig.productState.customBannerPresentation
                    )
                }
            } else {
                binding?.actionText?.text =
                    ResProvider.getString(sectionHeroConfig.productState.buttonStringResource)
                binding?.actionIcon?.setBackgroundResource(sectionHeroConfig.productState.buttonIcon)
            }
        } else {
            binding?.action?.isGone = true
        }

        // The click listener is attached even when the button is gone, and it captures this
        // config.
        binding?.action?.setOnClickListener {
            onActionClicked(sectionHeroConfig)
        }
    }

    /**
     * Sets the playback analytics reference before branching on the product action. A RENT without
     * an online prepaid price only logs an error and returns, with no visible feedback.
     */
    private fun onActionClicked(sectionHeroConfig: SectionHeroConfig) {
        sectionHeroFragmentViewModel.setAnalyticsPlaybackReference(
            SectionReference(SectionPrefix.RAIL, sectionReference)
        )
        if (sectionHeroConfig.productState.productAction == ProductNavigator.ProductAction.PLAY) {
            startPerformanceUseCase.invoke(
                AnalyticsReportTypes.PLAY_BUTTON_PRESSED,
                PerformanceAnalyticsEventType.PLAYER_START_UP
            )
        }

        if (sectionHeroConfig.productState.productAction == ProductNavigator.ProductAction.RENT) {
            val paymentSchedule =
                scheduleHelper.findCurrentPaymentScheduleOrFirstNext(sectionHeroConfig.product)
            if (!paymentSchedule.prices.hasOnlinePrepaidPrice()) {
                Timber.e("Product has no onlinePrepaidPrice")
                return
            }
            mainActivity?.showRentInfo(
                RentConfirmationFragment.Args(
                    sectionHeroConfig.product.id,
                    sectionHeroConfig.product.title,
                    null,
                    paymentSchedule.id,
                    paymentSchedule.duration,
                    paymentSchedule.prices.onlinePrepaidPrice,
                    imageLoader.getRentProductImageUrl(sectionHeroConfig.product),
                    isOnDetailsScreen
                )
            )
        } else if (sectionHeroConfig.productState.productAction == ProductNavigator.ProductAction.BUY) {
            // BUY opens the upsell dialog when the view model allows it, and otherwise shows a
            // subscription info dialog.
            if (sectionHeroFragmentViewModel.isUpsellAvailable) {
                openUpsellDialog(sectionHeroConfig.product)
            } else {
                toastUtils.showOkDialog(
                    requireContext(),
                    requireActivity().lifecycle,
                    ResProvider.getString(R.string.subscription_text),
                    null,
                    ReportPopupEventUseCase.PopupType.UPSELL,
                    ReportPopupEventUseCase.ViewName.UPSELL_INFO.viewName
                )
            }
        } else {
            // Every other action is delegated to the product state's action, applied to the forced
            // episode when forceEpisodeId is set, or otherwise to the config product.
            forceEpisodeId?.let {
                val episode = tvProductDetailsProvider.getEpisode(it)
                sectionHeroConfig.productState.action.action(mainActivity, episode, compositeDisposable)
            } ?: sectionHeroConfig.productState.action.action(mainActivity, sectionHeroConfig.product, compositeDisposable)
        }
    }

    private fun setupDownloadButton(sectionHeroConfig: SectionHeroConfig) {
        val product = sectionHeroConfig.product
        val downloadEnabled = sectionHeroConfig.downloadEnabled
        // The offline button needs downloads enabled, a paid or free product and available video.
        // Pending removals are flushed before the button is bound to the fragment's productId
        // argument.
        if (downloadEnabled && isPaid(product) && sectionHeroConfig.videoAvailable) {
            offlineManager.performPendingRemovals()
            binding?.offlineButton?.setProductId(
                productId,
                product.type,
                sectionHeroConfig.downloadEnabled,
                null,
                this,
                product.title
            )
            binding?.offlineButton?.visibility = View.VISIBLE
            binding?.offlineButton?.hidden = false
        } else {
            binding?.offlineButton?.visibility = View.GONE
            binding?.offlineButton?.hidden = true
        }
    }

    /**
     * Tablets get horizontal artwork and phones get square artwork. The request headers are copied
     * onto the load, and the placeholder reuses them on error.
     */
    private fun setupImage(product: Product) {
        val type = if (isTablet) ImageLoaderBridge.ImageType.HORIZONTAL else ImageLoaderBridge.ImageType.SQUARE
        val imageRequestBuilder = imageLoader.pickArtwork(product, type)

        binding?.image?.image?.load(imageRequestBuilder.imageUrl) {
            imageRequestBuilder.headers.headers.forEach { (key, value) ->
                addHeader(key, value)
            }
            listener(object : ImageRequest.Listener {
                override fun onStart(request: ImageRequest) {
                    // The detail image timer stops when the request starts.
                    if (isOnDetailsScreen) {
                        endPerformanceUseCase.invoke(
                            AnalyticsReportTypes.LOAD_DETAIL_IMAGE,
                            PerformanceAnalyticsEventType.DETAIL_IMAGE_LOADING
                        )
                    }
                }

                override fun onError(request: ImageRequest, result: ErrorResult) {
                    // The attached and binding checks keep a late callback from touching a
                    // destroyed view.
                    if (isAdded && binding != null) {
                        binding?.tvplayPlaceholder?.visibility = View.GONE
                        binding?.image?.image?.load(ImageLoaderBridge.getPlaceholderUrl(product.type)) {
                            memoryCachePolicy(CachePolicy.ENABLED)
                            headers(request.headers)
                        }
                    }
                }

                override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                    if (isAdded && binding != null) {
                        binding?.tvplayPlaceholder?.visibility = View.GONE
                        binding?.rootView?.requestLayout()
                    }
                }

                override fun onCancel(request: ImageRequest) {}
            })
        }
    }

    /**
     * The cover appears only when the helper finds a cover image: horizontal on tablets, vertical
     * on phones, and GONE otherwise.
     */
    private fun updateCover(product: Product) {
        val coverImageFromProduct = coverHelper.getCoverImageFromProduct(product)
        if (coverImageFromProduct != null) {
            binding?.imageCover?.rootView?.visibility = View.VISIBLE
            if (isTablet) {
                imageLoader
                    .pickHorizontalCoverMain(coverImageFromProduct, ImageLoaderBridge.CoverType.BANNERS)
                    .loadInto(binding?.imageCover?.image)
            } else {
                imageLoader
                    .pickVerticalCoverMain(coverImageFromProduct, ImageLoaderBridge.CoverType.BANNERS)
                    .loadInto(binding?.imageCover?.image)
            }
        } else {
            binding?.imageCover?.rootView?.visibility = View.GONE
        }
    }

    private fun setupTrailer(product: Product, isOnDetailsScreen: Boolean) {
        // The trailer button is visible only on the details screen and for products with a
        // trailer.
        binding?.trailer?.isVisible = isOnDetailsScreen && product.isTrailer
        binding?.trailer?.setOnClickListener { onTrailerClicked() }
    }

    private fun onTrailerClicked() {
        sectionHeroFragmentViewModel.heroConfig.value?.let {
            sectionHeroFragmentViewModel.logTrailerClickedEvent(it.product.title)
            mainActivity.playTrailer(it.product.id)
        }
    }

    private fun setupTitle(product: Product) {
        binding?.title?.text = product.title
        binding?.title?.post { binding?.title?.requestLayout() }
    }

    private fun setupBadge(badge: ProductBadgeUi?) {
        binding?.badgeView?.let {
            if (badge != null) {
                it.visibility = View.VISIBLE
                it.setBadge(badge, BadgeView.Presentation.SECTION)
            } else it.visibility = View.GONE
        }
    }

    private fun setupDescription(sectionHeroConfig: SectionHeroConfig) {
        // A product counts as upcoming for event screens or future programmes. For upcoming
        // products, a possible empty schedule date is logged and the action is hidden when the
        // event cannot be played at the current instant.
        val upcoming = isEvent || sectionHeroConfig.product.isFutureProgramme
        if (upcoming) {
            CrashlyticsUtils.logPossibleEmptyScheduleDate(sectionHeroConfig.product)
            hideActionIfCantBePlayed(sectionHeroConfig.product)
        }
        binding?.description?.text = UiDataFormatter.createDescription(
            sectionHeroConfig.product,
            upcoming,
            isEvent,
            sectionHeroConfig.badge,
            strings,
            resources
        )
    }

    private fun hideActionIfCantBePlayed(product: Product) {
        if (!DateTimeUtils.isEventCanBePlayed(product, timeProvider.instantNow())) {
            binding?.action?.isGone = true
        }
    }

    /**
     * The rating is hidden unless rating is active and the product has a score. The score is shown
     * with one decimal in the default locale, so 4.26 renders as "4.3" followed by a star icon.
     */
    private fun setupOverallRating(sectionHeroConfig: SectionHeroConfig?) {
        val ratingActive = sectionHeroConfig?.ratingActive ?: false
        if (!ratingActive) {
            binding?.overallRating?.isGone = true
            return
        }

        binding?.overallRating?.isVisible = ratingActive
        if (!sectionHeroConfig!!.product.hasScoreRating()) {
            binding?.overallRating?.isGone = true
            return
        }

        binding?.overallRating?.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.drawable.ic_base_star,
            0
        )
        binding?.overallRating?.text = "%.1f".format(sectionHeroConfig.product.computeOverallRating())
    }

    private fun initRateButton(sectionHeroConfig: SectionHeroConfig) {
        val product = sectionHeroConfig.product
        val isLiveEvent = product.isLiveEpgProgramme || product.isLive
        // The rate button is hidden off the details screen, for events, live or EPG-live products,
        // and when rating is inactive.
        val cantBeRated = !isOnDetailsScreen || isEvent || isLiveEvent || !sectionHeroConfig.ratingActive

        binding?.rateProduct?.isGone = cantBeRated
        binding?.rateProduct?.setOnClickListener { onRateClick() }
    }

    /**
     * Plays the downloaded item if one exists for this product id; otherwise nothing happens.
     */
    override fun onOfflinePlayClicked(productId: Int) {
        offlineManager.getOfflineItemByProductId(productId)?.run {
            offlineManager.play(activity, this)
        }
    }

    /**
     * Series toggle the description state and notify listeners through the bus; other products
     * open details with the current section reference.
     */
    private fun onInfoClicked() {
        if (isSeries) {
            bus.post(OnInfoButtonClickedEvent(isSeries))
            descriptionOpened = !descriptionOpened
            setInfoButtonState(descriptionOpened)
        } else {
            showDetailsInfo(sectionReference)
        }
    }

    private fun setupShare(product: Product) {
        // Visibility is changed only when a share URL exists. The click reports the share to the
        // view model before opening the system chooser.
        if (product.hasShareUrl()) {
            binding?.share?.visibility = View.VISIBLE
            binding?.share?.setOnClickListener {
                sectionHeroFragmentViewModel.onShareClicked(product)
                ShareCompat.IntentBuilder(requireActivity())
                    .setType("text/plain")
                    .setSubject(product.title)
                    .setText(product.getShareText())
                    .startChooser()
            }
        }
    }

    /**
     * The lead is shown only for banners that have a custom presentation, using the description
     * or, if that is empty, the lead.
     */
    private fun setupLead(product: Product, hasCustomizedAppearance: Boolean) {
        if (product.isBanner && hasCustomizedAppearance) {
            binding?.lead?.isVisible = true
            binding?.lead?.text = product.getDescriptionOrLeadIfEmpty()
        } else {
            binding?.lead?.isGone = true
        }
    }

    @SuppressLint("StringFormatInvalid")
    private fun setupPrice(product: Product) {
        // A price needs a payable, unpaid product whose current or next payment schedule has an
        // online prepaid price.
        val currentPaymentSchedule = scheduleHelper.findCurrentPaymentScheduleOrFirstNext(product)
        val shouldShowPrice =
            product.isPayable && !paidManager.isPaid(product.id) && currentPaymentSchedule != null && currentPaymentSchedule.prices.hasOnlinePrepaidPrice()
        if (shouldShowPrice) {
            if (!fetchDataFromProductDetailsProvider) {
                binding?.price?.visibility = View.INVISIBLE
                return
            }
            val priceAsFloat = currentPaymentSchedule.prices.onlinePrepaidPrice / 100f
            // A null locale applies no localization, so 1999 always formats as "19.99" with a dot.
            val price = String.format(null, RENT_PRICE_FORMAT, priceAsFloat)
            // With a duration, the text uses the price-and-duration string; without one, it uses
            // the price-only string and logs an error.
            currentPaymentSchedule.duration?.also { paymentDuration ->
                binding?.price?.text = ResProvider.getString(
                    R.string.price_for_format_button,
                    price,
                    paymentDuration
                )
            } ?: run {
                binding?.price?.text =
                    ResProvider.getString(R.string.price_without_duration, price)
                Timber.e(IllegalStateException("Illegal state: Duration no longer can be null"))
            }
            binding?.price?.visibility = View.VISIBLE
        } else {
            binding?.price?.visibility = View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding created here is what setupViews and the listeners later read.
        binding = FragmentSectionHeroBinding.inflate(inflater, container, false)
        return binding?.rootView
    }

    override fun onResume() {
        super.onResume()
        // Bus events are handled only while the fragment is resumed; onPause unregisters before
        // the rest of the pause runs.
        bus.register(this)
    }

    override fun onPause() {
        bus.unregister(this)
        super.onPause()
    }

    /**
     * Each start reloads the watched list; onStop cancels that load, destroys the offline button
     * and stops the view model timer.
     */
    override fun onStart() {
        super.onStart()
        loadWatchedWithActionBlocked()
    }

    override fun onStop() {
        binding?.offlineButton?.destroy()
        sectionHeroFragmentViewModel.stopTimer()
        stopLoadWatched()
        super.onStop()
    }

    /**
     * Disposing also triggers doFinally, which re-enables the action button.
     */
    private fun stopLoadWatched() {
        loadWatchedDisposable?.let {
            it.dispose()
            loadWatchedDisposable = null
        }
    }

    /**
     * The action stays disabled until the watched list loads on the IO scheduler. doFinally
     * re-enables it on completion, on error or on dispose, and errors are only logged.
     */
    private fun loadWatchedWithActionBlocked() {
        stopLoadWatched()
        binding?.action?.isEnabled = false
        loadWatchedDisposable = watchedManager.loadAllWatched()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                binding?.action?.isEnabled = true
            }
            .subscribeBy(onError = { Timber.e(it) }, onComplete = { })
    }

    private fun setUpNonBannerActions(sectionHeroConfig: SectionHeroConfig) {
        val product = sectionHeroConfig.product
        // Clips count as live here, so they also hide the my-list button.
        val isLiveEvent =
            product.isLiveEpgProgramme || product.isLive || product.isClip

        binding?.myList?.run {
            // Episodes are added to the list through their serial; other products are added as
            // they are.
            this.product = if (product.isEpisode) product.season.serial else product
            // My-list is shown only to signed-in users, and never for events, live products or
            // clips.
            setVisibilityAndBlockUpdates(if (loginManager.isLoggedIn() && !isEvent && !isLiveEvent) View.VISIBLE else View.GONE)
            onFavouriteChangeListener = (object : AddToMyListButton.OnFavouriteChangeListener {
                override fun onFavouriteAdded() {
                    sectionHeroFragmentViewModel.addToFavorite(product)
                }
            })
        }

        setupRemindersButton(sectionHeroConfig)
        setupOverallRating(sectionHeroConfig)
        initRateButton(sectionHeroConfig)

        // The info button's visibility follows the fragment argument, and clicks go through
        // onInfoClicked.
        binding?.info?.visibility = if (!buttonInfoVisible) View.GONE else View.VISIBLE
        binding?.info?.setOnClickListener { onInfoClicked() }
    }

    /**
     * Each state change from the thumb rating view is forwarded to the view model.
     */
    private fun initUserRatingView() {
        binding?.userRatingView?.setOnStateChangeListener { state ->
            sectionHeroFragmentViewModel.processNewUserRatingState(state)
        }
    }

    private fun setupRemindersButton(sectionHeroConfig: SectionHeroConfig) {
        // The reminder button is bound to the product only when a reminder is available; otherwise
        // it is removed.
        if (sectionHeroConfig.isReminderAvailable) {
            binding?.reminderButton?.setProduct(sectionHeroConfig.product)
            binding?.reminderButton?.visibility = View.VISIBLE
        } else {
            binding?.reminderButton?.visibility = View.GONE
        }
    }

    /**
     * The open state uses the clicked background with the clicked border tint, and the closed
     * state uses the normal background with the default tint.
     */
    private fun setInfoButtonState(isOpened: Boolean) {
        val backgroundDrawable = AppCompatResources.getDrawable(
            requireContext(), if (isOpened) {
                R.drawable.hero_button_clicked
            } else R.drawable.hero_button_normal
        )

        val colorRes = if (isOpened) {
            R.color.hero_product_button_border_clicked
        } else {
            R.color.hero_button
        }

        val tintDrawable = ContextCompat.getColorStateList(
            requireContext(), colorRes
        )

        binding?.info?.background = backgroundDrawable
        binding?.info?.imageTintList = tintDrawable
    }

    /**
     * On login changes, my-list visibility is set from the login state alone, and only while the
     * fragment is attached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LoginManager.LoginStatusChanged?) {
        if (isAdded) {
            binding?.myList?.visibility = if (loginManager.isLoggedIn()) View.VISIBLE else View.GONE
        }
    }

    /**
     * The rating dialog reports through the child fragment manager under "ratingChanged"; a
     * missing "rating" entry reads as 0.
     */
    private fun setupListenerForRatingChanges() {
        childFragmentManager.setFragmentResultListener(
            "ratingChanged",
            viewLifecycleOwner
        ) { _, bundle ->
            val productRating = bundle.getInt("rating")
            sectionHeroFragmentViewModel.onLegacyRatingChanged(productRating)
        }
    }

    /**
     * A payment change reloads the hero so the price, action and download state reflect the new
     * ownership.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(changed: PaidManager.Changed?) {
        if (isAdded) {
            sectionHeroFragmentViewModel.loadData(
                productId,
                sectionId,
                fetchDataFromSectionsProvider,
                fetchDataFromProductDetailsProvider
            )
        } else {
            Timber.e(IllegalStateException("${this::class.java.name}is detached from Activity"))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here turns pending callbacks that use binding null-safely into
        // no-ops.
        binding = null
    }

    /**
     * Any positive rating shows a filled star, and 0 or less shows an empty star.
     */
    private fun setupRateButtonIcon(productRating: Int) {
        val iconRes = if (productRating > 0) {
            R.drawable.ic_star_filled
        } else {
            R.drawable.ic_star
        }

        val drawable = ContextCompat.getDrawable(
            requireContext(),
            iconRes
        )
        binding?.rateProduct?.setImageDrawable(drawable)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoadHeroByProductIdEvent(onLoadIdEvent: OnLoadHeroByProductIdEvent) {
        // A hero created with productId 0 ignores these events.
        if (productId == 0) {
            return
        }
        // The id and section reference are taken even while detached, but clip mode and the reload
        // happen only when the fragment is attached.
        productId = onLoadIdEvent.productId
        sectionReference = onLoadIdEvent.sectionReference
        if (isAdded) {
            isOnScreenOfClip = true
            sectionHeroFragmentViewModel.loadData(
                productId,
                sectionId,
                fetchDataFromSectionsProvider,
                fetchDataFromProductDetailsProvider
            )
        }
    }

    /**
     * Returns quietly without an activity. The purchase result listener sits on the activity's
     * fragment manager, is tied to this view's lifecycle and removes itself after the first
     * result.
     */
    private fun openUpsellDialog(product: Product) {
        val activity = mainActivity ?: return

        val supportFragmentManager = activity.supportFragmentManager
        UpsellDialogFragment.newInstance(
            supportFragmentManager,
            product
        )

        supportFragmentManager.setFragmentResultListener(
            "PURCHASE_COMPLETE_RESULT",
            viewLifecycleOwner
        ) { _, _ ->
            if (!isOnDetailsScreen) {
                activity.playProductOrShowDetails(
                    product.id,
                    product.type?.lowercase(Locale.ROOT),
                    null,
                    Routing.RoutingType.DETAILS,
                    null
                )
            }
            supportFragmentManager.clearFragmentResultListener("PURCHASE_COMPLETE_RESULT")
        }
    }

    /**
     * The parent fragment is checked before the activity; if neither implements the holder, a
     * RuntimeException is thrown.
     */
    private fun getProvider(): SectionFragment.SectionProviderHolder {
        return if (parentFragment is SectionFragment.SectionProviderHolder) {
            parentFragment as SectionFragment.SectionProviderHolder
        } else if (activity is SectionFragment.SectionProviderHolder) {
            activity as SectionFragment.SectionProviderHolder
        } else {
            throw RuntimeException("Parent must implement SectionProviderHolder interface")
        }
    }

    private fun hideRemainingTimeAndReloadPaidItems() {
        // After a one-second delay the countdown label is hidden and the paid manager reloads,
        // which can lead to PaidManager.Changed and a hero reload.
        reloadPaidItemsHandler.postDelayed({
            binding?.remainingTime?.isGone = true
            paidManager.reload()
        }, 1000L)
    }

    /**
     * Signed-out users are sent to sign in. Signed-in users get the rating dialog for the current
     * config, with its score counter and denominator converted to Long.
     */
    private fun onRateClick() {
        if (!loginManager.isLoggedIn()) {
            mainActivity.showLogIn()
        } else {
            sectionHeroFragmentViewModel.heroConfig.value?.let {
                RatingDialogFragment.newInstance(
                    it.product.id,
                    it.product.hasScoreRating(),
                    it.product.scoreCounter.toLong(),
                    it.product.scoreDenominator.toLong()
                ).show(childFragmentManager, "RatingDialogFragment_TAG")
            }
        }
    }
}
