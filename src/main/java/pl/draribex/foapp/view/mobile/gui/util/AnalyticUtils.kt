/*
 * Formats a bit rate as megabits per second, e.g. 2500000 as "2.50 Mbps", and a size as "WxH",
 * returning null when any input is not positive.
 */
package pl.draribex.foapp.view.mobile.gui.util

object AnalyticUtils {

    fun getStreamQuality(bitRate: Int) =
        if (bitRate > 0) String.format("%.2f Mbps", bitRate / 1_000_000.0f) else null

    fun getResolutionString(width: Int, height: Int) =
        if (width > 0 && height > 0) "${width}x${height}" else null

}
