/*
 * Turns a VideoTechnicalParameters into a string-keyed map of stream details for analytics. The
 * five fields go in under fixed keys in one pass, and every one is passed through the text helper,
 * bitrates included.
 */
package pl.draribex.foapp.data.source.analytics.mapper

import pl.draribex.foapp.data.source.utils.addTextToMap
import pl.draribex.foapp.domain.model.analytics.parameters.VideoTechnicalParameters

object VideoTechnicalDataMapper {

    const val CONTENT_URL = "param_content_url"
    const val VIDEO_BITRATE = "param_video_bitrate"
    const val VIDEO_RESOLUTION = "param_video_resolution"
    const val MAX_BITRATE = "param_max_bitrate"
    const val MIN_BITRATE = "param_min_bitrate"

    /**
     * Each call builds and returns a new map, so the result holds only this call's values.
     */
    fun VideoTechnicalParameters.toMap(): Map<String, Any> {
        val parametersMap = mutableMapOf<String, Any>()
        addTextToMap(CONTENT_URL, contentUrl, parametersMap)
        addTextToMap(VIDEO_BITRATE, videoBitRate, parametersMap)
        addTextToMap(VIDEO_RESOLUTION, videoResolution, parametersMap)
        addTextToMap(MAX_BITRATE, maxVideoBitrate, parametersMap)
        addTextToMap(MIN_BITRATE, minVideoBitrate, parametersMap)
        return parametersMap
    }
}
