/*
 * Holds a video playback path plus preview stripes, each pairing a path with its timestamps, while
 * one shared config gives every stripe's height and width.
 */
package pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.model

data class PlaybackPreview(
    val videoPlaybackPath: String,
    val stripesConfig: StripesConfig,
    val stripes: List<Stripe>
) {

    data class StripesConfig(
        val stripeHeight: Int,
        val stripeWidth: Int
    )  {
        companion object {
            val EMPTY = StripesConfig(0, 0)
        }
    }

    data class Stripe(
        val timestamps: List<Long>,
        val path: String
    )

    companion object {
        /**
         * Placeholder value with zero stripe sizes and no stripes.
         */
        val EMPTY = PlaybackPreview(
            videoPlaybackPath = "",
            stripesConfig = StripesConfig.EMPTY,
            stripes = emptyList()
        )
    }
}
