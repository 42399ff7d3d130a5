/*
 * Derives the CDN name that analytics reports for a playable item from its stream location.
 * JvmName sets the class name that Java callers see.
 */
@file:JvmName("AnalyticsDataMappersKt")

package pl.draribex.foapp.view.mobile.gui.screen.playback.ott.analytics

import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.PlaybackableItem
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.model.StreamLocation
import pl.draribex.foapp.view.mobile.gui.screen.playback.ott.analytics.AnalyticsDataMappers.VIDEO_CDN_NAME_ANEVIA
import pl.draribex.foapp.view.mobile.gui.screen.playback.ott.analytics.AnalyticsDataMappers.VIDEO_CDN_NAME_DISCOVERY

val PlaybackableItem.cdnName: String
    get() = when (streamLocation) {
        StreamLocation.DIGITAL_SYNDICATION -> VIDEO_CDN_NAME_DISCOVERY
        StreamLocation.DEFAULT -> VIDEO_CDN_NAME_ANEVIA
        else -> streamLocation.name
    }
