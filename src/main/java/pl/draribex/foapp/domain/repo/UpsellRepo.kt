/*
 * Contract that reads an Upsell by id as a Single and sets one by id.
 */
package pl.draribex.foapp.domain.repo

import io.reactivex.Completable
import io.reactivex.Single
import pl.draribex.foapp.domain.model.upsell.Upsell

interface UpsellRepo {

    fun getUpsell(upsellId: Int): Single<Upsell>
    fun setUpsell(upsellId: Int): Completable
}
