// Stand-in for the NPAW (Youbora) Android SDK 7, for building and running here: only the members the SDK files in the tree call.
package com.npaw.core.util

import org.json.JSONObject

object StringUtil {
    @JvmStatic
    fun toString(map: Map<String, *>): String = JSONObject(map).toString()

    // "1280x720@2.5Mbps"
    @JvmStatic
    fun rendition(height: Int, width: Int, bitrate: Int): String =
        "x@" + String.format(java.util.Locale.US, "%.1fMbps", bitrate / 1_000_000.0)
}
