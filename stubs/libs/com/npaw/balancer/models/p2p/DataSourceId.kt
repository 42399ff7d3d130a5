// Stand-in for the NPAW (Youbora) Android SDK 7, for building and running here: only the members the SDK files in the tree call.
package com.npaw.balancer.models.p2p

// A two-byte id of a data source.
class DataSourceId(private val value: Short) {
    fun toByteArray(): ByteArray = byteArrayOf((value.toInt() shr 8).toByte(), value.toByte())
}
