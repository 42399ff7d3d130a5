// Stand-in for ExoPlayer r1.5 (com.google.android.exoplayer), for building and running here: only the members the app calls.
package com.google.android.exoplayer.upstream;

import java.io.IOException;

public final class FileDataSource {
    public static class FileDataSourceException extends IOException {
        public FileDataSourceException(IOException cause) { super(cause); }
    }
}
