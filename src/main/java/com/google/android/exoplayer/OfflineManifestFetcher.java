/*
 * Loads a stored DASH manifest and its base URL from two files and parses them on an AsyncTask
 * worker thread, then reports back through onPostExecute on the main thread. The constructor calls
 * execute itself, so creating an instance starts the work, and each instance runs only once
 * because AsyncTask allows only one execute per instance. A non-null description goes to
 * onFinished, and a null one goes to onFailed with the stored exception.
 */
package com.google.android.exoplayer;

import android.os.AsyncTask;
import android.util.Log;

import com.google.android.exoplayer.dash.mpd.MediaPresentationDescription;
import com.google.android.exoplayer.dash.mpd.MediaPresentationDescriptionParser;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

/**
 * Reads a stored MPD and its base URL from files and parses them off the main thread. The subclass
 * receives the parsed result through onFinished, or the read or parse error through onFailed.
 */
abstract public class OfflineManifestFetcher extends AsyncTask<Void, Void, MediaPresentationDescription> {

    public final File mdpFile;
    public final File baseUrlFile;
    /**
     * Set only when reading or parsing throws an IOException, so it stays null on success.
     */
    private IOException error;

    public OfflineManifestFetcher(File mpdFile, File baseUrlFile) {
        this.baseUrlFile = baseUrlFile;
        this.mdpFile = mpdFile;
        log("parser start");
        execute();
    }

    @Override
    public MediaPresentationDescription doInBackground(Void... params) {
        byte[] mdpRaw = null;
        String baseUrl = null;
        try {
            log("read raw..");
            mdpRaw = FileUtils.readFileToByteArray(mdpFile);
            // The whole file content, including any trailing newline, becomes the base URL given
            // to the parser.
            baseUrl = FileUtils.readFileToString(baseUrlFile, "UTF-8");

            log("parse raw...");
            final MediaPresentationDescriptionParser parser = new MediaPresentationDescriptionParser(null);
            final MediaPresentationDescription description = parser.parse(baseUrl, new ByteArrayInputStream(mdpRaw));
            return description;
        } catch (IOException e) {
            e.printStackTrace();
            error = e;
        }
        // Returning null is the failure signal that onPostExecute uses to choose onFailed.
        return null;
    }

    @Override
    public void onPostExecute(MediaPresentationDescription mediaPresentationDescription) {
        log("success " + mediaPresentationDescription);
        // A null result means doInBackground caught an IOException, so error holds its cause.
        if (mediaPresentationDescription != null) {
            log("dynamic " + mediaPresentationDescription.dynamic);
            log("availabilityStartTime " + mediaPresentationDescription.availabilityStartTime);
            log("duration " + mediaPresentationDescription.duration);
            log("getPeriodCount " + mediaPresentationDescription.getPeriodCount());
            onFinished(mediaPresentationDescription);
        } else {
            onFailed(error);
        }

    }

    /**
     * Runs on the main thread with the parsed manifest, after its fields have been logged.
     */
    abstract public void onFinished(MediaPresentationDescription des);

    /**
     * Runs on the main thread with the exception caught during reading or parsing.
     */
    abstract public void onFailed(IOException e);

    public void log(String msg) {
        Log.i("OfflineParser", msg);
    }
}
