// Stand-in for the NPAW (Youbora) Android SDK 7, for building and running here: only the members the SDK files in the tree call.
package com.npaw.p2p.webrtc

import java.nio.ByteBuffer

interface PeerConnection {
    fun getId(): String?

    fun isConnected(): Boolean

    fun send(message: ByteBuffer, reliable: Boolean)

    fun close()
}
