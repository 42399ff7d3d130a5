// Stand-in for the maker's NPAW analytics wrapper (com.galverex.player.npawanalytics), for building and running here:
// only the members the app calls; it records what it is given.
package com.galverex.player.npawanalytics.model

data class ContentData(
    val cdn: String? = null,
    val duration: Int? = null,
    val program: String? = null,
    val channel: String? = null,
    val transactionCode: Int? = null,
    val type: String? = null,
    val title: String? = null,
    val resource: String? = null,
    val mediaTitle: String? = null,
    val genre: String? = null,
    val tvShow: String? = null,
    val episodeTitle: String? = null,
    val season: String? = null,
    val playbackType: String? = null,
    val audioLanguage: String? = null,
    val subtitleLanguage: String? = null,
    val drm: String? = null,
    val subscriberId: String? = null,
    val tenantCode: String? = null,
    val contentProvider: String? = null,
)
