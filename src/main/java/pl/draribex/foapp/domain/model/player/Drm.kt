/*
 * Pairs a license URL with its DRM scheme, with presets for the no-DRM and unknown-scheme cases.
 */
package pl.draribex.foapp.domain.model.player

data class Drm(val url: String, val scheme: DrmScheme) {
    companion object {
        val EMPTY = Drm("", DrmScheme.None)
        val UNDEFINED = Drm("", DrmScheme.Undefined)
    }
}
