/*
 * Pairs each channel with its programmes by filtering the OTT and DVB programme lists on source
 * ids. As an RxJava Function3, it can serve as the combiner of a three-source operator. The output
 * keeps the channel order and has exactly one entry per channel.
 */
package pl.draribex.foapp.domain.interactor.ixdador.product.mapper

import io.reactivex.functions.Function3
import pl.draribex.foapp.domain.model.LiveWithProgrammeList
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.GroupedLive
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Live
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Programme
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.dvb.DvbLive
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.ott.OttLive

class LiveIdsProgrammeMerger : Function3<List<Live>, List<Programme>, List<Programme>, List<LiveWithProgrammeList>> {
		override fun apply(
			channels: List<Live>,
			allOttProgrammes: List<Programme>,
			allDvbProgrammes: List<Programme>
		): List<LiveWithProgrammeList> {
				return channels.map { channel: Live ->
					val programmes = when (channel) {
						is DvbLive -> {
							// DVB programmes are matched against the channel id widened to Long.
							allDvbProgrammes.filter { programme ->
								programme.dvbLiveId == channel.id.toLong()
							}
						}
						is OttLive -> {
							allOttProgrammes.filter { programme ->
								programme.ottLiveId == channel.id
							}
						}
						is GroupedLive -> {
							// Bouquet: prefer ott programmes, fall back to dvb ones, and tag them with both source ids
							val ottLiveId = channel.getOttSourceIds().getOrNull(0) ?: -123
							// When a bouquet has no source id of a kind, a fixed fallback id is
							// used for both filtering and tagging.
							val dvbLiveId: Long = channel.getDvbSourceIds().getOrNull(0) ?: -100
							allOttProgrammes.filter {
								it.ottLiveId == ottLiveId
							}.ifEmpty {
								allDvbProgrammes.filter {
									it.dvbLiveId == dvbLiveId
								}
							}.map {
								// Tagging every programme with both ids makes it traceable to the
								// bouquet whichever source supplied it.
								it.copy(ottLiveId = ottLiveId, dvbLiveId = dvbLiveId)
							}
						}
						else -> {
							// Any other Live subtype aborts the whole mapping, not just this
							// channel.
							throw IllegalStateException("not supported type ${channel.type} of channel")
						}
					}
					LiveWithProgrammeList(channel, programmes)
				}.toList()
		}
	}
