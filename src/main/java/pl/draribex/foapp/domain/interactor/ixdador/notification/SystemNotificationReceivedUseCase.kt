/*
 * Exposes, unchanged as a Single<Boolean>, the system notification repository's answer to whether
 * a new system notification has arrived.
 */
package pl.draribex.foapp.domain.interactor.ixdador.notification

import io.reactivex.Single
import pl.draribex.foapp.domain.repo.SystemNotificationRepo

class SystemNotificationReceivedUseCase(
    private val systemNotificationRepo: SystemNotificationRepo
) {
    operator fun invoke(): Single<Boolean> =
        systemNotificationRepo.onNewSystemNotificationReceived()
}
