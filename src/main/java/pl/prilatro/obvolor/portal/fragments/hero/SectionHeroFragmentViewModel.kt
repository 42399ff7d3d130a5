/*
 * Backs a hero section. It picks one product, either a random item that is current in a section
 * from the section provider or a product fetched by id from the details provider, and publishes
 * its SectionHeroConfig through heroConfig. While building the config, it starts, freezes or
 * clears a TVOD countdown. Rating loading and sending goes through either the thumb path or the
 * legacy path, depending on the API platform settings. The rating, share and analytics methods all
 * read the current _heroConfig, so they do nothing until loadData has set a product. Rx
 * subscriptions are added to the inherited disposables.
 */
package pl.prilatro.obvolor.portal.fragments.hero

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import kotlin.random.Random

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

import pl.draribex.foapp.apputils.livedata.SingleLiveEvent
import pl.draribex.foapp.apputils.rx.fireAndForget
import pl.draribex.foapp.domain.interactor.analytics.AddSharedEventUseCase
import pl.draribex.foapp.domain.interactor.analytics.LegacyAddToFavoritesUseCase
import pl.draribex.foapp.domain.interactor.analytics.ReportShowAppViewUseCase
import pl.draribex.foapp.domain.interactor.analytics.SetPlaybackReferenceUseCase
import pl.draribex.foapp.domain.interactor.analytics.TrailerEventUseCase
import pl.draribex.foapp.domain.interactor.ixdador.apiinfo.GetApiInfoUseCase
import pl.draribex.foapp.domain.interactor.ixdador.upsell.IsUpsellAvailableUseCase
import pl.draribex.foapp.domain.model.analytics.parameters.SectionReference
import pl.draribex.foapp.domain.model.apiinfo.RatingInfo
import pl.draribex.foapp.view.mobile.gui.BaseViewModel
import pl.prilatro.obvolor.portal.legacy.usecases.rating.LegacyRatingEventUseCase
import pl.prilatro.obvolor.portal.managers.BaseSectionsProvider
import pl.prilatro.obvolor.portal.managers.LoginManager
import pl.prilatro.obvolor.portal.managers.PaidManager
import pl.prilatro.obvolor.portal.managers.TimeProvider
import pl.prilatro.obvolor.portal.managers.details.TvProductDetailsProvider
import pl.prilatro.obvolor.portal.managers.ratings.DeleteRatingUseCase
import pl.prilatro.obvolor.portal.managers.ratings.GetRatingUseCase
import pl.prilatro.obvolor.portal.managers.ratings.LegacyGetRatingUseCase
import pl.prilatro.obvolor.portal.managers.ratings.SendRatingUseCase
import pl.prilatro.obvolor.portal.models.Product
import pl.prilatro.obvolor.portal.models.rating.RatingWithInfo
import pl.prilatro.obvolor.portal.network.analytics.parameter.Parameters
import pl.prilatro.obvolor.portal.utils.CountDownTimeController
import pl.prilatro.obvolor.portal.utils.analytics.SearchDetailsMapper
import pl.prilatro.obvolor.portal.utils.bookmark.LocalProductCache
import pl.prilatro.obvolor.portal.utils.ext.hasPaymentSchedules
import pl.prilatro.obvolor.portal.utils.search.SearchDetails
import pl.prilatro.obvolor.portal.utils.tvod.TvodUtil
import pl.prilatro.obvolor.portal.views.UserRatingView
import pl.prilatro.obvolor.portal.views.toAnalyticsScoreRating
import pl.prilatro.obvolor.portal.views.toScoreRating

import timber.log.Timber

