/*
 * Turns a chosen calendar day into a stream of screen states for a schedule view. Each date pushed
 * into the date subject is turned into a one-day millisecond window. The first section list is
 * read, fetched by label once and then reused, and programmes for that window are loaded and
 * cached per window. The result maps to Loading, then Today, NotToday or Error. A newer date
 * supersedes the previous one, and switchMap drops that date's unfinished load.
 */
package pl.prilatro.obvolor.portal.fragments

import android.app.Application
import android.util.Range
import androidx.lifecycle.AndroidViewModel
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.ConcurrentHashMap
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import pl.draribex.foapp.app.ResProvider
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.managers.TimeProvider_
import pl.prilatro.obvolor.portal.models.EpgProgram
import pl.prilatro.obvolor.portal.models.Section
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient_
import pl.prilatro.obvolor.portal.views.bindAdapters.SectionUi

class ScheduleViewModel(private val app: Application) : AndroidViewModel(app) {

    private val label = "schedule"

    private val apiClient by lazy {
        IxdaDorClient_.getInstance_(app)
    }

    private val timeProvider by lazy {
        TimeProvider_.getInstance_(app)
    }

    /**
     * Starts at today, so subscribing to state loads today's schedule before any setDate call.
     */
    private val selectedDate = BehaviorSubject.createDefault(LocalDate.now())
    /**
     * android.util.Range compares both bounds, so the same day's window hits the same entry.
     */
    private val cachedEpg = ConcurrentHashMap<Range<Long>, List<EpgProgram>>()
    private val cachedSections: Observable<List<Section>>
    val state: Observable<State>

    init {
        // The subject starts empty. That empty list triggers the label fetch, and doOnSuccess
        // stores the result back in the subject. Later subscribers then see the stored non-empty
        // list and take the Single.just branch instead of refetching.
        val subject = BehaviorSubject.createDefault<List<Section>>(listOf())

        // Sections are fetched once and then replayed from the subject
        cachedSections = subject.distinctUntilChanged()
            .observeOn(Schedulers.io())
            .switchMapSingle {
                when {
                    it.isEmpty() -> apiClient.getSectionsByLabel(label)
                        .doOnSuccess {
                            subject.onNext(it)
                        }
                    else -> Single.just(it)
                }
            }

        // Empty is emitted first to every subscriber, ahead of any Loading for the starting date.
        state = selectedDate.subscribeOn(Schedulers.io())
            .switchMap { selectedDate ->
                val dateRange = getDateRange(selectedDate)

                // Loading and the inner onErrorReturn sit on this per-date stream, so a failed
                // load shows Error without ending the outer date stream.
                cachedSections
                    .subscribeOn(Schedulers.io())
                    .firstOrError()
                    .flatMap { getEpg(it, dateRange) }
                    .map {
                        // Equality with the current date picks the grouped layout, and any other
                        // day gets the flat list.
                        when (selectedDate) {
                            LocalDate.now() -> State.Today(
                                selectedDate,
                                listOf(
                                    SectionUi(
                                        1,
                                        ResProvider.getString(R.string.live_now_schedule_label),
                                        it.filter(EpgProgram::isLiveNow)
                                    ),
                                    SectionUi(
                                        2,
                                        ResProvider.getString(R.string.upcoming_schedule_label),
                                        it.filter {
                                            val product = it
                                            // Upcoming keeps only future programmes that fall in
                                            // neither the live nor the catch-up group.
                                            !product.isLiveNow && !(product.isCatchUp) && product.isFutureProgramme
                                        }
                                    ),
                                    SectionUi(
                                        3,
                                        ResProvider.getString(R.string.catch_up_schedule_label),
                                        it.filter(EpgProgram::isCatchUp)
                                    )
                                )
                            )
                            else -> State.NotToday(selectedDate, it)
                        }
                    }
                    .toObservable()
                    .startWith(Observable.just(State.Loading))
                    .onErrorReturn { State.Error(it) }
            }
            .startWith(State.Empty)
            .onErrorReturn { State.Error(it) }
    }

    /**
     * Both bounds are midnights in the system zone, shifted by the same provider offset. The
     * window is normally 86,400,000 ms, but 23 or 25 hours on a daylight-saving change.
     */
    private fun getDateRange(date: LocalDate): Range<Long> {
        val from =
            ZonedDateTime.of(date.atStartOfDay(), ZoneId.systemDefault()).toInstant()
                .toEpochMilli() - timeProvider.localTimeMillisOffset
        val to =
            ZonedDateTime.of(date.plusDays(1).atStartOfDay(), ZoneId.systemDefault())
                .toInstant()
                .toEpochMilli() - timeProvider.localTimeMillisOffset

        return Range(from, to)
    }

    private fun getEpg(sections: List<Section>, range: Range<Long>): Single<List<EpgProgram>> {
        // Only the first section's element ids are sent. With no sections the list is empty.
        val products = sections.firstOrNull()?.elements?.map { it.item.id }
            ?: listOf()

        // An empty cached list counts as a miss, so empty results are fetched again next time.
        return cachedEpg[range]?.takeIf { it.isNotEmpty() }?.let { Single.just(it) }
            ?: apiClient.getEpg(range.lower, range.upper, products)
                .map {
                    // Programmes without a start time get key 0 and sort first.
                    it.sortedBy { it.since?.toEpochMilli() ?: 0L }
                }
                .doOnSuccess {
                    cachedEpg[range] = it
                }
    }

    fun setDate(localDate: LocalDate) {
        // The subject does not filter repeats, so setting the same date again re-emits Loading.
        // The EPG then comes from the cache if it was non-empty.
        selectedDate.onNext(localDate)
    }

    sealed class State {
        data class Today(val date: LocalDate, val sectionUiList: List<SectionUi>) : State()
        data class NotToday(val date: LocalDate, val programs: List<EpgProgram>) : State()
        object Empty : State()
        object Loading : State()
        data class Error(val throwable: Throwable) : State()
    }
}
