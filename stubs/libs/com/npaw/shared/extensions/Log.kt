// Stand-in for the NPAW (Youbora) Android SDK 7, for building and running here: only the members the SDK files in the tree call.
package com.npaw.shared.extensions

object Log {
    class Category(private val tag: String) {
        fun debug(message: String) {
            android.util.Log.d(tag, message)
        }

        fun verbose(message: String) {
            android.util.Log.v(tag, message)
        }
    }
}
