// Stand-in for ExoPlayer r1.5 (com.google.android.exoplayer), for building and running here: only the members the app calls.
// Reads http(s), file and other URL schemes through URLConnection, from the spec's position.
package com.google.android.exoplayer.upstream;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public final class DefaultUriDataSource implements UriDataSource {
    private final String userAgent;
    private InputStream stream;

    public DefaultUriDataSource(Context context, String userAgent) {
        this.userAgent = userAgent;
    }

    public DefaultUriDataSource(Context context, TransferListener listener, String userAgent,
                                boolean allowCrossProtocolRedirects) {
        // Listener and redirect flag are ignored here, unlike ExoPlayer.
        this.userAgent = userAgent;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        URLConnection connection = new URL(dataSpec.uri.toString()).openConnection();
        connection.setRequestProperty("User-Agent", userAgent);
        // File URLs ignore this header, so they read from byte zero; ExoPlayer's file source seeks
        // to the position.
        if (dataSpec.position != 0 || dataSpec.length != -1) {
            connection.setRequestProperty("Range", "bytes=" + dataSpec.position + "-"
                    + (dataSpec.length == -1 ? "" : dataSpec.position + dataSpec.length - 1));
        }
        stream = connection.getInputStream();
        long length = connection.getContentLengthLong();
        return dataSpec.length != -1 ? dataSpec.length : length;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        return stream.read(buffer, offset, readLength);
    }

    @Override
    public void close() throws IOException {
        if (stream != null) {
            stream.close();
            stream = null;
        }
    }
}
