// Stand-in for the NPAW (Youbora) Android SDK 7, for building and running here: only the members the SDK files in the tree call.
package com.npaw.analytics.utils

object Log {
    private val category = com.npaw.shared.extensions.Log.Category("NpawAnalytics")

    val com.npaw.shared.extensions.Log.analytics: com.npaw.shared.extensions.Log.Category
        get() = category
}
