/*
 * Declares the Retrofit GET calls for playback tracking. One call opens a session with device,
 * product and player details, and the other sends a batch of events for that session. Both take
 * the full target through @Url and put each argument into the query string. The companion supplies
 * the endpoint names and the serializer that flattens events into the single string that
 * sendEvents expects.
 */
package com.ixdador.tracking.service

import androidx.annotation.RestrictTo
import com.ixdador.tracking.model.TrackingEventData
import io.reactivex.Completable
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

@RestrictTo(RestrictTo.Scope.LIBRARY)
internal interface TrackingRemoteService {
    /**
     * Retrofit leaves out a query parameter whose value is null, so optional fields left at null
     * do not appear in the URL. playerVersion is nullable but has no default, so every caller must
     * pass it explicitly.
     */
    @GET
    fun sendSessionInitRequest(
        @Url endpoint: String,
        @Query("sessionId") sessionId: String,
        @Query("deviceId") deviceId: String,
        @Query("customerId") customerId: Int,
        @Query("duration") duration: Int,
        @Query("subscriberId") subscriberId: String? = null,
        @Query("subscriberProfileId") subscriberProfileId: String? = null,
        @Query("productId") productId: String,
        @Query("productType") productType: String,
        @Query("productTitle") productTitle: String? = null,
        @Query("url") url: String,
        @Query("rendererType") rendererType: String,
        @Query("mimeType") mimeType: String? = null,
        @Query("referrer") referrer: String? = null,
        @Query("platform") platform: String? = null,
        @Query("terminal") terminal: String? = null,
        @Query("playerVersion") playerVersion: String?,
        @Query("os") os: String? = null,
        @Query("osVersion") osVersion: String? = null,
        @Query("maker") maker: String? = null,
        @Query("agent") agent: String? = null,
        @Query("agentVersion") agentVersion: String? = null,
        @Query("version") version: String,
    ): Completable

    /**
     * With encoded = true the events string goes into the URL without percent-encoding, so the ','
     * and ';' separators from serializeEvents stay literal.
     */
    @GET
    fun sendEvents(
        @Url endpoint: String,
        @Query("sessionId") sessionId: String,
        @Query("customerId") customerId: Int,
        @Query("version") version: String,
        @Query("sessionDuration") sessionDuration: Int,
        @Query("events", encoded = true) events: String,
    ): Completable

    companion object {
        const val SESSION_INIT_ENDPOINT = "init.gif"
        const val EVENTS_ENDPOINT = "events.gif"

        private const val EVENT_PARAMETERS_SEPARATOR = ','
        private const val EVENTS_SEPARATOR = ';'

        /**
         * Each event becomes eventType, sessionOffsetSec, mediaOffsetSec and value joined by ',',
         * and events are joined by ';'. For example, events (a,0,5,x) and (b,10,15,y) give
         * "a,0,5,x;b,10,15,y". An empty list gives an empty string.
         */
        fun serializeEvents(events: List<TrackingEventData>): String =
            buildString {
                events.forEach { event ->
                    if (length > 0) append(EVENTS_SEPARATOR)
                    append(event.eventType)
                    append(EVENT_PARAMETERS_SEPARATOR)
                    append(event.sessionOffsetSec)
                    append(EVENT_PARAMETERS_SEPARATOR)
                    append(event.mediaOffsetSec)
                    append(EVENT_PARAMETERS_SEPARATOR)
                    append(event.value)
                }
            }
    }
}
