// Stand-in for ExoPlayer r1.5 (com.google.android.exoplayer), for building and running here: only the members the app calls.
package com.google.android.exoplayer.drm;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Only the Mapped variant is here. The library also has a Universal one, which gives the same data
 * for every scheme.
 */
public interface DrmInitData {
    SchemeInitData get(UUID schemeUuid);

    final class Mapped implements DrmInitData {
        private final Map<UUID, SchemeInitData> schemeData = new HashMap<>();

        @Override
        public SchemeInitData get(UUID schemeUuid) { return schemeData.get(schemeUuid); }

        public void put(UUID schemeUuid, SchemeInitData schemeInitData) { schemeData.put(schemeUuid, schemeInitData); }
    }

    final class SchemeInitData {
        public final String mimeType;
        public final byte[] data;

        public SchemeInitData(String mimeType, byte[] data) {
            this.mimeType = mimeType;
            this.data = data;
        }
    }
}
