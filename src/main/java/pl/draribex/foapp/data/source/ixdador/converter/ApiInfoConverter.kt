/*
 * Turns the raw API-info response object into the immutable ApiInfo domain model in a single pass,
 * with no shared state between calls. Each nested block is read through safe calls, so a missing
 * block and a missing field inside it end up with the same fallback. Two parts, reporting info and
 * rating info, are handed to other converters, and the enum-like values are parsed by their own
 * fromString or from functions. Strings that come with an iv go through takeIfValid, and they
 * become empty when that yields null.
 */
package pl.draribex.foapp.data.source.ixdador.converter

import java.util.concurrent.TimeUnit
import pl.draribex.foapp.data.source.ixdador.helper.takeIfValid
import pl.draribex.foapp.data.source.ixdador.service.pojo.apiinfo.ApiInfoPojo
import pl.draribex.foapp.domain.model.apiinfo.ApiInfo
import pl.draribex.foapp.domain.model.apiinfo.ApiVersion
import pl.draribex.foapp.domain.model.apiinfo.BadgeInfo
import pl.draribex.foapp.domain.model.apiinfo.BookmarkInfo
import pl.draribex.foapp.domain.model.apiinfo.IpressoConfigInfo
import pl.draribex.foapp.domain.model.apiinfo.NpawInfo
import pl.draribex.foapp.domain.model.apiinfo.PlatformSettings
import pl.draribex.foapp.domain.model.apiinfo.PlayerInactivityConfig
import pl.draribex.foapp.domain.model.apiinfo.RatingInfo
import pl.draribex.foapp.domain.model.apiinfo.ThumbnailerInfo
import pl.draribex.foapp.domain.model.apiinfo.UpsellMethod
import pl.draribex.foapp.domain.model.apiinfo.badge.BadgeTime
import pl.draribex.foapp.domain.model.apiinfo.badge.BadgeType
import pl.draribex.foapp.domain.model.apiinfo.badge.ProductType
import pl.draribex.foapp.domain.model.payment.TVodVerificationMethod

/**
 * The object holds no mutable state, so each conversion depends only on the pojo passed in.
 */
object ApiInfoConverter: Converter<ApiInfo, Void, ApiInfoPojo> {

    /**
     * This is used when the npaw block or its logLevel is absent, and it is kept as a String to
     * match the type of that field.
     */
    const val DEFAULT_LOG_LEVEL = "2"

