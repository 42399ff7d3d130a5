/*
 * Turns TV station products into display models, each paired with the EPG program airing now. bind
 * looks up each station's EPG data by id and drops event stations whose programs miss today, using
 * hasProgramsThisDay and getCurrentDayRange. It falls back to an empty programme when nothing airs
 * now.
 */
package pl.prilatro.obvolor.portal.utils.live

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import pl.prilatro.obvolor.portal.managers.TimeProvider
import pl.prilatro.obvolor.portal.models.EpgProgram
import pl.prilatro.obvolor.portal.models.EpgRangedModel
import pl.prilatro.obvolor.portal.models.SectionProduct
import pl.prilatro.obvolor.portal.models.TvStationModel
import pl.prilatro.obvolor.portal.utils.extensions.hasEmptyIntersection
import timber.log.Timber

object TvStationModelBinder : KoinComponent {

    val timeProvider by inject<TimeProvider>()

    @JvmStatic
    fun bind(
        tvStations: Iterable<SectionProduct>,
        currentPrograms: Map<Int, EpgRangedModel>
    ): List<TvStationModel> {
        val calendar = timeProvider.currentTimeMillis()
        return tvStations
            .mapNotNull { tvStation ->
                val epgs = currentPrograms[tvStation.id] ?: EpgRangedModel()
                // A missing EPG entry becomes an empty EpgRangedModel, so only event stations are
                // dropped for lacking programs today.
                if (tvStation.isEvent && !hasProgramsThisDay(epgs)) return@mapNotNull null

                // The lookup key is the current epoch milliseconds; when nothing matches, an empty
                // programme stamped with now is used.
                val program = epgs.epgs[calendar] //epgs list can be empty
                    ?: EpgProgram.createEmptyProgramme(timeProvider.instantNow())

                TvStationModel().apply {
                    this.tvStation = tvStation
                    this.program = program
                }
            }
            .ifEmpty {
                // Only logs; the empty list is still returned.
                Timber.e(IllegalStateException("bindTvStationModels shouldn't return empty list"))
                emptyList()
            }
    }

    /**
     * Whether the span of the programs in [epgs] intersects the current day.
     */
    fun hasProgramsThisDay(epgs: EpgRangedModel): Boolean {
        val todayRange = getCurrentDayRange(timeProvider.zonedDateTimeNow())

        // Any exception from span(), such as on no programs, becomes null and counts as no
        // programs today.
        val programsSpan = runCatching { epgs.epgs.span() }.getOrNull()
        return programsSpan != null && !todayRange.hasEmptyIntersection(programsSpan)
    }
}
