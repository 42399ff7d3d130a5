// Stand-in for ExoPlayer r1.5 (com.google.android.exoplayer), for building and running here: only the members the app calls.
// A plain session manager: no device DRM here, so it keeps its properties (a software "L3" device)
// and the init data it was opened with, and requests no licence.
package com.google.android.exoplayer.drm;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class StreamingDrmSessionManager implements DrmSessionManager {
    public static final UUID WIDEVINE_UUID = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);

    public interface EventListener {
        void onDrmKeysLoaded();

        void onDrmSessionManagerError(Exception e);
    }

    public interface OnKeyAddedListener {
        void keyAdded(byte[] keySetId);
    }

    private final Map<String, String> properties = new HashMap<>();
    public DrmInitData drmInitData;

    private StreamingDrmSessionManager() {
        properties.put("securityLevel", "L3");
    }

    public static StreamingDrmSessionManager newWidevineInstance(Looper playbackLooper, MediaDrmCallback callback,
            HashMap<String, String> optionalKeyRequestParameters, Handler eventHandler, EventListener eventListener)
            throws UnsupportedDrmException {
        return new StreamingDrmSessionManager();
    }

    // The fork's offline variant, which tells onKeyAdded of the key set it stored.
    public static StreamingDrmSessionManager newLocalWidevineInstance(Looper playbackLooper, MediaDrmCallback callback,
            HashMap<String, String> optionalKeyRequestParameters, Handler eventHandler, EventListener eventListener,
            OnKeyAddedListener onKeyAdded) throws UnsupportedDrmException {
        return new StreamingDrmSessionManager();
    }

    public final String getPropertyString(String key) { return properties.get(key); }

    public final void setPropertyString(String key, String value) { properties.put(key, value); }

    @Override
    public void open(DrmInitData drmInitData) { this.drmInitData = drmInitData; }

    @Override
    public void close() { drmInitData = null; }
}
