/*
 * Supplies a DvbRepo with no DVB data behind it. Every channel and programme query returns an
 * empty list at once, whatever ids or time range are passed. The scan and stop-scan methods throw
 * as soon as they are called.
 */
package pl.draribex.foapp.data.source.dvb

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import org.threeten.bp.ZonedDateTime
import pl.draribex.foapp.domain.model.dvb.DvbScanProgress
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Live
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Programme
import pl.draribex.foapp.domain.repo.DvbRepo

class DvbRepoStubImpl: DvbRepo {
    override fun getDvbChannelList(): Single<List<Live>> = Single.just(listOf())

    override fun getDvbChannelsData(channelIds: List<Long>): Single<List<Live>> = Single.just(listOf())

    override fun getDvbProgrammeList(channelIds: List<Long>, sinceDateTime: ZonedDateTime, tillDateTime: ZonedDateTime): Single<List<Programme>> = Single.just(listOf())

    /**
     * This emits one empty list and then completes, so subscribers never see later updates.
     */
    override fun trackDvbProgrammeList(channelIds: List<Long>, sinceDateTime: ZonedDateTime, tillDateTime: ZonedDateTime): Observable<List<Programme>> = Observable.just(listOf())

    /**
     * The throw happens in the call itself, before any Observable exists, so a caller's onError
     * handler never receives it; the caller must catch it around the call.
     */
    override fun scanDvbtChannels(): Observable<DvbScanProgress> =
        throw NotImplementedError("scanDvbtChannels() should not be called for a Stub implementation of DvbRepo")

    override fun stopDvbtScan(): Completable =
        throw NotImplementedError("stopDvbtScan() should not be called for a Stub implementation of DvbRepo")
}
