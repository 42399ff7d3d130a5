/*
 * Drives a live TV guide screen: creation picks a label resource and a list or two-column grid
 * layout, starts a coroutine that posts a refresh event every five seconds, and then loads data.
 * As a standalone screen it first asks the manager whether category filtering is on and loads only
 * categories on that path; otherwise it loads categories as off and fetches channels for the
 * constructor's category at once. RxJava results are observed on the main thread and pushed out
 * through LiveData, with favorite channels sorted first, and each subscription joins the base
 * class disposables.
 */
package pl.prilatro.obvolor.portal.fragments.epg.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import kotlin.comparisons.compareValues
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.parameter.ParametersHolder
import org.threeten.bp.Instant
import pl.draribex.foapp.app.ResProvider
import pl.draribex.foapp.apputils.rx.fireAndForget
import pl.draribex.foapp.domain.interactor.analytics.LegacyAddToFavoritesUseCase
import pl.draribex.foapp.domain.interactor.analytics.ViewEventLogger
import pl.draribex.foapp.domain.model.Category
import pl.draribex.foapp.domain.model.analytics.ReportViewType
import pl.draribex.foapp.domain.model.analytics.parameters.SectionReference
import pl.draribex.foapp.view.mobile.gui.BaseViewModel
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.analytics.AnalyticsViewEventLogger
import pl.prilatro.obvolor.portal.fragments.epg.data.ChannelsStyleSealed
import pl.prilatro.obvolor.portal.managers.EpgLiveManager
import pl.prilatro.obvolor.portal.managers.ErrorManager
import pl.prilatro.obvolor.portal.managers.FavoritesManager
import pl.prilatro.obvolor.portal.managers.LoginManager
import pl.prilatro.obvolor.portal.managers.PreferencesManager_
import pl.prilatro.obvolor.portal.managers.TimeProvider
import pl.prilatro.obvolor.portal.models.Product
import pl.prilatro.obvolor.portal.models.TvStationModel
import pl.prilatro.obvolor.portal.network.analytics.parameter.Parameters
import timber.log.Timber

