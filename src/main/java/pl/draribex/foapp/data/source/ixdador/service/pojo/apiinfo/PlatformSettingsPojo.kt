/*
 * Holds platform settings read from JSON, mostly timings, sizes and feature flags; each property
 * is nullable with a null default, so any key missing from the payload just leaves that property
 * null.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.apiinfo

import com.squareup.moshi.JsonClass

/**
 * Moshi codegen builds the adapter for this class at compile time rather than using reflection.
 */
@JsonClass(generateAdapter = true)
data class PlatformSettingsPojo(
    val minBufferingTimeMilliseconds: Int? = null,
    val playerTvTutorialAutoHideSec: Int? = null,
    val playerEpgAutoHideSec: Int? = null,
    val maxContinueWatchingAgeInHours: Int? = null,
    val subtitlesPhoneSize: Int? = null,
    val subtitlesTabletSize: Int? = null,
    val useOldPlayer: Boolean? = null,
    val reminderTimeBeforeInMinutes: Int? = null,
    val startOverEnabled: Boolean? = null,
    val liveDelay: Long? = null,
    val liveDelayAnevia: Long? = null,
    val applicationOpenTimeout: Long? = null,
    val useThumbRating: Boolean? = null,
    val npawAppAnalyticsDisabled: Boolean? = null,
)
