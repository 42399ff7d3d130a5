/*
 * Forwards every open and read to an upstream DataSource and copies the bytes it returns into a
 * chunk file on disk. open opens upstream first, then finds the chunk file from the provider's
 * storage directory, the content ID and the subclass's prefix, and prepares an output stream at
 * the requested offset. read writes each upstream result into that stream, and close shuts both
 * and adds to a running total. readPosition is shared by all three methods and tracks the absolute
 * offset in the stream.
 */
package com.google.android.exoplayer;

import android.net.Uri;

import com.google.android.exoplayer.upstream.DataSource;
import com.google.android.exoplayer.upstream.DataSpec;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import pl.obvolor.recorder.ChunkStorageProvider;

import timber.log.Timber;

/**
 * Passes data through from the upstream source and writes a copy of it into a chunk file.
 */
public abstract class CacheDataSourceRecBase implements DataSource {
    public static final String TAG = "CacheDataSourceRec ";
    public final DataSource upstreamDataSource;
    public File file;
    public long totalCachedBytesRead;
    public FileOutputStream fos;
    /**
     * Absolute offset in the stream: starts at dataSpec.position and grows by each positive read.
     */
    public long readPosition;
    public Uri uri;
    public int flags;
    public String key;
    public final String contentId;
    public ChunkStorageProvider filesDir;

    public CacheDataSourceRecBase(DataSource upstreamDataSource, ChunkStorageProvider filesDir, String contentId) {
        this.contentId = contentId;
        this.upstreamDataSource = upstreamDataSource;
        this.filesDir = filesDir;
    }


    public void close() throws IOException {
        try {
            try {
                upstreamDataSource.close();
            } finally {
                // The chunk stream is closed in finally so it is released even if closing upstream
                // throws.
                if (fos != null) {
                    fos.close();
                }
            }
            log("closed, readPosition " + readPosition);
            // readPosition is absolute, so a session opened at 3000 that read 2000 bytes adds 5000
            // to the total, not 2000.
            totalCachedBytesRead += readPosition;
            log("total bytes passed " + totalCachedBytesRead);
            if (file != null)
                log("file contains " + file.length());
        } catch (IOException e) {
            throw e;
        }
    }

    public long open(DataSpec dataSpec) throws IOException {
        try {
            uri = dataSpec.uri;
            flags = dataSpec.flags;
            key = dataSpec.key;
            readPosition = dataSpec.position;
            long bytesRemaining = dataSpec.length;
            Timber.i(TAG + " open uri=" + uri + ", key=" + key + ", readPos=" + readPosition + ", bytesRem=" + bytesRemaining + ", ds.l=" + dataSpec.length);
            // The upstream request is rebuilt from the saved fields, so upstream sees the same
            // URI, position, length, key and flags.
            DataSpec dataSpec2 = new DataSpec(uri, readPosition, bytesRemaining, key, flags);
            long opened = upstreamDataSource.open(dataSpec2);
            file = ChunkNameUtil.getChunkFile(filesDir.getChunkStorageDir(), contentId, getPrefix(), uri);
            // Parent directories are created so a chunk can be written under a storage directory
            // that does not exist yet.
            file.getParentFile().mkdirs();
            Timber.i(TAG + " open file " + file.getAbsolutePath());
            try {
                // An existing chunk is kept up to the open position and extended from there; a
                // chunk shorter than the position has a gap, so nothing is recorded.
                if (readPosition > 0 && file.length() < readPosition) {
                    fos = null;
                } else {
                    // Append mode plus truncate keeps exactly the first readPosition bytes: a
                    // 5000-byte chunk opened at 3000 is cut to 3000 and new data continues there;
                    // at position 0 the file is rewritten from the start.
                    fos = new FileOutputStream(file, readPosition > 0);
                    fos.getChannel().truncate(readPosition);
                }
            } catch (IOException e) {
                // A failure here is only logged, so open still returns the upstream length and
                // reads still pass through.
                e.printStackTrace();
                Timber.i(TAG + " open offline file FAILED, exists= " + file.exists() + " " + file.getAbsolutePath());
            }
            log("open returned " + opened);
            return opened;
        } catch (IOException e) {
            throw e;
        }
    }

    public int read(byte[] buffer, int offset, int max) throws IOException {
        try {
            log("read offset=" + offset + ", max=" + max);
            int read = upstreamDataSource.read(buffer, offset, max);
            // Math.max keeps an end-of-input -1 from moving the position backwards.
            readPosition += Math.max(read, 0);
            if (read > 0 && fos != null) {
                fos.write(buffer, offset, read);
            }
            log("read from extern " + read + ", readPosition " + readPosition);
            return read;
        } catch (IOException e) {
            throw e;
        }
    }

    public final void log(String msg) {
    }

    public abstract String getPrefix();

}
