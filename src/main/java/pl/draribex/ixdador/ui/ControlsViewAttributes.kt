/*
 * Resolves the player controls' styled attributes into one immutable value, falling back to values
 * supplied when the Factory is built. The Factory is constructed with one fallback per field.
 * createDefault copies those fallbacks straight in, while from reads each attribute out of a
 * TypedArray and uses the matching fallback only when that attribute yields nothing usable.
 */
package pl.draribex.ixdador.ui

import android.content.res.TypedArray
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import pl.draribex.lib.redgalaxyplayer.R.styleable.ControlsView_adMarkerColor
import pl.draribex.lib.redgalaxyplayer.R.styleable.ControlsView_nextEpisodeWithCountDownText
import pl.draribex.lib.redgalaxyplayer.R.styleable.ControlsView_playedAdMarkerColor
import pl.draribex.lib.redgalaxyplayer.R.styleable.ControlsView_showTimeout
import pl.draribex.lib.redgalaxyplayer.R.styleable.ControlsView_skipIntroText
import pl.draribex.lib.redgalaxyplayer.R.styleable.ControlsView_watchCreditsText

data class ControlsViewAttributes(
    val showTimeoutMs: Int,
    val skipIntroText: String,
    val watchCreditsText: String,
    @StringRes val nextEpisodeWithCountdownStringRes: Int,
    @ColorInt val adMarkerColor: Int,
    @ColorInt val playerAdMarkerColor: Int
) {
    class Factory(
        val defaultShowTimeout: Int,
        val skipIntroTextFallback: String,
        val watchCreditsFallback: String,
        @StringRes val nextEpisodeWithCountdownStringResFallback: Int,
        @ColorInt val adMarkerColorFallback: Int,
        @ColorInt val playerAdMarkerColorFallback: Int
    ) {
        fun createDefault() =
            ControlsViewAttributes(
                defaultShowTimeout,
                skipIntroTextFallback,
                watchCreditsFallback,
                nextEpisodeWithCountdownStringResFallback,
                adMarkerColorFallback,
                playerAdMarkerColorFallback
            )

        /**
         * Does not recycle attrs, so the TypedArray stays owned by the caller, who must recycle it
         * after this returns.
         */
        fun from(attrs: TypedArray): ControlsViewAttributes {
            val showTimeoutMs = attrs.getInt(ControlsView_showTimeout, defaultShowTimeout)
            // getString gives null for an unset attribute, so the elvis operator substitutes the
            // Factory fallback; the same pattern covers watchCreditsText below.
            val skipIntroText = attrs.getString(ControlsView_skipIntroText)
                ?: skipIntroTextFallback
            val watchCreditsText = attrs.getString(ControlsView_watchCreditsText)
                ?: watchCreditsFallback

            // The fallback here is the Factory value, like the other attributes.
            val nextEpisodeWithCountdownStringRes =
                attrs.getResourceId(
                    ControlsView_nextEpisodeWithCountDownText,
                    nextEpisodeWithCountdownStringResFallback
                )

            val adMarkerColor = attrs.getColor(ControlsView_adMarkerColor, adMarkerColorFallback)
            // The styleable ControlsView_playedAdMarkerColor feeds the field playerAdMarkerColor.
            val playerAdMarkerColor = attrs.getColor(
                ControlsView_playedAdMarkerColor,
                playerAdMarkerColorFallback
            )

            // Named arguments keep each value in its slot, since several fields share the Int type
            // and could be swapped silently by position.
            return ControlsViewAttributes(
                showTimeoutMs = showTimeoutMs,
                skipIntroText = skipIntroText,
                watchCreditsText = watchCreditsText,
                nextEpisodeWithCountdownStringRes = nextEpisodeWithCountdownStringRes,
                adMarkerColor = adMarkerColor,
                playerAdMarkerColor = playerAdMarkerColor
            )
        }
    }
}
