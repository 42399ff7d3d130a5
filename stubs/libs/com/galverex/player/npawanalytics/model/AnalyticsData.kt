// Stand-in for the maker's NPAW analytics wrapper (com.galverex.player.npawanalytics), for building and running here:
// only the members the app calls; it records what it is given.
package com.galverex.player.npawanalytics.model

data class AnalyticsData(
    val appName: String,
    val version: String,
    val userId: String,
    val deviceCode: String,
    val osName: String?,
    val osVersion: String?,
    val deviceId: String?,
)
