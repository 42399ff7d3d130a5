/*
 * Drives a paged product catalog whose contents depend on catalog parameters and a sort order.
 * Both inputs are pushed into BehaviorSubjects. initPageData combines them, removes repeats and
 * debounces them, then builds a new Pager for each pair and exposes the result as LiveData. When a
 * section loads, its default sort is recorded and the supported sort list is posted with the
 * active order first. initPageData must run before pagingData yields anything, and no page is
 * requested until both subjects hold a value.
 */
package pl.prilatro.obvolor.portal.ui.vod

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.rxjava2.cachedIn
import androidx.paging.rxjava2.observable
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import pl.draribex.foapp.app.ResProvider
import pl.draribex.foapp.apputils.livedata.SingleLiveEvent
import pl.draribex.foapp.apputils.rx.fireAndForget
import pl.draribex.foapp.apputils.rx.toLiveData
import pl.draribex.foapp.domain.interactor.analytics.ReportShowAppViewUseCase
import pl.draribex.foapp.domain.model.analytics.parameters.SectionPrefix
import pl.draribex.foapp.domain.model.analytics.parameters.SectionReference
import pl.draribex.foapp.view.mobile.gui.BaseViewModel
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.models.Product
import pl.prilatro.obvolor.portal.models.Section
import pl.prilatro.obvolor.portal.models.SortOrder
import pl.prilatro.obvolor.portal.models.SortOrder.CreatedAtDesc
import pl.prilatro.obvolor.portal.models.SortOrder.NotSorted
import pl.prilatro.obvolor.portal.models.SortOrder.RatingDesc
import pl.prilatro.obvolor.portal.models.SortOrder.SinceAsc
import pl.prilatro.obvolor.portal.models.SortOrder.SinceDesc
import pl.prilatro.obvolor.portal.models.SortOrder.TitleAsc
import pl.prilatro.obvolor.portal.models.SortOrder.TitleDesc
import pl.prilatro.obvolor.portal.models.SortSettings
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient
import timber.log.Timber

