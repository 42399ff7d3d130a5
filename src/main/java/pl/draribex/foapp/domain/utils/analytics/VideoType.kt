/*
 * Maps a playable item and its playback video type to the asset-type, type and content-type
 * strings sent to NPAW analytics. getNpawAnalyticsType lets the video type override the item's own
 * kind. Only programmes depend on the current server time.
 */
package pl.draribex.foapp.domain.utils.analytics

import pl.draribex.foapp.domain.interactor.ixdador.server.ServerTime
import pl.draribex.foapp.domain.model.payment.isTVod
import pl.draribex.foapp.domain.model.player.VideoType
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Clip
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Episode
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Live
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.PlaybackableItem
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Programme
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Vod
import unnamed.isBetween

fun PlaybackableItem.getNpawAnalyticsAssetType(): String =
    when (this) {
        is Live -> "LIVE"
        is Programme -> {
            // A programme counts as LIVE while server time lies between since and till, and as
            // CATCHUP otherwise.
            val isProgrammeNow =
                ServerTime.asZonedDateTime().isBetween(since, till)
            if (isProgrammeNow) "LIVE" else "CATCHUP"
        }
        is Vod -> "MOVIE"
        is Episode -> "EPISODE"
        is Clip -> "CLIP"
        else -> "UNKNOWN"
    }

/**
 * TRAILER and LIVE video types take precedence over the item's kind, so a Vod played as TRAILER
 * reports TRAILER, not MOVIE.
 */
fun getNpawAnalyticsType(item: PlaybackableItem, videoType: VideoType): String =
    when (videoType) {
        VideoType.TRAILER -> "TRAILER"
        VideoType.LIVE -> "LIVE"
        else -> {
            item.getNpawAnalyticsAssetType()
        }
    }

/**
 * Items for which isTVod holds report tVOD, and every other item reports sVOD.
 */
fun PlaybackableItem.getNpawAnalyticsContentType(): String =
    if (isTVod()) "tVOD" else "sVOD"
