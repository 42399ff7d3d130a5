/*
 * Declares connectivity checks: a synchronous snapshot and an Observable of the connectivity
 * state.
 */
package pl.draribex.foapp.domain.repo

import io.reactivex.Observable

interface NetworkConnectivityRepo {

    fun hasInternetConnectivity(): Boolean
    fun trackInternetConnectivity(): Observable<Boolean>
}
