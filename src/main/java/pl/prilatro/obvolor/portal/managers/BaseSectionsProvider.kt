/*
 * Loads the content sections for a label and an optional category, enriches and filters them, and
 * caches the result for lookups by id or by position. reload uses the last label, the last
 * category and a 30-second deadline to decide whether to fetch again. loadInBackground then runs
 * one chain on the IO scheduler: one of three section endpoints, continue-watching and favourite
 * items for logged-in users, recommendation sections fetched in parallel, and restrictionFilter.
 * The filtered list and map replace sectionsList and sectionMap, which the lookup methods read,
 * and a HideSplash event is posted on the main thread after success or error.
 */
package pl.prilatro.obvolor.portal.managers

import android.os.SystemClock
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Objects
import org.androidannotations.annotations.Bean
import org.androidannotations.annotations.EBean
import org.koin.java.KoinJavaComponent
import pl.draribex.foapp.app.ResProvider
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.activities.MainActivity
import pl.prilatro.obvolor.portal.legacy.usecases.bookmark.GetBookmarksForContinueWatchingUseCase
import pl.prilatro.obvolor.portal.managers.bookmarks.WatchedManager
import pl.prilatro.obvolor.portal.managers.details.TvProductDetailsProvider
import pl.prilatro.obvolor.portal.models.Section
import pl.prilatro.obvolor.portal.models.SectionProduct
import pl.prilatro.obvolor.portal.models.restrictionFilter
import pl.prilatro.obvolor.portal.network.BaseRestClient
import pl.prilatro.obvolor.portal.network.ixdador.ApiException
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient
import pl.prilatro.obvolor.portal.utils.EventBus
import pl.prilatro.obvolor.portal.utils.Strings
import pl.prilatro.obvolor.portal.utils.bookmark.toProductSection
import timber.log.Timber

@EBean
open class BaseSectionsProvider {
    @Bean lateinit var client: IxdaDorClient

    @Bean lateinit var strings: Strings
    @Bean lateinit var bus: EventBus
    @Bean lateinit var errorManager: ErrorManager
    @Bean lateinit var productDetailsProvider: TvProductDetailsProvider

    @Bean lateinit var timeProvider: TimeProvider
    @Bean lateinit var profileManager: ProfileManager
    @Bean lateinit var loginManager: LoginManager
    private var paidManager: PaidManager = PaidManager_.getInstance_(ResProvider.app)

    @Bean lateinit var watchedManager: WatchedManager
    @Bean lateinit var favoritesManager: FavoritesManager

    private val gson = BaseRestClient.getGson()

    final var sectionsList: List<Section> = emptyList()
        private set

    private var sectionMap: Map<Int, Section> = mapOf()

    private var categoryId: Int? = null
    private var label: String? = null

    /**
     * Starts at Long.MIN_VALUE so the first reload always counts as expired.
     */
    private var nextRefreshDataTimestamp = Long.MIN_VALUE

    private val getBookmarksForContinueWatchingUseCase: Lazy<GetBookmarksForContinueWatchingUseCase> =
        KoinJavaComponent.inject(GetBookmarksForContinueWatchingUseCase::class.java)

    private fun addContinueWatchingData(
        sections: List<Section>,
        isFilteredByCategory: Boolean,
    ): Single<List<Section>> {
        // Lists loaded for a category never get continue-watching items and pass through
        // unchanged.
        if (isFilteredByCategory) {
            return Single.just(sections)
        }

        val continueWatchingSection =
            sections.find { it.isWatched } ?: return Single.just(sections)

        // Fills the found section in place and emits the same list object, so later steps see the
        // added items.
        return watchedManager.getContinueWatching().map { continueWatchingClips ->
            val bookmarksForContinueWatching =
                getBookmarksForContinueWatchingUseCase.value(continueWatchingClips).toProductSection()
            continueWatchingSection.setItems(bookmarksForContinueWatching)
            sections
        }
    }

    private fun fetchRecommendation(
        index: Int,
        section: Section,
        rank: Int,
    ): Single<Pair<Int, Section>> = client
        .getRecommendedSection(label, rank, profileManager.activeProfileId, profileManager.activeSubscriberId)
        .map { recommendation ->
            section.elements = recommendation.elements
            section.title = recommendation.title
            section.sectionReference = recommendation.sectionReference
            index to section
        }
        .onErrorResumeNext { e ->
            Timber.e(e)
            // A failed recommendation request is logged and the section keeps its original
            // contents, so one failure does not fail the whole load.
            Single.just(index to section)
        }

    private fun fetchRecommendations(list: List<Section>): Maybe<List<Section>> {
        Timber.d("Fetching recommendations for label: $label")
        // The counter advances each time a recommendation Single is subscribed, so recommendation
        // sections get ranks 0, 1, 2 in list order while other sections leave it unchanged.
        var rank = 0

        return Single
            .fromCallable {
                list.mapIndexed { index, section ->
                    index to section
                }.map { Single.just(it) }
            }
            .map { sectionList ->
                sectionList.map { singleSection ->
                    singleSection.flatMap { (index, section) ->
                        if (section.isRecommendation) {
                            fetchRecommendation(index, section, rank).also { rank++ }
                        } else {
                            Single.just(index to section)
                        }
                    }
                }
            }
            .flatMap { Single.merge(it).toList() }
            .flatMapMaybe { Maybe.just(it.sortedBy { (index, _) -> index }.map { (_, section) -> section }) }
    }

