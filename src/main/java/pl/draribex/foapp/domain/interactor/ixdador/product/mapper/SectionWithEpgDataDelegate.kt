/*
 * Splits a section list into live channels from EPG sections and the remaining sections. For the
 * current server day, it loads programmes for those channels and pairs them with the available day
 * list. mergeStreamWithEpgData runs this for every emission of the section stream. It merges the
 * resulting loads through flatMap, so an earlier load is not cancelled by a later emission.
 */
package pl.draribex.foapp.domain.interactor.ixdador.product.mapper

import io.reactivex.Observable
import org.threeten.bp.ZonedDateTime
import pl.draribex.foapp.domain.interactor.ixdador.GetDayListUseCase
import pl.draribex.foapp.domain.interactor.ixdador.product.epg.TrackSpecificLiveUseCase
import pl.draribex.foapp.domain.interactor.ixdador.server.ServerTime
import pl.draribex.foapp.domain.model.redgalaxyitem.container.Section
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Live
import pl.draribex.foapp.domain.utils.atEndOfDay
import pl.draribex.foapp.domain.utils.atStartOfDay

class SectionWithEpgDataDelegate {

	/**
	 * Extract [Live] items which could be use for epg loading
	 */
	fun extractLiveChannels(origin: List<Section>): List<Live> {
		// Channels keep the order of their sections and items, and duplicates across sections are
		// not removed.
		val liveChannels = mutableListOf<Live>()

		origin.filter(::isEpgSection)
			.forEach { section ->
				section.items.filterIsInstance<Live>()
					.let(liveChannels::addAll)
			}
		return liveChannels
	}

	fun mergeStreamWithEpgData(
		stream: Observable<List<Section>>,
		trackSpecificLiveUseCase: TrackSpecificLiveUseCase,
		getDayListUseCase: GetDayListUseCase,
	): Observable<EpgDataWithSections> =
		stream.flatMap { response ->
			val liveChannels = extractLiveChannels(response)
			// Only non-EPG sections are passed on, because the EPG sections are represented by the
			// programme data instead.
			val nonEpgSections = response.filterNot(::isEpgSection)

			// The date is read per emission, so each new section list loads the day current at
			// that moment.
			fetchDataForDate(liveChannels, nonEpgSections, ServerTime.asZonedDateTime(), trackSpecificLiveUseCase, getDayListUseCase)
		}

	/**
	 * Fetch all data for date. That's loaded to [EpgDataWithSections] payload:
	 * 1. epg data for live channels
	 * 2. sections which are not epg related
	 * 3. available days
	 */
	fun fetchDataForDate(
		liveChannels: List<Live>,
		nonEpgSections: List<Section> = emptyList(),
		date: ZonedDateTime,
		trackSpecificLiveUseCase: TrackSpecificLiveUseCase,
		getDayListUseCase: GetDayListUseCase,
	): Observable<EpgDataWithSections> =
		trackSpecificLiveUseCase(liveChannels, date.atStartOfDay(), date.atEndOfDay())
			.zipWith(getDayListUseCase(ServerTime.asZonedDateTime(), MAX_DAY_RANGE)) { epgData, days ->
				EpgDataWithSections(days = days, epgData = epgData, sections = nonEpgSections)
			}

	/**
	 * Only the EPG_FILTER and EPG_SIMPLE layouts count as EPG sections.
	 */
	private fun isEpgSection(section: Section) =
		section.layoutType == Section.LayoutType.EPG_FILTER ||
			section.layoutType == Section.LayoutType.EPG_SIMPLE

	companion object {
		/**
		 * This is passed, together with the server time, as the range argument of the day list use
		 * case.
		 */
		const val MAX_DAY_RANGE = 6
	}
}
