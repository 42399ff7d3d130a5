/*
 * Builds a Widevine license URL that asks for a persistent license, optionally with a duration,
 * and hands it to the parent callback. It can also write a received key set id to a file. The URL
 * is rewritten before the superclass constructor runs: makeRequestPersistent adds the query
 * parameters, and logDrmUrl logs the result and returns it unchanged. getHeaders exposes a map
 * that starts empty and stays mutable.
 */
package com.google.android.exoplayer;

import android.annotation.TargetApi;
import android.media.MediaDrm;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.io.FileUtils;

import pl.obvolor.player.players.exo.WidevineDrmCallback;

import timber.log.Timber;

@TargetApi(18)
public class WidevineStoringDrmCallback
        extends WidevineDrmCallback {

    public static final char[] hexArray = "0123456789ABCDEF".toCharArray();
    public final Map<String, List<String>> headers = new HashMap<String, List<String>>();
    public final File destFile;

    public WidevineStoringDrmCallback(String defaultUrl, String requestExtraData,
                                      Long licenseTimout, File destFile) {

        super(logDrmUrl(makeRequestPersistent(defaultUrl, licenseTimout)),
                requestExtraData);

        this.destFile = destFile;

    }

    public static String logDrmUrl(String drmUrl) {
        Timber.i("FINAL DRM URL: " + drmUrl);
        return drmUrl;
    }

    /**
     * These keys are not final, so reassigning either one changes the query keys used by every
     * later call.
     */
    public static String PERSISTENT_PARAM_KEY = "persist";
    public static String LICENSE_TIMEOUT_PARAM_KEY = "duration";
    public static final String PERSISTENT_PARAM_VAL = "true";

    // Adds the persistence flag (and the license duration, if given) unless the URL already asks for persistence.
    public static String makeRequestPersistent(String defaultUrl, Long licenseTimeout) {
        final Uri srcUri = Uri.parse(defaultUrl);
        // getQueryParameter gives null for an absent key and "" for a key with no value, and both
        // count as empty here. For example, a URL with no query and a timeout of 3600 gains
        // ?persist=true&duration=3600.
        if(!TextUtils.isEmpty(srcUri.getQueryParameter(PERSISTENT_PARAM_KEY))) {
            return defaultUrl;
        } else {
            Uri.Builder builder = srcUri
                    .buildUpon()
                    .appendQueryParameter(PERSISTENT_PARAM_KEY,
                            PERSISTENT_PARAM_VAL);

            if(licenseTimeout != null) {
                // The timeout is appended as Long's decimal text, with no unit conversion.
                builder = builder.appendQueryParameter(LICENSE_TIMEOUT_PARAM_KEY, "" + licenseTimeout);
            }

            return builder.build().toString();
        }
    }

    public String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for ( int j = 0; j < bytes.length; j++ ) {
            // Masking with 0xFF maps negative bytes into 0 to 255, so byte -1 becomes index 255
            // and prints as FF rather than indexing out of range.
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    public void storeKeySetId(byte[] keySetId) {
        Timber.i("DRMBD< " + bytesToHex(keySetId));
        Timber.i("saving received key response");
        try {
            // Any existing destFile is overwritten. A write failure is logged as an error, and
            // "key saved" is not logged.
            FileUtils.writeByteArrayToFile(destFile, keySetId);
        } catch (IOException e) {
            Timber.e(e, "saving key set id to " + destFile + " failed");
            return;
        }
        Timber.i("key saved");
    }

    @Override
    public byte[] executeKeyRequest(UUID uuid, MediaDrm.KeyRequest request) throws IOException {
        // Adds nothing to the parent's request handling.
        return super.executeKeyRequest(uuid, request);
    }

    @Override
    public Map<String, List<String>> getHeaders() {
        // Returns the live map, so callers can add entries to it.
        return headers;
    }

}