    private fun loadInBackground(
        label: String?,
        categoryId: Int?,
        showHideSplash: Boolean,
    ) = (
        if (categoryId != null && showHideSplash) {
            client.getVodSectionsForCategory(label, categoryId)
        } else if (categoryId != null && !showHideSplash) {
            client.getSectionsByLabelAndCategory(label, categoryId)
        } else {
            client.getSectionsByLabel(label)
        }
        )
        .subscribeOn(Schedulers.io())
        .flatMapObservable { sections ->
            mergeContinueWatchingAndFavourites(sections, categoryId != null)
        }
        .lastElement()
        .flatMap { fetchRecommendations(it) }
        .map {
            val (filteredSectionMap, filteredSectionsList) = it.restrictionFilter(paidManager, loginManager)
            // The list and the map are replaced together under the instance lock so that they stay
            // consistent with each other.
            synchronized(this) {
                sectionsList = filteredSectionsList
                sectionMap = filteredSectionMap
            }
            filteredSectionMap
        }
        .retry(5) { it is ApiException }
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSuccess { sections ->
            val allClips =
                sections.values.flatMap { it.elements }
                    .filter { it.item.type == "CLIP" }

            // Only elements whose item type is CLIP are handed to productDetailsProvider, and this
            // happens on the main thread.
            allClips.forEach { section ->
                productDetailsProvider.injectProduct(section.item)
            }

            bus.post(MainActivity.HideSplash())
        }
        .doOnError {
            onLoadError(it)
            bus.post(MainActivity.HideSplash())
        }

    @JvmOverloads
    fun reload(
        label: String?,
        categoryId: Int?,
        replaceData: Boolean,
        showHideSplash: Boolean = true,
    ): Maybe<Map<Int, Section>> {
        Objects.requireNonNull(label, "section label cannot be null")
        Timber.d("reload section=$label, categoryId=$categoryId")

        // A reload with the same label and category within CACHE_TTL_MS is skipped unless
        // replaceData is set. For example, after a reload at 100000 ms of elapsed realtime, a
        // repeat at 120000 ms returns Maybe.empty(), while one at 131000 ms loads again.
        val paramsNotChanged = this.categoryId == categoryId && this.label == label
        val isCacheNotExpired = nextRefreshDataTimestamp > SystemClock.elapsedRealtime()

        if (!replaceData && paramsNotChanged && isCacheNotExpired) {
            Timber.d(
                "ignore reload section=$label categoryId=$categoryId | state: paramsNotChanged=$paramsNotChanged " +
                    "isCacheNotExpired=$isCacheNotExpired",
            )

            // The empty Maybe completes without success, so nothing is fetched and no HideSplash
            // is posted on this path.
            return Maybe.empty()
        }

        // The deadline and the parameters are stored before loading starts. A matching call made
        // during the load, or after the load fails, is therefore also skipped until the deadline
        // passes. elapsedRealtime is not affected by changes to the wall clock.
        nextRefreshDataTimestamp = SystemClock.elapsedRealtime() + CACHE_TTL_MS
        this.categoryId = categoryId
        this.label = label

        return loadInBackground(label, categoryId, showHideSplash)
    }

    private fun addFavouriteData(sections: List<Section>): Single<List<Section>> =
        Single.fromCallable {
            val favouriteSection =
                sections.find { it.isFavourite } ?: return@fromCallable sections

            // Each favourite is serialised to JSON and parsed back as SectionProduct, which
            // converts it field by field by name into the section's item type.
            favouriteSection.setItems(
                favoritesManager.allList.map { gson.fromJson(gson.toJson(it), SectionProduct::class.java) })

            sections
        }

    fun onLoadError(e: Throwable) {
        errorManager.onError(this, e, strings[R.string.error_cant_load_data]) {
        }
    }

    private fun mergeContinueWatchingAndFavourites(
        sections: List<Section>,
        isCategory: Boolean,
    ): Observable<List<Section>> {
        // Logged-out users get the sections without continue-watching or favourite items.
        if (!loginManager.isLoggedIn) return Observable.just(sections)

        return Observable.merge(
            addContinueWatchingData(sections, isCategory).toObservable(),
            addFavouriteData(sections).toObservable(),
        )
    }

    fun getSectionById(sectionId: Int) = sectionMap[sectionId]

    fun hasSectionWithId(sectionId: Int) = sectionMap.containsKey(sectionId)

    /**
     * Returns null for an index outside the current list.
     */
    fun getSectionId(index: Int) = sectionsList.getOrNull(index)?.id

    fun countSections() = sectionsList.size

    companion object {
        const val CACHE_TTL_MS = 30_000L // 30sek
    }
}
