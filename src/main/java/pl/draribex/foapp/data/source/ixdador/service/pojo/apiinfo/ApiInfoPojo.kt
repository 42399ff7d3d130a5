/*
 * Holds the settings object that Moshi decodes from JSON, as nested pojos plus plain values,
 * lists, a set and a map. Every property is nullable and defaults to null, so a key missing from
 * the response leaves that property null instead of failing the decode, and each reader must
 * handle null. The npawInfo property uses a domain model class rather than a pojo, so Moshi must
 * also be able to build an adapter for that class.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.apiinfo

import com.squareup.moshi.JsonClass
import pl.draribex.foapp.data.source.ixdador.service.pojo.apiinfo.badge.BadgeTimePojo
import pl.draribex.foapp.domain.model.apiinfo.NpawInfo

/**
 * With generateAdapter = true, Moshi's code generator writes an adapter for this class at build
 * time, so decoding does not reflect over its properties. Each property name is used as its JSON
 * key, so renaming a property changes the key the adapter reads.
 */
@JsonClass(generateAdapter = true)
data class ApiInfoPojo(
    val version: ApiVersionPojo? = null,
    val maxProfilesCount: Int? = null,
    val maxProfileNameLength: Int? = null,
    val defaultLanguage: String? = null,
    val languages: List<String>? = null,
    val badge: BadgePojo? = null,
    val logoLocation: String? = null,
    val resourcesUrl: String? = null,
    val defaultTenant: String? = null,
    val tvodVerificationMethod: String? = null,
    val msisdnCountryPrefix: String? = null,
    val playerInactivity: PlayerInactivityPojo? = null,
    val thumbnailerInfo: ThumbnailerInfoPojo? = null,
    val bookmarkInfo: BookmarkInfoPojo? = null,
    val ratingActive: Boolean? = null,
    val platformSettings: PlatformSettingsPojo? = null,
    val ipressoConfiguration: IpressoConfigPojo? = null,
    val muxEnvKey: String? = null,
    val iv: String? = null,
    val freeCatchupAvailable: Boolean? = null,
    val minAgeAllowed: Int? = null,
    val audioLanguages: Set<String>? = null,
    val badgeTimes: List<BadgeTimePojo>? = null,
    val remindersDisabled: Boolean? = null,
    val dataReportingField: String? = null,
    val ageRatingOverlay: Boolean? = null,
    val ratingActionSummaryDisplayTimeMs: Long? = null,
    val upsellMethod: String? = null,
    val msisdnRegexp: String? = null,
    val ratingInfo: RatingInfoPojo? = null,
    val reportingInfo: ReportingInfoPojo? = null,
    val npawInfo: NpawInfo? = null,
    val tenantLoginUrl: Map<String, String>? = null
)