class SectionHeroFragmentViewModel(
    private val getApiInfoUseCase: GetApiInfoUseCase,
    private val tvProductsDetailProvider: TvProductDetailsProvider,
    private val timeProvider: TimeProvider,
    private val paidManager: PaidManager,
    private val getRatingUseCase: GetRatingUseCase,
    private val sendRatingUseCase: SendRatingUseCase,
    private val deleteRatingUseCase: DeleteRatingUseCase,
    private val sharedEventUseCase: AddSharedEventUseCase,
    private val trailerEventUseCase: TrailerEventUseCase,
    private val reportShowAppViewUseCase: ReportShowAppViewUseCase,
    private val setPlaybackReferenceUseCase: SetPlaybackReferenceUseCase,
    private val addToFavoritesUseCase: LegacyAddToFavoritesUseCase,
    private val configFactory: SectionHeroConfig.Factory,
    private val loginManager: LoginManager,
    private val ratingEventUseCase: LegacyRatingEventUseCase,
    private val legacyGetRatingUseCase: LegacyGetRatingUseCase,
    private val localProductCache: LocalProductCache,
    private val isUpsellAvailableUseCase: IsUpsellAvailableUseCase,
    private val isOnDetailsScreen: Boolean,
) : BaseViewModel() {
    /**
     * Set by initSectionsProvider and cleared in onCleared. While it is null,
     * getProductFromSection returns null.
     */
    private var baseSectionsProvider: BaseSectionsProvider? = null
    /**
     * Stays null until loadData finds a product. A later loadData that finds no product sets it
     * back to null.
     */
    private val _heroConfig = MutableStateFlow<SectionHeroConfig?>(null)
    /**
     * A null value means there is no countdown to show. Any value is turned into display text by
     * countDownTime.
     */
    private val _countDownTimeMillis = MutableLiveData<Long?>(null)

    /**
     * Null millis stays null so the view can hide the timer. Any other value is formatted by
     * TvodUtil.
     */
    val countDownTime = _countDownTimeMillis.map { millis ->
        millis?.let { TvodUtil.buildRemainingTime(it, true) }
    }

    /**
     * Fires once each time the active countdown controller reports that it has finished.
     */
    val timerFinishedEvent = SingleLiveEvent<Unit>()

    /**
     * Recreated by initCountDownController, which first stops the old instance.
     */
    private var countDownTimeController: CountDownTimeController? = null

    private val _userRatingState = MutableLiveData(UserRatingView.State.EMPTY)
    /**
     * Starts at DEFAULT and is replaced only by a successful thumb rating fetch.
     */
    private val _ratingWithInfo = MutableStateFlow(RatingWithInfo.DEFAULT)
    val ratingWithInfo: StateFlow<RatingWithInfo> = _ratingWithInfo
    val userRatingState: LiveData<UserRatingView.State> = _userRatingState
    val heroConfig: StateFlow<SectionHeroConfig?> = _heroConfig

    /**
     * Starts from isLoggedIn(). After that, each login status change maps to true only for the
     * Login type, and every other type gives false. Eager sharing keeps collecting for the whole
     * lifetime of viewModelScope.
     */
    val isUserLoggedIn = loginManager.loginStatusLiveData.asFlow()
        .map { it.type == LoginManager.LoginStatusChanged.Type.Login }
        .stateIn(viewModelScope, SharingStarted.Eagerly, loginManager.isLoggedIn())

    /**
     * Recomputed whenever the rating or the config changes, and reads the API info on each
     * emission. For example, with thumb rating enabled, active rating info, the details screen and
     * ratingDisabled false, the result is true. Missing API info gives false. The upstream stops
     * five seconds after the last subscriber leaves.
     */
    val isRatingVisible = _ratingWithInfo.combine(_heroConfig) { rating, config ->
        val useThumbRating = getApiInfoUseCase()?.platformSettings?.useThumbRating ?: false
        val ratingDisabled = config?.product?.ratingDisabled ?: false
        useThumbRating && rating.info.active && isOnDetailsScreen && !ratingDisabled
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), false)

    private val _productRating = MutableLiveData<Int>()
    val productRating: LiveData<Int> = _productRating

    /**
     * Does nothing without a config product. The result is posted on the main thread, and errors
     * are only logged.
     */
    fun fetchLegacyProductRating() {
        _heroConfig.value?.product?.let { product ->
            legacyGetRatingUseCase(product.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { Timber.e(it) },
                    onSuccess = { _productRating.value = it }
                )
                .addTo(disposables)
        }
    }

    /**
     * Missing API info or platform settings count as thumb rating off, which selects the legacy
     * path.
     */
    fun fetchProductRating() {
        val useThumbRating = getApiInfoUseCase()?.platformSettings?.useThumbRating ?: false
        if (useThumbRating) {
            fetchProductThumbRating()
        } else {
            fetchLegacyProductRating()
        }
    }

    /**
     * On success it updates both the view state and ratingWithInfo, using RatingInfo.DEFAULT when
     * the API info has no rating info. Errors are only logged at debug level.
     */
    fun fetchProductThumbRating() {
        _heroConfig.value?.product?.let { product ->
            getRatingUseCase(product.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { Timber.d(it) },
                    onSuccess = { rating ->
                        _userRatingState.value = UserRatingView.State.from(rating.rate)
                        _ratingWithInfo.value = RatingWithInfo(rating, getApiInfoUseCase()?.ratingInfo ?: RatingInfo.DEFAULT)
                    }
                )
                .addTo(disposables)
        }
    }

    /**
     * Picks uniformly among the items positioned at the current instant. For example, with 3 items
     * the index is 0, 1 or 2. It returns null when there is no provider, no section with that id,
     * or an empty item list.
     */
    fun getProductFromSection(sectionId: Int): Product? {
        val now = timeProvider.instantNow()
        return baseSectionsProvider?.getSectionById(sectionId).let { section ->
            section?.getItemsByTimePosition(now, null)
                ?.takeIf { items -> items.isNotEmpty() }?.let { items -> items[Random.nextInt(items.size)] }
        }
    }

    fun initSectionsProvider(provider: BaseSectionsProvider) {
        baseSectionsProvider = provider
    }

    /**
     * Stops the previous controller before replacing it, so two controllers never tick into
     * _countDownTimeMillis at once. It only creates the controller; ticking starts with a separate
     * startTick call.
     */
    fun initCountDownController() {
        countDownTimeController?.stopTick()
        countDownTimeController = CountDownTimeController(
            onTimeTick = {
                Timber.d("Times left in sec: %s", it / 1000)
                _countDownTimeMillis.value = it
            },
            onFinishCountDown = {
                Timber.d("Times left finished")
                timerFinishedEvent.value = Unit
            }
        )
    }

    /**
     * When shouldFetchFromSection is false and no custom product was provided, it throws before
     * any state changes. It always ends by fetching the rating, and that fetch does nothing if no
     * product was found.
     */
    fun loadData(productId: Int, sectionId: Int, shouldFetchFromSection: Boolean, isCustomProductProvided: Boolean) {
        val product = if (shouldFetchFromSection) {
            getProductFromSection(sectionId)
        } else {
            if (!isCustomProductProvided) {
                throw RuntimeException("Product provider must be specified")
            }

            tvProductsDetailProvider.getProduct(productId)
        }

        // Captured before the overwrite so statusChanged can compare against the config shown
        // before.
        val previous = _heroConfig.value
        val config = product?.let {
            // The countdown is decided for the new product before its config is built.
            startCountdownIfShould(it)
            // ratingActive is true only when API info exists, useThumbRating is not true and
            // ratingActive is true. For example, a null useThumbRating with ratingActive true
            // gives true, while missing API info gives false.
            configFactory.create(it).copy(ratingActive = getApiInfoUseCase()?.let { it.platformSettings?.useThumbRating != true && it.ratingActive } ?: false)
                // Made again for the same product with another action (after a rent or a sign-in),
                // the config reports a status change.
                .let { made -> made.copy(statusChanged = previous != null && previous.product.id == made.product.id && previous.productState.productAction != made.productState.productAction) }
                .also { heroConfig -> localProductCache.add(heroConfig.product) }
        }
        // A null product clears the config, which also hides the rating through isRatingVisible.
        _heroConfig.value = config

        // Must run after the config is set, because both rating fetchers read the product from
        // _heroConfig.
        fetchProductRating()
    }

    fun logViewEvent(
        viewType: String,
        viewName: String,
        searchDetails: SearchDetails? = null,
        sectionReference: SectionReference? = null
    ) {
        // Without a config, the product parameters are empty. When the two maps are added, a
        // search detail key replaces a product key of the same name.
        val productParams = _heroConfig.value?.let { Parameters.videoMetaData(it.product, false) } ?: emptyMap()
        val searchDetailsParams = searchDetails?.let { SearchDetailsMapper.map(it) } ?: emptyMap()
        val analyticsParams = productParams + searchDetailsParams
        reportShowAppViewUseCase(viewName, viewType, sectionReference, analyticsParams).fireAndForget().addTo(disposables)
    }

    /**
     * Stops ticking and drops the controller so its callbacks no longer write to the LiveData
     * after clearing.
     */
    override fun onCleared() {
        super.onCleared()
        baseSectionsProvider = null
        countDownTimeController?.run {
            stopTick()
            countDownTimeController = null
        }
    }

    /**
     * Updates the shown legacy rating at once and sends only the analytics event. No rating use
     * case is called here.
     */
    fun onLegacyRatingChanged(rating: Int) {
        _productRating.value = rating
        sendRatingEvent(rating)
    }

    /**
     * The share event runs on the io scheduler, and failures are only logged.
     */
    fun onShareClicked(product: Product) {
        val params = Parameters.videoMetaData(product, false)
        sharedEventUseCase(params, product.title)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { Timber.e(it) }
            )
            .addTo(disposables)
    }

    /**
     * A null trailer URL sends no event.
     */
    fun logTrailerClickedEvent(trailerUrl: String?) {
        if (trailerUrl != null) {
            trailerEventUseCase(trailerUrl).fireAndForget().addTo(disposables)
        }
    }

    /**
     * A state with no score rating deletes the user's rating; any other state sends it. The
     * analytics event follows only when the call completes, and nothing happens without a config
     * product.
     */
    fun processNewUserRatingState(newState: UserRatingView.State) {
        _heroConfig.value?.product?.let { product ->
            newState.toScoreRating()?.let {
                sendRatingUseCase(product.id, it)
            } ?: deleteRatingUseCase(product.id)
        }?.doOnComplete {
            sendRatingEvent(newState.toAnalyticsScoreRating())
        }?.fireAndForget()?.addTo(disposables)
    }

    /**
     * Skipped when there is no config product.
     */
    private fun sendRatingEvent(rating: Int) {
        _heroConfig.value?.product?.let { product ->
            ratingEventUseCase(product.id, rating).fireAndForget().addTo(disposables)
        }
    }

    /**
     * A countdown applies only when the product has a TVOD availability and payment schedules;
     * otherwise ticking stops and the value is cleared.
     */
    private fun startCountdownIfShould(product: Product) {
        if (paidManager.getTvodAvailability(product.id) != null && product.hasPaymentSchedules()) {
            // Reads the availability again and leaves without changes if it is now null.
            val availability = paidManager.getTvodAvailability(product.id) ?: return
            val millis = availability.toEpochMilli() - timeProvider.currentTimeMillis()
            // Tick only within the last two hours before availability
            if (millis <= 7_200_000L) {
                initCountDownController()
                countDownTimeController?.startTick(millis)
            } else {
                countDownTimeController?.stopTick()
                _countDownTimeMillis.value = millis
            }
        } else {
            countDownTimeController?.stopTick()
            _countDownTimeMillis.value = null
        }
    }

    /**
     * Sends the product's video metadata parameters as the favourite event.
     */
    fun addToFavorite(product: Product) {
        addToFavoritesUseCase(Parameters.videoMetaData(product, false)).fireAndForget()
    }

    /**
     * Calls the use case on every read; the value is not cached.
     */
    val isUpsellAvailable: Boolean
        get() = isUpsellAvailableUseCase()

    /**
     * Stops ticking but keeps the controller, so the last shown time stays in place.
     */
    fun stopTimer() {
        countDownTimeController?.stopTick()
    }

    /**
     * Passes the reference straight to the use case for later playback events.
     */
    fun setAnalyticsPlaybackReference(sectionReference: SectionReference) {
        setPlaybackReferenceUseCase(sectionReference)
    }
}
