package pl.obvolor.recorder;

import java.io.File;

/**
 * Provides method for resolving storage on device to stored content.
 */
public interface ChunkStorageProvider {

    /**
     * Resolves storage on device to stored content.
     */
    File getChunkStorageDir();
}
