// Stand-in for ExoPlayer r1.5 (com.google.android.exoplayer), for building and running here: only the members the app calls.
package com.google.android.exoplayer.upstream;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens the source at url, parses its bytes into result, then closes it; unlike ExoPlayer, the
 * parser gets url itself, not the URI after redirects.
 */
public final class UriLoadable<T> implements Loader.Loadable {

    public interface Parser<T> {
        T parse(String connectionUrl, InputStream inputStream) throws IOException;
    }

    public final String url;
    private final UriDataSource dataSource;
    private final Parser<T> parser;
    public volatile T result;
    private volatile boolean loadCanceled;

    public UriLoadable(String url, UriDataSource dataSource, Parser<T> parser) {
        this.url = url;
        this.dataSource = dataSource;
        this.parser = parser;
    }

    @Override
    public void cancelLoad() { loadCanceled = true; }

    @Override
    public boolean isLoadCanceled() { return loadCanceled; }

    @Override
    public void load() throws IOException {
        dataSource.open(new DataSpec(Uri.parse(url), 0, -1, null, 0));
        try {
            result = parser.parse(url, new InputStream() {
                @Override
                public int read() throws IOException {
                    byte[] one = new byte[1];
                    int n = read(one, 0, 1);
                    return n <= 0 ? -1 : one[0] & 0xFF;
                }

                @Override
                public int read(byte[] b, int off, int len) throws IOException {
                    return dataSource.read(b, off, len);
                }
            });
        } finally {
            dataSource.close();
        }
    }
}
