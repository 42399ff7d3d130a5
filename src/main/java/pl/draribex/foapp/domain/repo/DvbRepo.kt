/*
 * Declares DVB-T access: a channel scan that streams progress and can be stopped, channel lookups
 * returned as Live items, and programme lists for channel ids within a from-to time window.
 */
package pl.draribex.foapp.domain.repo

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import org.threeten.bp.ZonedDateTime
import pl.draribex.foapp.domain.model.dvb.DvbScanProgress
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Live
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Programme

interface DvbRepo {
    fun scanDvbtChannels(): Observable<DvbScanProgress>

    fun stopDvbtScan(): Completable

    /**
     * Returns the list of DVB channels, like getDvbChannelsData does for the given ids.
     */
    fun getDvbChannelList(): Single<List<Live>>

    fun getDvbChannelsData(ids: List<Long>): Single<List<Live>>

    /**
     * Observable counterpart of getDvbProgrammeList for the same ids and window, whereas the
     * Single variant emits one list and completes.
     */
    fun trackDvbProgrammeList(ids: List<Long>, from: ZonedDateTime, to: ZonedDateTime): Observable<List<Programme>>

    fun getDvbProgrammeList(ids: List<Long>, from: ZonedDateTime, to: ZonedDateTime): Single<List<Programme>>
}
