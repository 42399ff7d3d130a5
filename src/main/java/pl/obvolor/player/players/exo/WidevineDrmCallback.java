/*
 * Answers DRM key requests by posting the request bytes over HTTP and returning the response body
 * as the key response. executeKeyRequest builds the URL from contentId, adds videoSessionId as a
 * query parameter when there is one, and sends the licence server headers that ObvoLorPlayer
 * supplies. executePost performs the exchange and, when it succeeds, replaces responseHeaders with
 * the header fields of the response. Subclasses can call executePost with a different URL or set
 * of headers.
 */
package pl.obvolor.player.players.exo;

import android.annotation.TargetApi;
import android.media.MediaDrm;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.exoplayer.drm.MediaDrmCallback;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.io.IOUtils;

import pl.obvolor.player.ObvoLorPlayer;

/**
 * Posts Widevine key requests to the licence URL (the file's content id), with the video session id
 * as a parameter. The last response's headers are kept for getHeaders.
 */
@TargetApi(18)
public class WidevineDrmCallback implements MediaDrmCallback {

    public final String contentId;
    public final String videoSessionId;
    public Map<String, List<String>> responseHeaders = new HashMap<>();

    public WidevineDrmCallback(String contentId, String videoSessionId) {
        this.contentId = contentId;
        this.videoSessionId = videoSessionId;
    }

    /**
     * False when contentId is null or empty.
     */
    public boolean isContentId() {
        return !TextUtils.isEmpty(contentId);
    }

    @Override
    public byte[] executeKeyRequest(UUID uuid, MediaDrm.KeyRequest request) throws IOException {
        String url = contentId;
        if (videoSessionId != null) {
            // Uri.Builder encodes the value, so a session id of a b is sent as a%20b. Any query
            // already present in contentId is kept.
            url = Uri.parse(url).buildUpon().appendQueryParameter("videoSessionId", videoSessionId).build().toString();
        }
        return executePost(url, request.getData(), ObvoLorPlayer.getLicenceServerHeaders());
    }

    public byte[] executePost(String url, byte[] data, Map<String, String> requestHeaders) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            // Caller headers are set after Content-Type, so a header named Content-Type replaces
            // the default. Null headers are skipped.
            if (requestHeaders != null) {
                for (Map.Entry<String, String> header : requestHeaders.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            // The request body is written and its stream closed before the response is read.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(data);
            }
            // getInputStream throws on an error status, so in that case responseHeaders keeps the
            // previous exchange's headers.
            try (InputStream in = connection.getInputStream()) {
                responseHeaders = connection.getHeaderFields();
                return IOUtils.toByteArray(in);
            }
        } finally {
            // Runs after success and after any exception alike.
            connection.disconnect();
        }
    }

    public Map<String, List<String>> getHeaders() {
        return responseHeaders;
    }
}
