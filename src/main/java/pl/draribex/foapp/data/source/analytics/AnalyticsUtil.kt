/*
 * Holds fixed analytics section identifiers, including combined values built from a view name and
 * a title.
 */
package pl.draribex.foapp.data.source.analytics

object AnalyticsUtil {

    object Section {
        const val VIEW_DETAIL = "detail"
        const val VIEW_SEARCH = "search"
        const val VIEW_EPISODE_LIST = "episode_list"
        const val VIEW_NEXT_EPISODE = "nextEpisode"
        const val TITLE_RECOMMENDED = "recommended"
        const val TITLE_CLIPS = "clips"

        /**
         * Joins view and title with a slash, giving "detail/recommended".
         */
        val detailRecommendedSectionValue = "$VIEW_DETAIL/$TITLE_RECOMMENDED"
        val detailClipsSectionValue = "$VIEW_DETAIL/$TITLE_CLIPS"
    }
}
