/*
 * Reads cached chunks through CacheDataSourcePlayBase using the postfix "t" for the chunk lookup;
 * the constructor only logs each storage directory given.
 */
package com.google.android.exoplayer;

import java.io.File;

import timber.log.Timber;

public class CacheDataSourcePlayText extends CacheDataSourcePlayBase {
    public CacheDataSourcePlayText(File[] filesDir, String contentId) {
        super(filesDir, contentId);
        for (File f : filesDir) {
            Timber.i("audio file storage " + f);
        }
    }

    @Override
    public String getPostfix() {
        return "t";
    }

}
