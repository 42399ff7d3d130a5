/*
 * Collects playback tracking events for one session into a text queue and uploads them through
 * TrackingClient. setupTracking must run first: it stores the session fields and sets
 * isInitialized, and until then every other public method except setupTracking returns at once.
 * initializeSession records the session start and reports device and content details. onEvent and
 * onError append a record stamped with whole seconds since that start, then flush when the queue
 * is large or stale. finishSession flushes whatever remains, and the outcome of each client call
 * is only logged.
 */
package pl.prilatro.obvolor.portal.managers.tracking;

import android.os.Build;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import pl.prilatro.obvolor.portal.App;
import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.managers.ErrorManager;
import pl.prilatro.obvolor.portal.managers.OfflineCache;
import pl.prilatro.obvolor.portal.managers.TimeProvider;
import pl.prilatro.obvolor.portal.models.Tracking;
import pl.prilatro.obvolor.portal.network.analytics.TrackingClient;
import pl.prilatro.obvolor.portal.utils.AndroidUtils;

import timber.log.Timber;

@EBean(scope = EBean.Scope.Singleton)
public class TrackingController {
    /**
     * Five minutes (5 * 60 * 1000 = 300000 ms); a non-empty queue not sent for longer than this is
     * flushed on the next event.
     */
    public static final long UPDATE_TIME_THRESHOLD_MILLIS = 5 * 60 * 1000;
    public static final int CUSTOMER_ID = 1;
    public static final String TRACKING_API_VERSION = "V1";

    @RootContext
    public App context;
    @Bean
    public TrackingClient client;
    @Bean
    public AndroidUtils androidUtils;
    @Bean
    public OfflineCache offlineCache;
    @Bean
    public ErrorManager errorManager;

    /**
     * Set by initializeSession; every session offset is the current time minus this value.
     */
    public long sessionStartTimeMillis;
    /**
     * Reset at session start and after each upload; the time-based flush in
     * sendQueueEventsIfNecessary measures from here.
     */
    public long lastUpdateTimeMillis;
    public String sessionId;
    public Integer subscriberId;
    public Integer contentId;
    public String productType;

    /**
     * Set only by setupTracking when it gets a non-null Tracking; every other public method checks
     * it and returns early while it is false.
     */
    public boolean isInitialized = false;

    public final TrackingEventQueue eventQueue = new TrackingEventQueue();

    /**
     * Calls sendQueueEvents directly, so a request goes out even when the queue is empty, unlike
     * sendQueueEventsIfNecessary.
     */
    public void finishSession() {
        if (!isInitialized) return;
        sendQueueEvents();
    }

    public void initializeSession(Long categoryId, String url) {
        if (!isInitialized) return;
        // Restarting the clock here shifts the offsets of all later events and uploads onto the
        // new session start.
        sessionStartTimeMillis = TimeProvider.instance.currentTimeMillis();
        lastUpdateTimeMillis = sessionStartTimeMillis;
        // Device type comes from the is_large boolean resource: true sends TABLET, otherwise
        // PHONE; the other literals and nulls are fixed for every session.
        client.initializeSession(sessionId, androidUtils.getDeviceId(context), CUSTOMER_ID, categoryId,
                subscriberId, contentId.toString(), productType, url, "EXO", "DASH",
                null, "ANDROID", context.getResources().getBoolean(R.bool.is_large) ? "TABLET" : "PHONE",
                null, "Android", Build.VERSION.RELEASE, "Google", null,
                null, TRACKING_API_VERSION)
                .subscribe(
                        () -> Timber.d("Successfully initialized tracking session (sessionId=%s url=%s)", sessionId, url),
                        TrackingController::logInitializeFailure);
    }

