// Stand-in for the maker's tracking library (com.ixdador.tracking), for building and running here: only the
// members the app calls.
package com.ixdador.tracking.model

data class TrackingContentData(
    val productId: Int,
    val productType: String,
    val title: String,
    val duration: Int,
    val sourceType: String,
    val sourceUrl: String,
)

data class TrackingSessionConfig(
    val trackingServerUrl: String,
    val customerId: Int,
    val appVersion: String,
    val sessionId: String,
    val subscriberId: String?,
    val profileId: String?,
    val contentData: TrackingContentData,
)

data class TrackingEventData(
    val eventType: String,
    val sessionOffsetSec: Int,
    val mediaOffsetSec: Int,
    val value: Int,
)
