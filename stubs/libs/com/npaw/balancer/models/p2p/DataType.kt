// Stand-in for the NPAW (Youbora) Android SDK 7, for building and running here: only the members the SDK files in the tree call.
package com.npaw.balancer.models.p2p

enum class DataType {
    MESSAGE, DATA, BANDWIDTH_TEST;

    fun byteValue(): Byte = ordinal.toByte()
}
