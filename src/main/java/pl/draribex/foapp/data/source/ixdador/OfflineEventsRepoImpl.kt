/*
 * Stores offline activity events through the offline-event DAO and reads them back. On insert, a
 * domain event becomes an OfflineEventEntity: its parameter map is written to JSON with one shared
 * Moshi adapter, and createTimeStamp comes from ServerTime.inMillis. trackAllEvents reverses this
 * for each row and parses the JSON back into a map. Every DAO call is subscribed on the io
 * scheduler.
 */
package pl.draribex.foapp.data.source.ixdador

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import pl.draribex.foapp.data.source.ixdador.db.IxdaDorDatabase
import pl.draribex.foapp.data.source.ixdador.db.model.OfflineEventEntity
import pl.draribex.foapp.domain.interactor.ixdador.server.ServerTime
import pl.draribex.foapp.domain.model.OfflineIpressoActivityAdd
import pl.draribex.foapp.domain.repo.OfflineEventsRepo
import timber.log.Timber

class OfflineEventsRepoImpl(private val ixdaDorDatabase: IxdaDorDatabase) : OfflineEventsRepo {

    private val moshi = Moshi.Builder().build()
    /**
     * Because the map values are typed Any, Moshi reads JSON numbers back as Double, so an Int put
     * into parameter is returned as a Double.
     */
    private val jsonAdapter = moshi.adapter<Map<String, Any?>>(
            Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))

    /**
     * eventId is the row id, the same value that toOfflineActivityAdd copies from entity.id into
     * the domain object.
     */
    override fun deleteEvent(eventId: Int): Completable =
            ixdaDorDatabase.offlineEventDao()
                    .delete(eventId)
                    .subscribeOn(Schedulers.io())

    override fun insertEvent(offlineIpressoActivityAdd: OfflineIpressoActivityAdd): Completable {
        Timber.d("=== insertEvent to local database.")
        return ixdaDorDatabase.offlineEventDao()
                .insert(offlineIpressoActivityAdd.map())
                .subscribeOn(Schedulers.io())
    }

    /**
     * The extension is declared inside the class, so a caller needs an OfflineEventsRepoImpl in
     * scope to use it. It also reads the shared jsonAdapter. The timestamp is taken when
     * insertEvent builds the entity, not when the returned Completable is subscribed.
     */
    fun OfflineIpressoActivityAdd.map(): OfflineEventEntity {
        return OfflineEventEntity(
                idCustomer = idCustomer,
                typeContact = typeContact,
                idContact = idContact,
                key = key,
                parameter = jsonAdapter.toJson(parameter),
                date = date,
                createTimeStamp = ServerTime.inMillis)
    }

    private fun toOfflineActivityAdd(entity: OfflineEventEntity): OfflineIpressoActivityAdd {
        return OfflineIpressoActivityAdd(
                id = entity.id,
                idCustomer = entity.idCustomer,
                typeContact = entity.typeContact,
                idContact = entity.idContact,
                key = entity.key,
                parameter = jsonAdapter.fromJson(entity.parameter ?: ""),
                date = entity.date)
    }

    override fun trackAllEvents(): Single<List<OfflineIpressoActivityAdd>> =
            ixdaDorDatabase.offlineEventDao()
                    .trackAllEvents()
                    .subscribeOn(Schedulers.io())
                    .map { event ->
                        event.map { offlineEvent ->
                            toOfflineActivityAdd(offlineEvent)
                        }
                    }
}
