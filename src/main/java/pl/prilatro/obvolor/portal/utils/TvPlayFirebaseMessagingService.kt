/*
 * Turns incoming Firebase Cloud Messaging pushes into local notifications that open the main
 * activity, and forwards refreshed push tokens through an injected use case. onMessageReceived
 * reads title, body, click action and icon URLs either from the notification payload or from the
 * data map. If there are no icon URLs, it calls sendNotification directly. Otherwise a coroutine
 * downloads both images in parallel with Coil and then calls sendNotification. serviceScope and
 * disposables hold the background work and are cancelled and disposed in onDestroy.
 */
package pl.prilatro.obvolor.portal.utils

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.media.RingtoneManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import coil.ImageLoader
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import org.json.JSONObject
import org.koin.android.ext.android.inject
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.activities.MainActivity_
import pl.prilatro.obvolor.portal.legacy.usecases.analytics.LegacyUpdatePushTokenUseCase
import timber.log.Timber
import java.util.Random
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

/**
 * Each text-only message is shown on the calling thread, while a message with image URLs is shown
 * later from a serviceScope coroutine.
 */
class TvPlayFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * sendNotification swaps URL_PREFIX_2 at the start of a click action for TEMPORARY_URL, and
     * IMAGE_TIMEOUT_SECONDS bounds every image download.
     */
    companion object {
        const val URL_PREFIX_1 = "\${FO_URL}"
        const val URL_PREFIX_2 = "\${FO_DEEPLINK_URL}"
        const val TEMPORARY_URL = "https://deeplink.portal.example/deeplink"
        /**
         * Used for the connect, read and write timeouts of each image download, so one slow host
         * can delay a notification by up to 30 seconds per phase.
         */
        const val IMAGE_TIMEOUT_SECONDS = 30L
    }

    /**
     * Collects token-update subscriptions from onNewToken so that onDestroy can dispose any that
     * are still running.
     */
    val disposables = CompositeDisposable()
    val updatePushTokenUseCase: LegacyUpdatePushTokenUseCase by inject()
    /**
     * SupervisorJob keeps one failed notification coroutine from cancelling the others, and
     * onDestroy cancels them all.
     */
    private val serviceScope = CoroutineScope(SupervisorJob())

    /**
     * Builds a new OkHttp client and Coil loader on each call, so each image download gets its own
     * loader with these timeouts.
     */
    private fun createNotificationImageLoader(): ImageLoader {
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(IMAGE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(IMAGE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(IMAGE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .build()

        return ImageLoader.Builder(this)
            .callFactory { okHttpClient }
            .build()
    }

    /**
     * All fields are nullable and default to null, so an instance can be built from any subset of
     * a message's fields.
     */
    data class PushDebugBody(
        val from: String? = null,
        val messageId: String? = null,
        val messageType: String? = null,
        val collapseKey: String? = null,
        val to: String? = null,
        val sentTime: Long? = null,
        val ttl: Int? = null,
        val data: Map<String, String>? = null,
        val nBody: String? = null,
        val nTitle: String? = null,
        val nTag: String? = null,
        val nIcon: String? = null,
        val nClickAction: String? = null,
    )

    @SuppressLint("TimberArgCount")
    private suspend fun downloadImageBitmap(url: String?): Result<Bitmap> {
        /**
         * A null or empty URL fails at once without a request, and callers turn that failure into
         * a null bitmap.
         */
        if (url.isNullOrEmpty()) return Result.failure(NullPointerException("empty url"))

        /**
         * Hardware bitmaps are disabled so the result is a software bitmap that the notification
         * builder can use.
         */
        val request = ImageRequest.Builder(this)
            .data(url)
            .allowHardware(false)
            .build()

        return try {
            val loader = createNotificationImageLoader()
            when (val result = loader.execute(request)) {
                is ErrorResult -> {
                    Timber.e("Download image error: ${result.throwable}")
                    Result.failure(result.throwable)
                }
                is SuccessResult -> {
                    // A result that is not a BitmapDrawable throws ClassCastException, which the
                    // Throwable catch below turns into a failure.
                    val bitmap = (result.drawable as BitmapDrawable).bitmap
                    Result.success(bitmap)
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that cancelling serviceScope actually stops the
            // coroutine instead of being logged as a download error.
            throw e
        } catch (e: Throwable) {
            Timber.e("Download image error: $e")
            Result.failure(e)
        }
    }

    @SuppressLint("TimberArgCount")
    private fun downloadImagesAndSendNotification(
        title: String?,
        message: String?,
        smallIconUrl: String?,
        iconUrl: String?,
        clickAction: String?,
        externalMonitoringLink: String?,
    ) {
        Timber.i("download: title:$title, message:$message, smallImage:$smallIconUrl, largeImage:$iconUrl, action:$clickAction")

        // Runs off the caller's thread, so onMessageReceived returns before the images arrive.
        serviceScope.launch {
            // Both downloads start at once, so the wait is that of the slower download, not the
            // sum of both, and a failed download yields null.
            val smallIcon = async { downloadImageBitmap(smallIconUrl).getOrNull() }
            val icon = async { downloadImageBitmap(iconUrl).getOrNull() }

            // Waits for both images before showing anything, so one slow URL delays the whole
            // notification.
            sendNotification(title, message, smallIcon.await(), icon.await(), clickAction, externalMonitoringLink)
        }
    }

    /**
     * Called when message is received.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Timber.i("getFrom: ${remoteMessage.from}")
        Timber.i("getMessageId: ${remoteMessage.messageId}")
        Timber.i("getMessageType: ${remoteMessage.messageType}")
        Timber.i("getCollapseKey: ${remoteMessage.collapseKey}")
        Timber.i("getSentTime: ${remoteMessage.sentTime}")
        Timber.i("getData: ${remoteMessage.data}")
        Timber.i("getTtl: ${remoteMessage.ttl}")
        Timber.i("getNotification: ${remoteMessage.notification}")
        Timber.i("getTo: ${remoteMessage.to}")

        // Read in both branches below, so a notification message can also carry this link in its
        // data map.
        val externalMonitoringLink = if (remoteMessage.data.isNotEmpty()) {
            remoteMessage.data["externalMonitoringLink"]
        } else {
            null
        }

        var clickAction: String?
        var title: String?
        var body: String?

        var iconUrl: String?
        var largeIconUrl: String?

        if (remoteMessage.notification != null) {
            // show by notification, not as data message

            Timber.i("show by notification")

            Timber.i("Notification getBody: ${remoteMessage.notification?.body}")
            Timber.i("Notification getTag: ${remoteMessage.notification?.tag}")
            Timber.i("Notification getIcon: ${remoteMessage.notification?.icon}")
            Timber.i("Notification getTitle: ${remoteMessage.notification?.title}")
            Timber.i("Notification getClickAction: ${remoteMessage.notification?.clickAction}")

            Timber.i("Notification getBodyLocalizationArgs: ${remoteMessage.notification?.bodyLocalizationArgs?.joinToString()}")
            Timber.i("Notification getBodyLocalizationKey: ${remoteMessage.notification?.bodyLocalizationKey}")
            Timber.i("Notification getTitleLocalizationArgs: ${remoteMessage.notification?.titleLocalizationArgs?.joinToString()}")

            // In a notification payload only the small icon URL exists, so largeIconUrl stays null
            // and any image goes through the smallIcon slot.
            clickAction = remoteMessage.notification?.clickAction
            title = remoteMessage.notification?.title
            body = remoteMessage.notification?.body

            iconUrl = remoteMessage.notification?.icon
            largeIconUrl = null

            // When the payload has no click action, a JSON string in data["mobileParam"] may
            // supply one under "click_event".
            if (TextUtils.isEmpty(clickAction) && remoteMessage.data.isNotEmpty()) {
                val mobileParam = remoteMessage.data["mobileParam"]
                try {
                    val json = mobileParam?.let { JSONObject(it) }
                    // getString throws if the key is missing, and malformed JSON also throws. Both
                    // are caught, and clickAction keeps its earlier empty value.
                    clickAction = json?.getString("click_event")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            // data message - show notification manually, not by fcm
            Timber.i("show by data")

            // "click_event" takes precedence, and "click_action" is used only when the first is
            // missing or empty.
            var action = remoteMessage.data["click_event"]
            if (TextUtils.isEmpty(action)) {
                action = remoteMessage.data["click_action"]
            }
            clickAction = action

            title = remoteMessage.data["title"]
            body = remoteMessage.data["body"]

            iconUrl = remoteMessage.data["iconUrl"]
            largeIconUrl = remoteMessage.data["expandedImageUrl"]
        }

        // The image path is taken when at least one URL is non-empty. For example, iconUrl "" with
        // expandedImageUrl set still downloads.
        if (TextUtils.isEmpty(iconUrl) && TextUtils.isEmpty(largeIconUrl)) {
            sendNotification(title, body, null, null, clickAction, externalMonitoringLink)
        } else {
            downloadImagesAndSendNotification(title, body, iconUrl, largeIconUrl, clickAction, externalMonitoringLink)
        }
    }

    /**
     * Cancels pending image coroutines and token subscriptions before the framework tears the
     * service down.
     */
    override fun onDestroy() {
        serviceScope.cancel()
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * Sends the refreshed push token to the backend.
     */
    override fun onNewToken(token: String) {
        Timber.i("FirebaseIIDService Refreshed token: %s", token)
        // The token use case is subscribed from the main thread, and its subscription is tracked
        // in disposables.
        Handler(Looper.getMainLooper()).post {
            updatePushTokenUseCase.invoke(token)
                .subscribeBy(onError = Timber::e)
                .addTo(disposables)
        }
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     */
    @SuppressLint("TimberArgCount")
    fun sendNotification(
        title: String?,
        message: String?,
        smallIcon: Bitmap?,
        iconUrl: Bitmap?,
        action: String?,
        externalMonitoringLink: String?,
    ) {
        Timber.i("show notification: title:$title, message:$message, smallImage:$smallIcon, largeImage:$iconUrl, action:$action")

        // Only a leading URL_PREFIX_2 triggers replacement, but replace() then swaps every
        // occurrence. For example, "${FO_DEEPLINK_URL}/movie/7" becomes TEMPORARY_URL followed by
        // "/movie/7", while an action holding the prefix elsewhere is kept as is.
        var replacedAction: String? = action
        if (action?.startsWith(URL_PREFIX_2) == true) {
            replacedAction = action.replace(URL_PREFIX_2, TEMPORARY_URL)
        }

        val base = 1
        val rand = Random()
        // nextInt(9999999) returns 0 to 9999998, so with base 1 the value lies between 1 and
        // 9999999. It serves as both the PendingIntent request code and the notification id, so a
        // new notification normally does not replace an earlier one.
        val randomNum: Int = rand.nextInt(9999999) + base
        val context = applicationContext
        // The extras set below are how the activity receives the deeplink and the monitoring link,
        // and empty values are left out.
        val intent = MainActivity_.intent(context).get()

        if (!TextUtils.isEmpty(replacedAction)) {
            intent.putExtra("inapp_deeplink", replacedAction)
        }

        if (!TextUtils.isEmpty(externalMonitoringLink)) {
            intent.putExtra("externalMonitoringLink", externalMonitoringLink)
        }

        // Starting from a service needs NEW_TASK, and CLEAR_TASK replaces any existing task of the
        // app with this launch.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

        // The distinct request code keeps PendingIntents from different notifications apart, and
        // ONE_SHOT lets each be sent only once.
        val pendingIntent: PendingIntent = PendingIntent.getActivity(
            this, randomNum, intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )

        val notificationChannelId = "player_notifications"
        val notificationBuilder: NotificationCompat.Builder =
            NotificationCompat.Builder(applicationContext, notificationChannelId)
                .setSmallIcon(R.drawable.ic_notifications_icon)
                .setColor(ContextCompat.getColor(this, R.color.notifications_icon_color))
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(pendingIntent)

        // Any downloaded image selects the picture style, and otherwise the body is shown as
        // expandable big text.
        if (smallIcon != null || iconUrl != null) {
            setNotificationImageStyle(notificationBuilder, smallIcon, iconUrl)
        } else {
            setNotificationTextStyle(notificationBuilder, title, message)
        }

        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as? NotificationManager

        if (notificationManager != null) {
            Timber.i("show notification")

            // Since android Oreo notification channel is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On Android 8 and later a notification posted to a channel that does not exist is
                // not shown, so the channel is created before each notify. Creating an existing
                // channel again does not reset the user's settings for it.
                val channel = NotificationChannel(
                    notificationChannelId,
                    getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                notificationManager.createNotificationChannel(channel)
            }

            val notification = notificationBuilder.build()
            // Reusing randomNum links this notification to its own PendingIntent.
            notificationManager.notify(randomNum, notification)
        } else {
            Timber.i("notificationManager = null")
        }
    }

    private fun setNotificationTextStyle(
        notificationBuilder: NotificationCompat.Builder,
        title: String?,
        message: String?,
    ): NotificationCompat.Builder {
        return notificationBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(message).setBigContentTitle(title))
    }

    private fun setNotificationImageStyle(
        notificationBuilder: NotificationCompat.Builder,
        smallIconUrl: Bitmap?,
        largeIconUrl: Bitmap?,
    ): NotificationCompat.Builder {
        // The large icon prefers the first bitmap and falls back to the second. The expanded
        // picture always uses the second bitmap, and setting bigLargeIcon to null hides the large
        // icon while the notification is expanded. With a notification payload the second bitmap
        // is always null, so the expanded view has no picture.
        val largeIcon = smallIconUrl ?: largeIconUrl
        return notificationBuilder
            .setLargeIcon(largeIcon)
            .setStyle(NotificationCompat.BigPictureStyle().bigPicture(largeIconUrl).bigLargeIcon(null as Bitmap?))
    }

    fun logPushBody(remoteMessage: RemoteMessage, debugEnabled: Boolean) {
    }
}
