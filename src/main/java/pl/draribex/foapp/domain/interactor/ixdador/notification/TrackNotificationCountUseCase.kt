/*
 * Streams a notification count from one of two repositories, chosen by the isLauncher flag fixed
 * at construction.
 */
package pl.draribex.foapp.domain.interactor.ixdador.notification

import io.reactivex.Observable
import pl.draribex.foapp.domain.repo.NotificationRepo
import pl.draribex.foapp.domain.repo.SystemNotificationRepo

class TrackNotificationCountUseCase(
        private val isLauncher: Boolean,
        private val notificationRepo: NotificationRepo,
        private val systemNotificationRepo: SystemNotificationRepo
) {
    operator fun invoke(): Observable<Int> {
        // isLauncher is a val, so every call on one instance picks the same source: system
        // notifications when true, the app's own notifications otherwise.
        return if (isLauncher) {
            systemNotificationRepo.trackNotificationCount()
        } else {
            notificationRepo.trackNotificationCount()
        }
    }
}
