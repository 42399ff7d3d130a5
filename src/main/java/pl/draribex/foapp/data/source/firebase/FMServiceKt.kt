/*
 * Maps Firebase messages to the app's Notification model, either from the notification payload or
 * from the data map. A missing value becomes an empty string or false. The click action goes
 * through DeeplinkConverter, and the receipt time is the device clock in milliseconds at
 * conversion.
 */
package pl.draribex.foapp.data.source.firebase

import com.google.firebase.messaging.RemoteMessage
import pl.draribex.foapp.data.source.ixdador.converter.ixdador.item.DeeplinkConverter
import pl.draribex.foapp.domain.model.Notification
import timber.log.Timber

/**
 * Returns [Notification] object from [RemoteMessage.Notification] object
 */
fun RemoteMessage.Notification.toDomain(): Notification {
    Timber.d("toDomain() $this")
    // The notification payload supplies no icon or expanded image, so those fields are fixed as
    // empty and the notification is not expandable.
    return Notification(
        this.title ?: "",
        this.body ?: "",
        DeeplinkConverter.pojoToDomain(this.clickAction ?: ""),
        iconUrl = "",
        isExpandable = false,
        expandedImageUrl = "",
        receivedAt = System.currentTimeMillis()
    )
}

/**
 * Returns [Notification] object from [RemoteMessage] object
 */
fun RemoteMessage.dataToDomain(): Notification {
    Timber.d("dataToDomain() $this")
    // Arguments go by position in the constructor order. "expandable" is true only for the text
    // true in any case, e.g. "TRUE" gives true, while "yes" or a missing key gives false.
    return Notification(
        data["title"] as? String ?: "",
        data["body"] as? String ?: "",
        DeeplinkConverter.pojoToDomain(data["click_action"] as? String ?: ""),
        data["iconUrl"] as? String ?: "",
        (data["expandable"] as? String)?.toBoolean() ?: false,
        data["expandedImageUrl"] as? String ?: "",
        System.currentTimeMillis()
    )
}
