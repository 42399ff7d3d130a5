/*
 * Bundles one product's stream URLs per format and codec, its DRM data and a string-to-string
 * subtitle map.
 */
package pl.draribex.foapp.domain.model.player

data class ProductPlayList(
    val dashAvcUrl: String,
    val dashHevcUrl: String,
    val hlsUrl: String,
    val hlsHevcUrl: String,
    val mp4Url: String,
    val drm: Drm,
    val subtitles: Map<String, String>
) {
    companion object {
        /**
         * Non-null default with blank URLs, Drm.EMPTY and no subtitles.
         */
        val EMPTY = ProductPlayList(
            dashAvcUrl = "",
            dashHevcUrl = "",
            hlsUrl = "",
            hlsHevcUrl = "",
            mp4Url = "",
            drm = Drm.EMPTY,
            subtitles = emptyMap()
        )
    }
}
