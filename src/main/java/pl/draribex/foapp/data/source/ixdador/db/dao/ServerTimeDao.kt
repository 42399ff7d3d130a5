/*
 * Estimates the server's current time from the last value received. It also keeps a zone offset
 * that lives in the companion and is shared by all instances.
 */
package pl.draribex.foapp.data.source.ixdador.db.dao

import android.os.SystemClock
import org.threeten.bp.ZoneId
import timber.log.Timber
import java.util.TimeZone

class ServerTimeDao {
    var serverTime: Long? = null
    var updateTime: Long? = null

    // Last known server time advanced by the time elapsed since it was received
    fun currentTimeInMillis() =
        if (serverTime != null && updateTime != null) serverTime!!.plus(SystemClock.elapsedRealtime() - updateTime!!)
        else System.currentTimeMillis()

    /**
     * elapsedRealtime is monotonic, so wall-clock changes on the device don't shift the estimate.
     * For example, time 1_000_000 received at elapsed 5_000 reads as 1_003_000 at elapsed 8_000.
     * The offset is recomputed from the device clock, not from the received time.
     */
    fun updateServerTime(time: Long) {
        serverTime = time
        Companion.timeZoneOffset = calculateTimeZoneOffset()
        updateTime = SystemClock.elapsedRealtime()
    }

    val timeZone: ZoneId
        get() = TIME_ZONE_ID

    val timeZoneOffset: Int
        get() = Companion.timeZoneOffset

    companion object {
        val TIME_ZONE_ID: ZoneId = ZoneId.of("Europe/Vilnius")
        var timeZoneOffset: Int = calculateTimeZoneOffset()

        private fun calculateTimeZoneOffset(): Int {
            return TimeZone.getTimeZone(TIME_ZONE_ID.id).getOffset(System.currentTimeMillis())
        }
    }

    init {
        Timber.d("time zone offset= $timeZoneOffset")
    }
}
