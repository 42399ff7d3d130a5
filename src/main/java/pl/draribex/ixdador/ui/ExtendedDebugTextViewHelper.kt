/*
 * Adds the active subtitle track's format id and language to the media3 debug overlay text.
 */
package pl.draribex.ixdador.ui

import android.widget.TextView
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.util.DebugTextViewHelper
import com.ixdador.player.lib.tracks.tracktype.ExoTrack

@UnstableApi
class ExtendedDebugTextViewHelper(val player: ExoPlayer, textView: TextView) :
    DebugTextViewHelper(player, textView) {
    /**
     * While null, nothing is appended.
     */
    var subtitleFormat: ExoTrack.Text? = null

    public override fun getDebugString(): String {
        return super.getDebugString() + getSubtitleString()
    }

    /**
     * The leading newline puts the subtitle info on its own line under the base string.
     */
    fun getSubtitleString(): String {
        return subtitleFormat?.let {
            "\nsubtitles: (id:${it.format.id} lang:${it.language})"
        } ?: ""
    }
}