    public void onError(TrackingEventError error, int movieTimestampSeconds) {
        if (!isInitialized) return;
        // Integer division truncates: 125999 ms after the session start gives an offset of 125
        // seconds.
        int sessionOffsetSeconds = (int)((TimeProvider.instance.currentTimeMillis() - sessionStartTimeMillis) / 1000);

        Timber.e("onError: errorType=%s movieOffsetOrTimestampSeconds=%s sessionOffsetSeconds=%s",
                error == null ? "null" : error.name(),
                movieTimestampSeconds,
                sessionOffsetSeconds);
        // Error records use the ERROR type code and put the error's numeric encoding where events
        // put the bitrate.
        eventQueue.appendEvent(
                TrackingEventType.ERROR.getEncoding(),
                sessionOffsetSeconds,
                zeroIfNegativeOffset(movieTimestampSeconds),
                error.getEncoding());

        sendQueueEventsIfNecessary();
    }

    public void onEvent(TrackingEventType type, int movieTimestampSeconds, int bitrate) {
        if (!isInitialized) return;
        int sessionOffsetSeconds = (int)((TimeProvider.instance.currentTimeMillis() - sessionStartTimeMillis) / 1000);

        Timber.i("onEvent: eventType=%s movieOffsetOrTimestampSeconds=%s sessionOffsetSeconds=%s bitrateOrErrorCode=%s",
                type == null ? "null" : type.name(),
                movieTimestampSeconds,
                sessionOffsetSeconds,
                bitrate);
        // Same record layout as errors, with the bitrate in the last field.
        eventQueue.appendEvent(
                type.getEncoding(),
                sessionOffsetSeconds,
                zeroIfNegativeOffset(movieTimestampSeconds),
                bitrate);

        sendQueueEventsIfNecessary();
    }

    /**
     * Clamps the movie position: -3 and 0 both give 0, while 42 stays 42.
     */
    public final int zeroIfNegativeOffset(int movieTimestampSeconds) {
        return movieTimestampSeconds <= 0 ? 0 : movieTimestampSeconds;
    }

    public final void sendQueueEvents() {
        if (!isInitialized) return;
        // The queue is read and cleared before the asynchronous send, so events appended while the
        // request is in flight go into the next batch; a failed batch is logged and not put back.
        String queue = eventQueue.getCurrentSerializedQueue();
        eventQueue.clearQueue();
        lastUpdateTimeMillis = TimeProvider.instance.currentTimeMillis();
        // The offset sent with the batch is taken from the same timestamp that becomes
        // lastUpdateTimeMillis.
        long sessionOffsetSeconds = (lastUpdateTimeMillis - sessionStartTimeMillis) / 1000;
        client.sendSessionEvent(sessionId, CUSTOMER_ID, TRACKING_API_VERSION, sessionOffsetSeconds, queue)
                .subscribe(
                        () -> Timber.d("Successfully sent tracking events (sessionId: " + sessionId + ")"),
                        TrackingController::logSendFailure);
    }

    private static void logSendFailure(Throwable t) {
        Timber.e(t);
    }

    private static void logInitializeFailure(Throwable t) {
        Timber.e(t);
    }

    /**
     * Sends only when the queue holds data and either reaches the size threshold or has waited
     * past the time threshold; for example a 1000-character queue goes out at once.
     */
    public void sendQueueEventsIfNecessary() {
        if (!isInitialized) return;

        if (!eventQueue.isEmpty()) {
            if (eventQueue.hasSurpassedSendThreshold() || TimeProvider.instance.currentTimeMillis() - lastUpdateTimeMillis > UPDATE_TIME_THRESHOLD_MILLIS) {
                sendQueueEvents();
            }
        }
    }

    /**
     * A null Tracking only logs a warning and leaves any earlier session fields and isInitialized
     * as they were.
     */
    public void setupTracking(Tracking tracking) {
        if (tracking != null){
            client.setupTracking(tracking.getUrl());
            sessionId = tracking.getSessionId();
            subscriberId = tracking.getSubscriberId();
            contentId = tracking.getContentId();
            // Falls back to an empty string when the tracking has no custom data.
            productType = tracking.getCustomData() != null ? tracking.getCustomData().getProductType() : "";
            isInitialized = true;
            Timber.d("tracking controller initialized");
        } else {
            Timber.w("tracking is null, skip controller initialization");
        }
    }
}
