/*
 * Streams the current notification list from one of two repositories, selected by the isLauncher
 * flag given at construction.
 */
package pl.draribex.foapp.domain.interactor.ixdador.notification

import io.reactivex.Observable
import pl.draribex.foapp.domain.model.Notification
import pl.draribex.foapp.domain.repo.NotificationRepo
import pl.draribex.foapp.domain.repo.SystemNotificationRepo

class TrackNotificationsUseCase(
        private val isLauncher: Boolean,
        private val notificationsRepo: NotificationRepo,
        private val systemNotificationRepo: SystemNotificationRepo
) {
    /**
     * Uses the same choice as TrackNotificationCountUseCase, so when both are built with the same
     * flag, the list and its count come from the same repository.
     */
    operator fun invoke(): Observable<List<Notification>> {
        return if (isLauncher) {
            systemNotificationRepo.trackNotifications()
        } else {
            notificationsRepo.trackNotifications()
        }
    }
}
