/*
 * Contract for a forced kid-mode flag that can be read, set and observed as a stream.
 */
package pl.draribex.foapp.domain.repo

import io.reactivex.Observable

interface StyleRepo {

    fun trackForceKidMode(): Observable<Boolean>
    var isForcedKidMode: Boolean
}
