/*
 * Plays back chunk files from local storage as an ExoPlayer DataSource. open finds the chunk for
 * the URI with ChunkNameUtil, from the directories, content ID and the subclass's postfix, opens
 * it read-only and seeks to the requested position. read then serves bytes until the rest of the
 * file is used up, and close releases the handle. The handle and the remaining count are shared
 * fields, so open must come before read, and a new open is needed after close.
 */
package com.google.android.exoplayer;

import com.google.android.exoplayer.upstream.DataSource;
import com.google.android.exoplayer.upstream.DataSpec;
import com.google.android.exoplayer.upstream.FileDataSource;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public abstract class CacheDataSourcePlayBase implements DataSource {
    public static final String TAG = "LocalPlayDataSource";
    public File[] filesDir;
    public String contentId;
    public RandomAccessFile file;
    public long bytesRemaining;
    public boolean opened;

    public CacheDataSourcePlayBase(File[] filesDir, String contentId) {
        this.filesDir = filesDir;
        this.contentId = contentId;
    }

    @Override
    public void close() throws FileDataSource.FileDataSourceException {
        if (file != null) {
            try {
                file.close();
            } catch (IOException e) {
                throw new FileDataSource.FileDataSourceException(e);
            } finally {
                // Cleared in finally so the handle is dropped even when closing it throws.
                file = null;
                if (opened) {
                    opened = false;
                }
            }
        }
    }

    @Override
    public long open(DataSpec dataSpec) throws FileDataSource.FileDataSourceException {
        try {
            File chunk = ChunkNameUtil.getChunkFile(filesDir, contentId, getPostfix(), dataSpec.uri);

            log("play dataSpec position=" + dataSpec.position + ", length=" + dataSpec.length);
            if (chunk != null) {
                log("open chunk, exists=" + chunk.exists() + ", size=" + chunk.length() + ", " + chunk.getAbsolutePath());
            } else {
                log("open chunk, null!");
            }
            file = new RandomAccessFile(chunk, "r");
            file.seek(dataSpec.position);
            // Only the file length bounds the range, not dataSpec.length: a 1000-byte chunk opened
            // at position 400 leaves 600 bytes, which is what open returns.
            bytesRemaining = file.length() - dataSpec.position;
        } catch (IOException e) {
            throw new FileDataSource.FileDataSourceException(e);
        }
        return bytesRemaining;
    }

    public abstract String getPostfix();


    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        log("read offset=" + offset + ", len=" + readLength + ", remaining=" + bytesRemaining);
        // Once the count reaches 0, end of input is reported with -1 without touching the file.
        if (bytesRemaining == 0) {
            // end of input
            return -1;
        } else {
            int read;
            // Capping at bytesRemaining means a 4096-byte request with 600 bytes left reads at
            // most 600.
            read = file.read(buffer, offset, (int) Math.min(bytesRemaining, readLength));
            log("bytes read=" + read);
            // A -1 from the file leaves the count unchanged and is passed straight to the caller.
            if (read > 0) {
                bytesRemaining -= read;
            }
            return read;
        }
    }

    public void log(String msg) {
    }
}
