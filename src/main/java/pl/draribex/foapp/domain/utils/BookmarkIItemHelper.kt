/*
 * Extension properties that read bookmark and playback fields from any IxdaDorItem by checking its
 * runtime type. Each getter forwards to the property of the same name on the matching subtypes and
 * returns null for every other type, so callers need no casts.
 */
package pl.draribex.foapp.domain.utils

import pl.draribex.foapp.domain.model.redgalaxyitem.BookmarkItemWrapper
import pl.draribex.foapp.domain.model.redgalaxyitem.MediaDescriptionItem
import pl.draribex.foapp.domain.model.redgalaxyitem.IxdaDorItem
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Episode
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Vod

/**
 * Branches are checked in order, so an item matching more than one type takes the first branch.
 */
val IxdaDorItem.bookmarkWatchedMinimumDuration: Int?
    get() = when (this) {
        is Vod -> this.bookmarkWatchedMinimumDuration
        is Episode -> this.bookmarkWatchedMinimumDuration
        is BookmarkItemWrapper -> this.bookmarkWatchedMinimumDuration
        else -> null
    }

val IxdaDorItem.duration: Int?
    get() = when (this) {
        is MediaDescriptionItem -> this.duration
        is BookmarkItemWrapper -> this.duration
        else -> null
    }

/**
 * A BookmarkItemWrapper's nextEpisode is returned as it is, with no further unwrapping.
 */
val IxdaDorItem.nextEpisode: IxdaDorItem?
    get() = when (this) {
        is Episode -> this.nextEpisode
        is BookmarkItemWrapper -> this.nextEpisode
        else -> null
    }

val IxdaDorItem.serialId: Int?
    get() = when (this) {
        is Episode -> this.serialId
        is BookmarkItemWrapper -> this.serialId
        else -> null
    }
