// Stand-in for the NPAW (Youbora) Android SDK 7, for building and running here: only the members the SDK files in the tree call.
package com.npaw.core.util

import android.content.Context

object Utils {
    @JvmStatic
    fun getApplicationName(context: Context): String? = context.applicationInfo.loadLabel(context.packageManager).toString()
}
