// Stand-in for ExoPlayer r1.5 (com.google.android.exoplayer), for building and running here: only the members the app calls.
package com.google.android.exoplayer;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.util.Pair;

public final class MediaCodecUtil {

    public static class DecoderQueryException extends Exception {
    }

    // The first decoder of the device's codec list for the mime type: its name and capabilities.
    public static Pair<String, MediaCodecInfo.CodecCapabilities> getMediaCodecInfo(String mimeType, boolean secure)
            throws DecoderQueryException {
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos()) {
            if (info.isEncoder()) continue;
            for (String type : info.getSupportedTypes()) {
                if (type.equalsIgnoreCase(mimeType)) {
                    return Pair.create(info.getName(), info.getCapabilitiesForType(type));
                }
            }
        }
        return null;
    }
}
