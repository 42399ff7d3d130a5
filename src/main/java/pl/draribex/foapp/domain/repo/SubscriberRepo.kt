/*
 * Contract that adds a TV device from an Otc and finishes without a value.
 */
package pl.draribex.foapp.domain.repo

import io.reactivex.Completable
import pl.draribex.foapp.domain.model.subscriber.Otc

interface SubscriberRepo {
    fun addTvDevice(otc: Otc): Completable
}
