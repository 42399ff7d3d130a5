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
     * Returns a MutableList, unlike getDvbChannelsData, which returns a read-only List.
     */
    fun getDvbChannelList(): Single<MutableList<Live>>

    fun getDvbChannelsData(ids: List<Long>): Single<List<Live>>

    /**
     * Observable form of getDvbProgrammeList for the same ids and from–to window.
     */
    fun trackDvbProgrammeList(ids: List<Long>, from: ZonedDateTime, to: ZonedDateTime): Observable<List<Programme>>

    fun getDvbProgrammeList(ids: List<Long>, from: ZonedDateTime, to: ZonedDateTime): Single<List<Programme>>
}
