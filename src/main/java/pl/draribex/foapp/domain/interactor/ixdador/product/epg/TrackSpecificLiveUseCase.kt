package pl.draribex.foapp.domain.interactor.ixdador.product.epg

import io.reactivex.Observable
import org.threeten.bp.ZonedDateTime
import pl.draribex.foapp.domain.model.LiveWithProgrammeList
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.GroupedLive
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Live

/**
 * Tracks epg for the given channels. Channels which are not bouquets are wrapped
 * in a single-item [GroupedLive], so every channel is tracked as a bouquet.
 * */
class TrackSpecificLiveUseCase(
	private val trackAllLiveWithProgrammeUseCase: TrackAllLiveWithProgrammeUseCase
) {

	/**
	 * forceRefresh is always true here. Wrapping non-bouquet channels lets the tracker handle
	 * every channel the same way, as a bouquet.
	 */
	operator fun invoke(
		channels: List<Live>,
		start: ZonedDateTime,
		end: ZonedDateTime,
	): Observable<List<LiveWithProgrammeList>> = trackAllLiveWithProgrammeUseCase(
		start = start,
		end = end,
		loadDvbProgrammesAsync = true,
		groupedLives = channels.map { if (it is GroupedLive) it else GroupedLive(listOf(it)) }
	)

}