class CatalogViewModel constructor(
        val client: IxdaDorClient,
        private val reportShowAppViewUseCase: ReportShowAppViewUseCase
) : BaseViewModel() {
    /**
     * Builds one paging-source factory per params and sort pair, each backed by the shared client.
     */
    private val catalogPagingSourceFactory = CatalogPagingSourceFactory(client)
    /**
     * Being a BehaviorSubject, it replays the latest params to combineLatest, so params set before
     * initPageData are not lost.
     */
    private val _setCatalogParamsEvents = BehaviorSubject.create<CatalogParams>()
    /**
     * onSectionLoaded reads this value to pick the supported sort list; consecutive equal params
     * are dropped.
     */
    val catalogParams = _setCatalogParamsEvents.distinctUntilChanged().toLiveData()
    /**
     * Its current value is sent as the selected order in every SortSettings this class posts.
     */
    private val _selectSortOrderEvents = BehaviorSubject.create<SortOrder>()

    /**
     * Handed to every paging source the factory creates.
     */
    val sectionLoadedSingleLiveEvent =  SingleLiveEvent<Section>()
    val supportedSortingOrderLiveEvent = SingleLiveEvent<SortSettings>()

    /**
     * Starts as an empty LiveData and is replaced by initPageData, so observers must attach after
     * that call.
     */
    var pagingData: LiveData<PagingData<Product>> = MutableLiveData()

    /**
     * Null until the first section loads; onSectionLoaded acts only while it is null, so only the
     * first section's default is kept.
     */
    private var defaultSectionSortOrder: SortOrder? = null
    /**
     * Records that the section's default order has been selected once, so later selections of it
     * are emitted.
     */
    private var initialSectionDataLoaded = false

    fun setCatalogViewAllParams(catalogParams: CatalogParams) {
        Timber.d("setCatalogViewAllParams: $catalogParams")
        _setCatalogParamsEvents.onNext(catalogParams)
    }

    fun setCategoryCatalogSortOrder(sortOrder: SortOrder) {
        Timber.d("invoke() ")
        _selectSortOrderEvents.onNext(sortOrder)
    }

    /**
     * The sort order is pushed first so that the SortSettings below reads it back as the
     * selection. For example, Vod params with RatingDesc post RatingDesc, TitleAsc, TitleDesc,
     * SinceDesc, SinceAsc, CreatedAtDesc.
     */
    fun setInitialCategoryCatalogSortOrder(catalogParams: CatalogParams, sortOrder: SortOrder) {
        Timber.d("invoke() ")
        _selectSortOrderEvents.onNext(sortOrder)
        _setCatalogParamsEvents.onNext(catalogParams)
        supportedSortingOrderLiveEvent.postValue(
            SortSettings(
                SupportedSortOrders.getWithDefaultSorting(catalogParams, sortOrder),
                _selectSortOrderEvents.value
            )
        )
    }

    /**
     * If catalogParams has no value yet, getWithDefaultSorting throws because the params are null.
     */
    fun onSectionLoaded(section: Section) {
        if (defaultSectionSortOrder == null) {
            val defaultSortField = section.defaultSortField
            val defaultSortOrder = section.defaultSortOrder
            val sortOrder = SortOrder.matchSortOrder(defaultSortField, defaultSortOrder)
            defaultSectionSortOrder = sortOrder
            Timber.d("invoke() $sortOrder, catalogParams = $catalogParams")
            val catalogParamsValue = catalogParams.value
            val sortOrders = SupportedSortOrders.getWithDefaultSorting(catalogParamsValue, sortOrder)
            supportedSortingOrderLiveEvent.postValue(
                SortSettings(
                    sortOrders,
                    _selectSortOrderEvents.value
                )
            )
        }
    }

    fun setSortOrder(sortOrder: SortOrder, isCategory: Boolean) {
        if (isCategory) {
            setCategoryCatalogSortOrder(sortOrder)
        } else {
            setViewAllCatalogSortOrder(sortOrder)
        }
    }

    /**
     * With a default of SinceDesc, the first SinceDesc call emits nothing and sets the flag, while
     * a second SinceDesc call is emitted. Any other order is always emitted. Before any section
     * loads, NotSorted is emitted whatever the argument is.
     */
    fun setViewAllCatalogSortOrder(sortOrder: SortOrder) {
        val defaultSortOrder = defaultSectionSortOrder
        Timber.d("setSortOrder = $sortOrder, default sort order = $defaultSortOrder")
        if (defaultSortOrder != null) {
            if (defaultSortOrder != sortOrder) {
                _selectSortOrderEvents.onNext(sortOrder)
            } else {
                // The first selection of the section's default order is not emitted
                if (initialSectionDataLoaded) {
                    _selectSortOrderEvents.onNext(sortOrder)
                }
                initialSectionDataLoaded = true
            }
        } else {
            _selectSortOrderEvents.onNext(NotSorted)
        }
    }

    /**
     * The when is exhaustive over SortOrder, and NotSorted maps to an empty label.
     */
    @StringRes
    fun getLabelResId(sortOrder: SortOrder): Int {
        return when (sortOrder) {
            TitleAsc -> R.string.sort_a_z
            TitleDesc -> R.string.sort_z_a
            SinceDesc -> R.string.sort_newest
            SinceAsc -> R.string.sort_oldest
            RatingDesc -> R.string.sort_rating
            CreatedAtDesc -> R.string.sort_newly_added
            NotSorted -> R.string.empty_text
        }
    }

    /**
     * Keeps the input order, so each spinner position matches the index in the sort list.
     */
    fun mapSortOrdersToSpinnerRepresentation(sortOrders: Iterable<SortOrder>): Array<String> =
            sortOrders.map { ResProvider.getString(getLabelResId(it)) }.toTypedArray()

    /**
     * Data-class equality lets distinctUntilChanged in initPageData skip an unchanged params and
     * sort pair.
     */
    data class RequestParams(
            val catalogParams: CatalogParams,
            val sortOrder: SortOrder
    )

    /**
     * combineLatest waits until both subjects have emitted. The 100 ms debounce keeps only the
     * last pair of a burst, such as the back-to-back pushes in setInitialCategoryCatalogSortOrder.
     * switchMap drops the previous Pager stream when a new pair arrives, and cachedIn keeps loaded
     * pages for the life of viewModelScope.
     */
    fun initPageData() {
            pagingData = Observable
                    .combineLatest(
                            _setCatalogParamsEvents,
                            _selectSortOrderEvents,
                            ::RequestParams
                    )
                    .distinctUntilChanged()
                    .debounce(100, TimeUnit.MILLISECONDS)
                    .doOnNext { Timber.d("creating new data source, params: $it") }
                    .map {
                        catalogPagingSourceFactory.create(
                                it.catalogParams,
                                it.sortOrder,
                                sectionLoadedSingleLiveEvent
                        )
                    }
                    .switchMap { pagingSourceFactory ->
                        getPager(pagingSourceFactory)
                                .observable
                    }
                    .cachedIn(viewModelScope)
                    .toLiveData()
    }

    /**
     * Pager calls this lambda whenever it needs a new PagingSource.
     */
    private fun getPager(pagingSource: () -> PagingSource<Int, Product>): Pager<Int, Product> =
            Pager(
                    pagingConfig,
                    pagingSourceFactory = pagingSource
            )


    /**
     * Clearing disposables also cancels pending analytics reports added in logViewEvent.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    /**
     * Only Section params are reported, as a rail detail view; all other params are ignored.
     */
    fun logViewEvent(catalogParams: CatalogParams, sectionReference: String) {
        when (catalogParams){
            is CatalogParams.Section ->
            reportShowAppViewUseCase(
                catalogParams.title,
                "DETAIL",
                SectionReference(SectionPrefix.RAIL, sectionReference),
                null
            ).fireAndForget().addTo(disposables)
            else -> {}
        }
    }

    companion object {

        /**
         * The first load fetches 100 items and each later page fetches 50. Without placeholders,
         * the list size equals the number of loaded items.
         */
        private val pagingConfig = PagingConfig(
                pageSize = 50,
                prefetchDistance = 50,
                enablePlaceholders = false,
                initialLoadSize = 100
        )

        object SupportedSortOrders {
            private val Vod: List<SortOrder> = mutableListOf(
                TitleAsc,
                TitleDesc,
                SinceDesc,
                SinceAsc,
                CreatedAtDesc,
                RatingDesc
            )

            private val Live: List<SortOrder> = mutableListOf(
                TitleAsc,
                TitleDesc,
                SinceDesc,
                SinceAsc
            )

            private val Section: List<SortOrder> = mutableListOf(
                SinceDesc,
                SinceAsc,
                CreatedAtDesc,
                RatingDesc
            )

            // With an empty list, contains never matches, so SectionRound always gets an empty
            // sort list.
            private val SectionRound: List<SortOrder> = emptyList()

            internal fun getWithDefaultSorting(
                params: CatalogParams?,
                sortOrder: SortOrder
            ): List<SortOrder> {
                // Null params throw IllegalArgumentException, as in onSectionLoaded before any
                // params are set.
                val sortOrders = when (params) {
                    is CatalogParams.Vod -> Vod
                    is CatalogParams.Live -> Live
                    is CatalogParams.Section -> Section
                    is CatalogParams.SectionRound -> SectionRound
                    else -> throw IllegalArgumentException("Catalog params can not be null!! This should not happen!")
                }

                // The order is moved to the front of a copy, so the shared lists stay unchanged.
                // For example, Section with RatingDesc gives RatingDesc, SinceDesc, SinceAsc,
                // CreatedAtDesc, while an unsupported order such as TitleAsc returns the list as
                // it is.
                return if (sortOrders.contains(sortOrder)) {
                    sortOrders.toMutableList()
                        .apply { remove(sortOrder) }
                        .apply { add(0, sortOrder) }
                        .also { Timber.d("sortOrder list has been updated from \n$sortOrders to\n $it") }
                } else {
                    Timber.d("Given sortOrder = $sortOrder is not supported, return default = $sortOrders")
                    sortOrders
                }
            }
        }
    }

}
