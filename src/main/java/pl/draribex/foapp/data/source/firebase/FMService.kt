/*
 * Receives Firebase Cloud Messaging callbacks and passes them to injected use cases. Each incoming
 * message is logged, turned into a domain Notification and handed to the add-notification use
 * case. Each new push token goes to the token update use case. Both results are started with
 * fireAndForget, so the callbacks return without waiting for them.
 */
package pl.draribex.foapp.data.source.firebase

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.koin.android.ext.android.inject
import pl.draribex.foapp.apputils.rx.fireAndForget
import pl.draribex.foapp.domain.interactor.analytics.UpdatePushTokenUseCase
import pl.draribex.foapp.domain.interactor.ixdador.notification.AddNotificationUseCase
import timber.log.Timber

/**
 * Firebase Messaging Service class which receive push notifications and new token notifications from Firebase.
 */
class FMService : FirebaseMessagingService() {
    /**
     * These are resolved lazily from Koin on first access, so the Koin graph must provide both use
     * cases before the first message or token arrives.
     */
    private val updatePushToken: UpdatePushTokenUseCase by inject()
    private val addNotificationUseCase: AddNotificationUseCase by inject()

    /**
     * On creating new notification
     */
    fun createNotification(message: RemoteMessage) {
        Timber.d("Firebase message.notification?.title: " + message.notification?.title)
        Timber.d("Firebase message.notification?.body: " + message.notification?.body)
        Timber.d("Firebase message.data: " + message.notification?.link + ' ' + message.data.keys.joinToString() + ' ' + message.data.values.joinToString())

        // If a message has a notification payload, only that payload is converted and the data map
        // is ignored. dataToDomain is used only when the notification part is absent.
        addNotificationUseCase.invoke(
                message.notification?.let { it.toDomain() } ?: message.dataToDomain()
        ).fireAndForget()
    }
    /**
     * On new message received
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Timber.d("Notification received ${remoteMessage.notification?.title}")
        createNotification(remoteMessage)
    }

    /**
     * On new token created
     */
    override fun onNewToken(token: String) {
        Timber.d("onNewToken")
        // The token is forwarded unchanged each time Firebase issues one.
        updatePushToken.invoke(token).fireAndForget()
    }
}
