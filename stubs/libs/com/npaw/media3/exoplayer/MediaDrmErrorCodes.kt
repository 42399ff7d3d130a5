// Stand-in for the NPAW (Youbora) Android SDK 7, for building and running here: only the members the SDK files in the tree call.
package com.npaw.media3.exoplayer

import android.media.MediaCodec.CryptoException

// The crypto error codes, named as the platform names them.
enum class MediaDrmErrorCodes(val errorCode: Int) {
    ERROR_NO_KEY(CryptoException.ERROR_NO_KEY),
    ERROR_KEY_EXPIRED(CryptoException.ERROR_KEY_EXPIRED),
    ERROR_RESOURCE_BUSY(CryptoException.ERROR_RESOURCE_BUSY),
    ERROR_INSUFFICIENT_OUTPUT_PROTECTION(CryptoException.ERROR_INSUFFICIENT_OUTPUT_PROTECTION),
    ERROR_SESSION_NOT_OPENED(CryptoException.ERROR_SESSION_NOT_OPENED),
    ERROR_UNSUPPORTED_OPERATION(CryptoException.ERROR_UNSUPPORTED_OPERATION),
}