    /**
     * Missing counts and limits usually become -1 and missing strings and collections become
     * empty, but some fields get concrete defaults instead, such as bookmark minTime 5 and
     * percentageWatched 95. ratingActionSummaryDisplayTimeMs is passed through unchanged.
     * allowReminders is inverted from remindersDisabled, and a missing value counts as disabled:
     * null becomes true, which gives false, so reminders stay off unless the API sends false.
     * Unrecognised badge or product types are kept as NOT_KNOWN entries instead of being dropped.
     * A malformed msisdnRegexp makes the Regex constructor throw, which fails the whole
     * conversion.
     */
    override fun pojoToDomain(pojoModel: ApiInfoPojo): ApiInfo =
        ApiInfo(
            version = ApiVersion(
                major = pojoModel.version?.major ?: -1,
                minor = pojoModel.version?.minor ?: -1,
                versionName = pojoModel.version?.version ?: ""
            ),
            maxProfilesCount =
                pojoModel.maxProfilesCount ?: -1,
            defaultLanguage = pojoModel.defaultLanguage ?: "",
            languages = pojoModel.languages ?: listOf(),
            maxProfileNameLength = pojoModel.maxProfileNameLength ?: -1,
            logoLocation = pojoModel.logoLocation ?: "",
            resourcesUrl = pojoModel.resourcesUrl ?: "",
            badgeInfo = BadgeInfo(
                newDaysLimit = pojoModel.badge?.newDaysLimit ?: -1,
                lastChanceDaysLimit = pojoModel.badge?.lastChanceDaysLimit ?: -1,
            ),
            defaultTenant = pojoModel.defaultTenant ?: "",
            tvodVerificationMethod =
                TVodVerificationMethod.fromString(pojoModel.tvodVerificationMethod),
            msisdnCountryPrefix = pojoModel.msisdnCountryPrefix ?: "",
            playerInactivityConfig = PlayerInactivityConfig(
                timeout = pojoModel.playerInactivity?.timeout ?: -1,
                timeToReact = pojoModel.playerInactivity?.timeToReact ?: 0,
            ),
            bookmarkInfo = BookmarkInfo(
                minTime = pojoModel.bookmarkInfo?.minTime ?: 5,
                percentageWatched = pojoModel.bookmarkInfo?.percentageWatched ?: 95
            ),
            ratingActive = pojoModel.ratingActive ?: false,
            platformSettings = PlatformSettings(
                minBufferingTimeMilliseconds =
                pojoModel.platformSettings?.minBufferingTimeMilliseconds ?: 200,
                playerTvTutorialAutoHideSec =
                pojoModel.platformSettings?.playerTvTutorialAutoHideSec ?: -1,
                playerEpgAutoHideSec =
                pojoModel.platformSettings?.playerEpgAutoHideSec ?: -1,
                maxContinueWatchingAgeInHours =
                pojoModel.platformSettings?.maxContinueWatchingAgeInHours ?: 504,
                subtitlesPhoneSize =
                pojoModel.platformSettings?.subtitlesPhoneSize ?: 5,
                subtitlesTabletSize =
                pojoModel.platformSettings?.subtitlesTabletSize ?: 6,
                useOldPlayer = pojoModel.platformSettings?.useOldPlayer ?: false,
                reminderTimeBeforeInMinutes =
                pojoModel.platformSettings?.reminderTimeBeforeInMinutes ?: 0,
                starOverEnabled = pojoModel.platformSettings?.startOverEnabled ?: false,
                // delays arrive in seconds and are kept in milliseconds
                liveDelay = pojoModel.platformSettings?.liveDelay?.let {
                    // toLong comes before the conversion, so a value of 15 gives 15000L. The
                    // 15000L fallback is already in milliseconds and skips the conversion, so a
                    // missing value and an explicit 15 seconds produce the same result.
                    TimeUnit.SECONDS.toMillis(it.toLong())
                } ?: 15000L,
                liveDelayAnevia = pojoModel.platformSettings?.liveDelayAnevia?.let {
                    // A value of 33 gives 33000L here. The elvis fallback is applied after let, so
                    // the 33000L default is never multiplied a second time.
                    TimeUnit.SECONDS.toMillis(it.toLong())
                } ?: 33000L,
                applicationOpenTimeout = pojoModel.platformSettings?.applicationOpenTimeout ?: 20L,
                useThumbRating= pojoModel.platformSettings?.useThumbRating ?: false,
                npawAppAnalyticsDisabled = pojoModel.platformSettings?.npawAppAnalyticsDisabled ?: false,
            ),
            freeCatchupAvailable = pojoModel.freeCatchupAvailable ?: false,
            minAgeAllowed = pojoModel.minAgeAllowed ?: 0,
            thumbnailerInfo = ThumbnailerInfo(
                livePreviewIntervalSeconds =
                pojoModel.thumbnailerInfo?.livePreviewIntervalSeconds ?: 300
            ),
            ipressoConfigInfo = IpressoConfigInfo(
                idCustomer = pojoModel.ipressoConfiguration?.run {
                    // Inside run, iv refers to the ipressoConfiguration block's own iv, not the
                    // top-level pojoModel.iv that muxEnvKey uses. A missing idCustomer, or a null
                    // result from takeIfValid, falls through to the empty string.
                    idCustomer?.takeIfValid(iv)
                } ?: "",
                appId = pojoModel.ipressoConfiguration?.run {
                    // appId is checked against the same block-level iv as idCustomer, and it gets
                    // the same empty-string fallback when the value is missing or takeIfValid
                    // returns null.
                    appId?.takeIfValid(iv)
                } ?: "",
            ),
            muxEnvKey = pojoModel.muxEnvKey?.takeIfValid(pojoModel.iv).orEmpty(),
            supportedAudioLanguages = pojoModel.audioLanguages ?: setOf(),
            badgeTimes = pojoModel.badgeTimes.takeIf { it != null }
                ?.map { pojo ->
                    BadgeTime(
                        badgeType = BadgeType.from(pojo.badgeType) ?: BadgeType.NOT_KNOWN,
                        productType = ProductType.from(pojo.productType) ?: ProductType.NOT_KNOWN,
                        hours = pojo.hours
                    )
                } ?: BadgeTime.EMPTY_LIST,
            allowReminders = !(pojoModel.remindersDisabled ?: true),
            ageRatingOverlayOnPlayerEnabled = pojoModel.ageRatingOverlay ?: false,
            upsellMethod = UpsellMethod.fromString(pojoModel.upsellMethod),
            msisdnRegexp = Regex(pojoModel.msisdnRegexp ?: ""),
            ratingActionSummaryDisplayTimeMs = pojoModel.ratingActionSummaryDisplayTimeMs,
            reportingInfo =
                ReportingInfoConverter.pojoToDomain(
                    pojoModel.reportingInfo,
                    pojoModel.defaultLanguage ?: ""
                ),
            ratingInfo = pojoModel.ratingInfo.takeIf { it != null }
                ?.let { RatingInfoConverter.pojoToDomain(it) } ?: RatingInfo.DEFAULT,
            npawInfo = NpawInfo(
                accountCode = pojoModel.npawInfo?.accountCode ?: "",
                logLevel = pojoModel.npawInfo?.logLevel ?: DEFAULT_LOG_LEVEL
            ),
            tenantLoginUrl = pojoModel.tenantLoginUrl.orEmpty(),
        )
}
