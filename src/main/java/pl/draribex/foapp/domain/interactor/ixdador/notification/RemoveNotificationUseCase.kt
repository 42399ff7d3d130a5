/*
 * Removes a notification by handing the same object to NotificationRepo.removeNotification;
 * nothing is filtered or mapped, and the repository's Completable is returned directly.
 */
package pl.draribex.foapp.domain.interactor.ixdador.notification

import io.reactivex.Completable
import pl.draribex.foapp.domain.model.Notification
import pl.draribex.foapp.domain.repo.NotificationRepo

class RemoveNotificationUseCase(
        private val notificationRepo: NotificationRepo
) {
    operator fun invoke(parameter: Notification): Completable {
        return notificationRepo.removeNotification(parameter)
    }
}
