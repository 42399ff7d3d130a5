/*
 * Groups application-wide settings into one immutable value: profile limits, languages, badges,
 * bookmarks, player inactivity, rating, reporting, tenants and phone-number validation, each held
 * either as a plain value or as a nested model type from the same package.
 */
package pl.draribex.foapp.domain.model.apiinfo

import pl.draribex.foapp.domain.model.apiinfo.badge.BadgeTime
import pl.draribex.foapp.domain.model.payment.TVodVerificationMethod

/**
 * Data class equality and copy compare every field, including msisdnRegexp, whose Regex instances
 * are compared by reference; ratingActionSummaryDisplayTimeMs is the only nullable field.
 */
data class ApiInfo(
    val version: ApiVersion,
    val maxProfileNameLength: Int,
    val maxProfilesCount: Int,
    val defaultLanguage: String,
    val languages: List<String>,
    val badgeInfo: BadgeInfo,
    val logoLocation: String,
    val resourcesUrl: String,
    val defaultTenant: String,
    val tvodVerificationMethod: TVodVerificationMethod,
    val msisdnCountryPrefix: String,
    val playerInactivityConfig: PlayerInactivityConfig,
    val bookmarkInfo: BookmarkInfo,
    val ratingActive: Boolean,
    val platformSettings: PlatformSettings,
    val ipressoConfigInfo: IpressoConfigInfo,
    val freeCatchupAvailable: Boolean,
    val minAgeAllowed: Int,
    val thumbnailerInfo: ThumbnailerInfo,
    val muxEnvKey: String,
    val supportedAudioLanguages: Set<String>,
    val badgeTimes: List<BadgeTime>,
    val allowReminders: Boolean,
    val ageRatingOverlayOnPlayerEnabled: Boolean,
    val upsellMethod: UpsellMethod,
    val msisdnRegexp: Regex,
    val ratingActionSummaryDisplayTimeMs: Long?,
    val reportingInfo: ReportingInfo,
    val ratingInfo: RatingInfo,
    val npawInfo: NpawInfo,
    val tenantLoginUrl: Map<String, String>,
)
