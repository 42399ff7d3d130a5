/*
 * Adds a notification by passing it unchanged to NotificationRepo.addNotification and returning
 * that repository's Completable as is.
 */
package pl.draribex.foapp.domain.interactor.ixdador.notification

import io.reactivex.Completable
import pl.draribex.foapp.domain.model.Notification
import pl.draribex.foapp.domain.repo.NotificationRepo

class AddNotificationUseCase(
        private val repo: NotificationRepo
) {
    operator fun invoke(parameter: Notification): Completable {
        return repo.addNotification(parameter)
    }
}
