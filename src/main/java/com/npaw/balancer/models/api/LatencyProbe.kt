/*
 * Holds three timing settings in milliseconds, defaulting to 500, 1000 and 5000.
 */
package com.npaw.balancer.models.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LatencyProbe(
    val callTimeoutMilliseconds: Long = 500,
    val timeBetweenCallsMilliseconds: Long = 1000,
    val timeBetweenBurstsMilliseconds: Long = 5000,
)
