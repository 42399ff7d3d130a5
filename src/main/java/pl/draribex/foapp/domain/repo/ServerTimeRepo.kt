/*
 * Declares synchronous reads of the server time, its Int zone offset and its ZoneId.
 */
package pl.draribex.foapp.domain.repo

import org.threeten.bp.ZoneId

interface ServerTimeRepo {
    fun getServerTime(): Long
    fun getServerTimeZoneOffset(): Int
    fun getServerZoneId(): ZoneId
}
