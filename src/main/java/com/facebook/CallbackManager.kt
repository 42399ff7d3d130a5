/*
 * Declares a handler for activity results that returns a Boolean, a holder for the three result
 * arguments, and a factory returning CallbackManagerImpl.
 */
package com.facebook

import android.content.Intent
import com.facebook.internal.CallbackManagerImpl

interface CallbackManager {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean
    data class ActivityResultParameters(val requestCode: Int, val resultCode: Int, val data: Intent?) 

    object Factory {
        @JvmStatic
        fun create(): CallbackManager {
            return CallbackManagerImpl()
        }
    }
}
