/*
 * Exposes the server's current time, zone and offset. Every member queries ServerTimeRepo on each
 * access, so nothing is cached.
 */
package pl.draribex.foapp.domain.interactor.ixdador.server

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import pl.draribex.foapp.domain.repo.ServerTimeRepo

/***
 * Allow to access for [ZonedDateTime] of the server independent to timezone changes
 */
object ServerTime : KoinComponent {

    val repo: ServerTimeRepo by inject()

    /**
     * Reads the repo twice: once for epoch milliseconds and once for the zone. The instant is then
     * shown in the server's zone rather than the device's.
     */
    fun asZonedDateTime(): ZonedDateTime =
            ZonedDateTime.ofInstant(Instant.ofEpochMilli(repo.getServerTime()), repo.getServerZoneId())

    val inMillis: Long
        get() = repo.getServerTime()

    /***
     * Time zone offset from UTC
     */
    val timeZoneOffset: Int
        get() = repo.getServerTimeZoneOffset()

    val zoneId: ZoneId get() = repo.getServerZoneId()

    fun inServerZone(millis: Long): ZonedDateTime = ZonedDateTime.ofInstant(Instant.ofEpochMilli(millis), repo.getServerZoneId())
}
