/*
 * Holds a media source, its DRM setting and a nullable offset position, defaulting to zero, for
 * resuming playback.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.model

import pl.draribex.foapp.domain.model.player.Drm

data class ResumePlaybackConfig(
    val resumeMediaSource: String,
    val resumeDrm: Drm,
    val resumeMediaOffsetPosition: Long? = 0
){
    companion object {
        /**
         * Shared preset with an empty source and undefined DRM.
         */
        val DEFAULT = ResumePlaybackConfig(
            resumeMediaSource = "",
            resumeDrm = Drm.UNDEFINED,
            resumeMediaOffsetPosition = 0
        )
    }
}
