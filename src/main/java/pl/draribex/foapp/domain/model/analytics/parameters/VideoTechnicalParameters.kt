/*
 * Mutable video stream details, such as bitrate range and resolution, each optional and defaulting
 * to null.
 */
package pl.draribex.foapp.domain.model.analytics.parameters

class VideoTechnicalParameters(
    var contentUrl: String? = null,
    var videoBitRate: Int? = null,
    var videoResolution: String? = null,
    var maxVideoBitrate: Int? = null,
    var minVideoBitrate: Int? = null
)
