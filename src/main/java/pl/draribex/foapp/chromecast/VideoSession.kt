/*
 * Holds a video session's id, prolong URL and two interval values, all nullable.
 */
package pl.draribex.foapp.chromecast

data class VideoSession(
    val id: String?,
    val prolongUrl: String?,
    val prolongInterval: Int?,
    val errorInterruptTime: Int?
)
