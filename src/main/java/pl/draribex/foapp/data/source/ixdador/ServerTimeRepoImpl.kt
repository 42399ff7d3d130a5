/*
 * Exposes the server's time data: the zone offset and zone id come from static members of
 * ServerTimeDao, while the current time is read from the injected dao instance.
 */
package pl.draribex.foapp.data.source.ixdador

import org.threeten.bp.ZoneId
import pl.draribex.foapp.data.source.ixdador.db.dao.ServerTimeDao
import pl.draribex.foapp.domain.repo.ServerTimeRepo

class ServerTimeRepoImpl(
    val serverTimeDao: ServerTimeDao
) : ServerTimeRepo {

    override fun getServerTimeZoneOffset(): Int {
        return ServerTimeDao.timeZoneOffset
    }

    override fun getServerZoneId(): ZoneId {
        return ServerTimeDao.TIME_ZONE_ID
    }

    override fun getServerTime(): Long {
        return serverTimeDao.currentTimeInMillis()
    }
}