class EpgLiveViewModel(
    private val epgManager: EpgLiveManager,
    private val timeProvider: TimeProvider,
    private val errorManager: ErrorManager,
    private val loginManager: LoginManager,
    private val favoritesManager: FavoritesManager,
    private val analyticsViewEventLogger: AnalyticsViewEventLogger,
    private val preferencesManager: PreferencesManager_,
    private val deepLinkLabel: String,
    private val categoryId: Int,
    val isAsScreen: Boolean,
    private val addToFavoritesUseCase: LegacyAddToFavoritesUseCase
) : BaseViewModel(),
    ViewEventLogger {

    /**
     * Read once at construction, so the grid or list choice in init is fixed for this instance.
     */
    private val isTablet: Boolean = ResProvider.getBoolean(R.bool.is_large)

    /**
     * Category.NO_ID is the category id used when none is chosen. loadChannels falls back to the
     * same value for a null argument.
     */
    var chosenCategoryId: Int = Category.NO_ID

    private val _epgLabelTextResIdLiveData = MutableLiveData<Int>()
    val epgLabelTextResIdLiveData: LiveData<Int>
        get() = _epgLabelTextResIdLiveData

    private val _channelsStyleLiveData = MutableLiveData<ChannelsStyleSealed>()
    val channelsStyleLiveData: LiveData<ChannelsStyleSealed>
        get() = _channelsStyleLiveData

    private val _loadingVisibilityStateLiveData = MutableLiveData<Boolean>()
    val loadingVisibilityStateLiveData: LiveData<Boolean>
        get() = _loadingVisibilityStateLiveData

    private val _channelsDataLiveData = MutableLiveData<List<TvStationModel>>()
    val channelsDataLiveData: LiveData<List<TvStationModel>>
        get() = _channelsDataLiveData
    /**
     * Null until a channel list has reached the LiveData, and it lags a call to postValue until
     * that value is delivered on the main thread.
     */
    val channelIds: List<Int>?
        get() = _channelsDataLiveData.value?.map { it.tvStation.id }

    private val categories = mutableListOf<Category>()
    private val _categoriesLiveData = MutableLiveData<List<Category>>()
    val categoriesLiveData: LiveData<List<Category>>
        get() = _categoriesLiveData

    /**
     * Carries no data: each posted Unit is only a signal for observers to refresh.
     */
    private val _refreshChannelsLiveEvent = MutableLiveData<Unit>()
    val refreshChannelsLiveEvent: LiveData<Unit>
        get() = _refreshChannelsLiveEvent

    /**
     * Starts false, so observers see filtering off until loadData posts its decision.
     */
    private val _filterStateLiveEvent = MutableLiveData<Boolean>(false)
    val filterStateLiveEvent: LiveData<Boolean>
        get() = _filterStateLiveEvent

    init {
        Timber.d("@AfterViews: deepLinkLabel: %s", deepLinkLabel)

        setupEpgLabel()
        // Uses value rather than postValue, so observers attached right after construction already
        // see the style.
        _channelsStyleLiveData.value = if (isTablet) {
            ChannelsStyleSealed.Grid(COLUMNS_ON_TABLET)
        } else {
            ChannelsStyleSealed.List
        }

        // The loop runs in viewModelScope, so it is cancelled when the view model is cleared; it
        // starts before loadData, so the first refresh event is posted immediately.
        viewModelScope.launch {
            refreshLoop()
        }

        loadData()
    }

    /**
     * Maps two labels to different destination names, for example "live_tv" gives "tv", and passes
     * any other label through unchanged.
     */
    val inAppDestination: String
        get() = when (deepLinkLabel) {
            "live_tv" -> "tv"
            "kids_live_tv" -> "kids_tv"
            else -> deepLinkLabel
        }

    fun loadData() {
        if (isAsScreen) {
            epgManager.isFilteringEnabled(deepLinkLabel)

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { isFilteringEnabled ->
                        Timber.d("loadData isFilteringEnabled=$isFilteringEnabled")
                        // The filter state is posted before categories load, so the UI can learn
                        // whether a category picker is needed.
                        _filterStateLiveEvent.postValue(isFilteringEnabled)
                        loadCategories(isFilteringEnabled)
                    },
                    ::onError
                )
                .also { disposables.add(it) }
        } else {
            Timber.d("loadData, no filtering")
            _filterStateLiveEvent.postValue(false)
            loadCategories(false)
            // Without the filtering check, channels are loaded for the category given to the
            // constructor.
            loadChannels(categoryId)
        }
    }

    private fun loadCategories(isFilteringEnabled: Boolean) {
        Timber.d("loadCategories isFilteringEnabled=$isFilteringEnabled")
        if (!isFilteringEnabled) {
            // An empty input still yields one entry, the "all categories" option added by
            // onLoadCategories.
            onLoadCategories(emptyList())
        } else {
            // Shows the loader and clears old categories while the request runs; the loader is
            // hidden only in onChannelsLoaded.
            _loadingVisibilityStateLiveData.postValue(true)
            _categoriesLiveData.postValue(emptyList())
            epgManager.loadLiveEpgCategories(isKidsModeEnabled)
                .doOnNext { Timber.d("loadCategories result=$it") }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ::onLoadCategories,
                    ::onError
                )
                .also { disposables += it }
        }
    }

    /**
     * Rebuilds the list with a default entry, copied from Category.EMPTY with a localized name, at
     * index 0; three loaded categories give four entries.
     */
    fun onLoadCategories(categories: List<Category>) {
        val defaultCategory = Category.EMPTY.copy(
            name = ResProvider.getString(R.string.epg_live_all_categories_option)
        )

        this.categories.clear()
        this.categories.addAll(categories)
        this.categories.add(0, defaultCategory)

        _categoriesLiveData.postValue(this.categories)
    }

    fun loadChannels(categoryId: Int? = null) {
        // A null argument selects Category.NO_ID, the same id used when no category is chosen.
        chosenCategoryId = categoryId ?: Category.NO_ID
        _loadingVisibilityStateLiveData.postValue(true)
        // Clears the current channels before the request, so no stale list is shown while loading.
        _channelsDataLiveData.postValue(emptyList())
        epgManager.loadLiveEpgChannels(deepLinkLabel, chosenCategoryId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ::onChannelsLoaded,
                ::onError
            )
            .also { disposables += it }
    }

    fun onChannelsLoaded(channelsData: List<TvStationModel>) {
        _loadingVisibilityStateLiveData.postValue(false)
        // Favorite channels go first
        _channelsDataLiveData.postValue(channelsData.sortedWith { first, second ->
            compareValues(
                favoritesManager.isFavorite(second.tvStation.id),
                favoritesManager.isFavorite(first.tvStation.id)
            )
        })
    }

    /**
     * Re-sorts the current channels each time the favorites set emits; if no channels are loaded
     * yet, nothing happens, and errors are only logged.
     */
    fun observeFavoritesChannels() {
        favoritesManager.observableFavoritesSet
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { _channelsDataLiveData.value?.let { channelsDataLiveData -> onChannelsLoaded(channelsDataLiveData) } },
                { Timber.e(it) }
            )
            .also { disposables += it }
    }

    fun onStart() {
        // Only a standalone screen reports a view, named by the upper-cased label, for example
        // "sport_tv" becomes "SPORT_TV".
        if (isAsScreen) report(deepLinkLabel.uppercase(Locale.getDefault()), ReportViewType.MAIN)
    }

    // Requests a channel refresh every RELOAD_TIMEOUT milliseconds
    suspend fun refreshLoop() {
        // This loop never ends by itself; only cancellation of the calling coroutine, which
        // interrupts delay, stops it.
        while (true) {
            _refreshChannelsLiveEvent.postValue(Unit)
            delay(RELOAD_TIMEOUT)
        }
    }

    fun setupEpgLabel() {
        // The "sport_tv" label wins over kids mode; every other label picks the kids or general
        // text from the preference.
        val epgLabelTextResId = when (deepLinkLabel) {
            "sport_tv" -> R.string.now_on_sports
            else -> when (isKidsModeEnabled) {
                true -> R.string.now_on_kids
                else -> R.string.now_on_tv
            }
        }

        _epgLabelTextResIdLiveData.value = epgLabelTextResId
    }

    fun addToFavorite(product: Product) {
        val params = Parameters.videoMetaData(product, false)
        // The use case's result is not observed here, so its success or failure is not reported
        // back to the UI.
        addToFavoritesUseCase(params).fireAndForget()
    }

    val currentTimeInstant: Instant
        get() = timeProvider.instantNow()

    val loginStatusLiveData: LiveData<LoginManager.LoginStatusChanged>
        get() = loginManager.loginStatusLiveData

    val isFavoriteIconAllowed: Boolean
        get() = loginManager.isLoggedIn()

    /**
     * A null preference value counts as kids mode off.
     */
    val isKidsModeEnabled: Boolean
        get() = preferencesManager.isKidsModeEnabled().get() ?: false

    fun onError(throwable: Throwable?) {
        // Passes this view model to the error manager along with the throwable.
        errorManager.onError(this, throwable)
    }

    override fun report(
        viewName: String,
        viewType: ReportViewType,
        reference: SectionReference?,
        map: Map<String, Any>?
    ) {
        analyticsViewEventLogger.report(viewName, viewType, reference, map)
    }

    companion object {
        /**
         * 5 * 1000 gives 5000 milliseconds between refresh events.
         */
        const val RELOAD_TIMEOUT: Long = 5 * 1000

        const val COLUMNS_ON_TABLET = 2

        /**
         * Packs deepLinkLabel, categoryId and isAsScreen in that order into a lazily built holder
         * for the dependency injection definition to read.
         */
        fun parameters(deepLinkLabel: String, categoryId: Int, isAsScreen: Boolean): () -> ParametersHolder =
            { ParametersHolder(mutableListOf<Any?>(deepLinkLabel, categoryId, isAsScreen)) }
    }
}
