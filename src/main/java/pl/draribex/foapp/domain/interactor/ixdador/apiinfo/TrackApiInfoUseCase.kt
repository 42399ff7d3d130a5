/*
 * Declares an observable source of ApiInfo, the streaming counterpart of the nullable one-shot
 * lookup.
 */
package pl.draribex.foapp.domain.interactor.ixdador.apiinfo

import io.reactivex.Observable
import pl.draribex.foapp.domain.model.apiinfo.ApiInfo

interface TrackApiInfoUseCase {
    operator fun invoke(): Observable<ApiInfo>
}
