/*
 * Wraps one peer connection, frames outgoing payloads and tracks which segment ids the remote peer
 * has announced. Every send builds a four-byte header and puts the payload after it in one buffer.
 * The header holds the data type, an optional two-byte data source id and the local protocol
 * version. Segment ids live in a synchronized set: addSegment grows it and trims it to a cap,
 * while setRemoteKeys and resetRemoteKeys replace it. Counters and lastSegmentMessage record
 * announcements and timeouts.
 */
package com.npaw.balancer.providers.p2p

import com.npaw.balancer.models.p2p.DataSourceId
import com.npaw.balancer.models.p2p.DataType
import com.npaw.balancer.utils.extensions.Log.balancer
import com.npaw.p2p.webrtc.PeerConnection
import com.npaw.shared.extensions.Log
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.util.Collections
import java.util.HashSet
import java.util.LinkedHashSet

open class PeerManager(
    private val peer: PeerConnection
) {
    val peerId: String?
        get() = peer.getId()

    var segmentMessages: Long = 0L
    var timedOutSegments: Long = 0L
    private val currentProtocolVersion: Byte = 1
    var peerProtocolVersion: Byte = 1
    private var segmentIdsSet: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet<String>())
    var lastSegmentMessage = System.currentTimeMillis()

    // Prefix layout: type, two data id bytes, protocol version
    private fun createPrefix(type: DataType, id: DataSourceId? = null): ByteArray =
        ByteArray(4).apply {
            this[0] = type.byteValue()
            // Without an id, bytes 1 and 2 stay zero, as in bandwidth tests and messages.
            if (id != null) {
                this[1] = id.toByteArray()[0]
                this[2] = id.toByteArray()[1]
            }
            this[3] = currentProtocolVersion
        }

    private fun send(prefix: ByteArray, data: ByteArray, reliable: Boolean) {
        require(prefix.count() == 4) { "prefix has a fixed size of 4" }
        val message = ByteBuffer
            .allocate(prefix.count() + data.count())
            .put(prefix)
            .put(data)

        // Rewinds after the puts so that peer.send reads from the start of the buffer and not from
        // its end.
        message.position(0)

        peer.send(message, reliable)
    }

    fun sendBandwidthTest(randomData: ByteArray) {
        send(createPrefix(DataType.BANDWIDTH_TEST), randomData, reliable = true)
    }

    fun sendMessage(message: String) {
        // Text messages to a disconnected peer are dropped silently, and those that are sent go
        // unreliably, unlike data and bandwidth tests.
        if (peer.isConnected()) {
            val prefix = createPrefix(DataType.MESSAGE)
            val data = message.toByteArray(Charset.defaultCharset())
            send(prefix, data, reliable = false)
            Log.balancer.debug("PeerMessage: $peerId - sent: $message")
        }
    }

    fun sendData(id: DataSourceId, data: ByteArray) {
        send(createPrefix(DataType.DATA, id), data, reliable = true)
    }

    fun addSegment(segmentId: String, maxAllowedSegmentCache: Int) {
        segmentMessages++
        lastSegmentMessage = System.currentTimeMillis()
        val ids = segmentIdsSet
        ids.add(segmentId)
        // The set is locked while it is iterated, because the synchronized wrapper does not guard
        // iteration. With the insertion-ordered set, the oldest ids go first: a cap of 2 and ids
        // a, b, c leave b and c.
        synchronized(ids) {
            if (ids.size > maxAllowedSegmentCache) {
                val iterator = ids.iterator()
                while (iterator.hasNext() && ids.size > maxAllowedSegmentCache) {
                    iterator.next()
                    iterator.remove()
                }
            }
        }
    }

    fun closeConnection() {
        Log.balancer.debug("PeerManager: closeConnection() from banning $peerId")
        resetRemoteKeys()
        peer.close()
    }

    fun setRemoteKeys(segmentIds: Set<String>) {
        segmentMessages++
        lastSegmentMessage = System.currentTimeMillis()
        // Wraps the caller's set without copying it, so later changes the caller makes to that set
        // show here, and trimming follows that set's order.
        segmentIdsSet = Collections.synchronizedSet(segmentIds)
    }

    fun addTimeout() {
        timedOutSegments++
    }

    fun hasSegment(segmentId: String): Boolean {
        return segmentIdsSet.contains(segmentId)
    }

    fun resetRemoteKeys() {
        segmentIdsSet = Collections.synchronizedSet(HashSet())
    }

    fun segmentIdsSize(): Int {
        return segmentIdsSet.size
    }
}
