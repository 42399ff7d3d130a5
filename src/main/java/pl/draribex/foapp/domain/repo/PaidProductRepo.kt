/*
 * Declares paid-product status: Completable fetch and reload, an Observable per product id, and a
 * nullable cache lookup.
 */
package pl.draribex.foapp.domain.repo

import io.reactivex.Completable
import io.reactivex.Observable

interface PaidProductRepo {

    fun fetchPaidProducts(): Completable

    fun reloadPaidProducts(): Completable

    fun trackIsProductPaid(productId: Int): Observable<Boolean>

    fun getIsProductPaidFromCache(productId: Int): Boolean?
}
