/*
 * Holds the nullable fields of a single episode record, all defaulting to null; only seasonId and
 * seasonNumber can be reassigned after construction.
 */
package pl.prilatro.obvolor.portal.models

data class NextEpisodePojo(
        internal val id: Int? = null,
        internal val title: String? = null,
        internal val lead: String? = null,
        internal val duration: Int? = null,
        internal var seasonId: Int? = null,
        internal var seasonNumber: Int? = null,
        internal val episode: Int? = null,
        internal val bookmarkWatchedMinimumDuration: Long? = null
)
