// Stand-in for the NPAW (Youbora) Android SDK 7, for building and running here: only the members the SDK files in the tree call.
package com.npaw.analytics.video.player

interface PlayerInfo {
    val adResource: String?
    val adapterVersion: String
    val audioCodec: String?
    val bitrate: Long
    val duration: Double?
    val droppedFrames: Int?
    val framesPerSecond: Double?
    val isLive: Boolean
    val latency: Double?
    val playRate: Double?
    val playerName: String?
    val playerVersion: String?
    val playhead: Double?
    val rendition: String?
    val resource: String?
    val throughput: Long
    val title: String?
    val videoCodec: String?
}
