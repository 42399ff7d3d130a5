/*
 * Declares storage for offline activity events: insert one, delete one by id, and read all.
 */
package pl.draribex.foapp.domain.repo

import io.reactivex.Completable
import io.reactivex.Single
import pl.draribex.foapp.domain.model.OfflineIpressoActivityAdd

interface OfflineEventsRepo {

    /**
     * Emits the list once as a Single, not as a continuing stream.
     */
    fun trackAllEvents(): Single<List<OfflineIpressoActivityAdd>>

    fun insertEvent(item: OfflineIpressoActivityAdd): Completable

    fun deleteEvent(eventId: Int): Completable
}
