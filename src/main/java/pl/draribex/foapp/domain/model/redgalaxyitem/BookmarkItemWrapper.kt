/*
 * Abstract base that adds bookmark data (next episode, serial id, duration and a minimum watched
 * duration) to an IxdaDorItem.
 */
package pl.draribex.foapp.domain.model.redgalaxyitem

abstract class BookmarkItemWrapper : IxdaDorItem {
    abstract val nextEpisode: IxdaDorItem?
    abstract val serialId: Int?
    abstract val duration: Int?
    abstract val bookmarkWatchedMinimumDuration: Int?
}
