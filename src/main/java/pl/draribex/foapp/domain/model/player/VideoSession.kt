/*
 * Carries a session id, fixed now and till values, and three fields that can change later.
 */
package pl.draribex.foapp.domain.model.player

data class VideoSession(
    val id: String,
    val now: Long,
    val till: Long,
    var prolongUrl: String,
    var prolongInterval: Int,
    var errorInterruptTime: Int
) {
    companion object {
        /**
         * This is one shared instance, so changing any of its var fields changes it for every
         * holder.
         */
        val EMPTY = VideoSession(
            id = "",
            now = 0,
            till = 0,
            prolongUrl = "",
            prolongInterval = 0,
            errorInterruptTime = 0
        )
    }
}
