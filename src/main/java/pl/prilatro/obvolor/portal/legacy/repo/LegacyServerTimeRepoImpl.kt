/*
 * Supplies server time, zone and offset, using the TimeProvider singleton as the clock. The offset
 * is the zone's UTC offset in milliseconds at the current server time, so it follows
 * daylight-saving changes.
 */
package pl.prilatro.obvolor.portal.legacy.repo

import java.util.TimeZone
import org.threeten.bp.ZoneId
import pl.draribex.foapp.data.source.ixdador.db.dao.ServerTimeDao
import pl.draribex.foapp.domain.repo.ServerTimeRepo
import pl.prilatro.obvolor.portal.managers.TimeProvider

class LegacyServerTimeRepoImpl : ServerTimeRepo {
	companion object {
		val TIME_ZONE_ID: ZoneId = ZoneId.of("Europe/Vilnius")
	}

	/**
	 * Throws a NullPointerException at construction if TimeProvider.instance has not been set yet.
	 */
	private val timeProvider: TimeProvider = TimeProvider.instance!!

	override fun getServerTimeZoneOffset(): Int =
		TimeZone.getTimeZone(ServerTimeDao.TIME_ZONE_ID.id).getOffset(getServerTime())

	override fun getServerTime(): Long = timeProvider.currentTimeMillis()

	override fun getServerZoneId(): ZoneId = TIME_ZONE_ID
}
