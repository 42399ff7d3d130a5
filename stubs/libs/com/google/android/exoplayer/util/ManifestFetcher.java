// Stand-in for ExoPlayer r1.5 (com.google.android.exoplayer), for building and running here: only the members the app calls.
// Loads the manifest from its URL once (singleLoad) or again on request; the fork lets others hand it
// a manifest (onSingleFetchCompleted).
package com.google.android.exoplayer.util;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer.upstream.Loader;
import com.google.android.exoplayer.upstream.UriDataSource;
import com.google.android.exoplayer.upstream.UriLoadable;

import java.io.IOException;

public class ManifestFetcher<T> {

    public interface EventListener {
        void onManifestRefreshStarted();

        void onManifestRefreshed();

        void onManifestError(IOException e);
    }

    public interface ManifestCallback<T> {
        void onSingleManifest(T manifest);

        void onSingleManifestError(IOException e);
    }

    private final String manifestUri;
    private final UriDataSource uriDataSource;
    private final UriLoadable.Parser<T> parser;
    private final EventListener eventListener;
    private T manifest;
    private long manifestLoadCompleteTimestamp;

    /**
     * eventHandler is ignored, so listener events run on the load's callback looper, where
     * ExoPlayer posts them to this handler.
     */
    public ManifestFetcher(String manifestUri, UriDataSource uriDataSource, UriLoadable.Parser<T> parser,
                           Handler eventHandler, EventListener eventListener) {
        this.manifestUri = manifestUri;
        this.uriDataSource = uriDataSource;
        this.parser = parser;
        this.eventListener = eventListener;
    }

    public T getManifest() { return manifest; }

    public long getManifestLoadCompleteTimestamp() { return manifestLoadCompleteTimestamp; }

    public void onSingleFetchCompleted(T result, long loadCompleteTimestamp) {
        manifest = result;
        manifestLoadCompleteTimestamp = loadCompleteTimestamp;
    }

    public void singleLoad(Looper callbackLooper, ManifestCallback<T> callback) {
        load(callbackLooper, new Loader.Callback() {
            @Override public void onLoadCanceled(Loader.Loadable loadable) { }

            @Override public void onLoadCompleted(Loader.Loadable loadable) {
                callback.onSingleManifest(manifest);
            }

            @Override public void onLoadError(Loader.Loadable loadable, IOException e) {
                callback.onSingleManifestError(e);
            }
        });
    }

    /**
     * Each call starts a new load even while one is running, where ExoPlayer's requestRefresh
     * starts none while a load is in progress.
     */
    public void requestRefresh() {
        if (eventListener != null) eventListener.onManifestRefreshStarted();
        load(Looper.myLooper(), new Loader.Callback() {
            @Override public void onLoadCanceled(Loader.Loadable loadable) { }

            @Override public void onLoadCompleted(Loader.Loadable loadable) {
                if (eventListener != null) eventListener.onManifestRefreshed();
            }

            @Override public void onLoadError(Loader.Loadable loadable, IOException e) {
                if (eventListener != null) eventListener.onManifestError(e);
            }
        });
    }

    private void load(Looper looper, Loader.Callback callback) {
        Loader loader = new Loader("manifestLoader");
        UriLoadable<T> loadable = new UriLoadable<>(manifestUri, uriDataSource, parser);
        loader.startLoading(looper, loadable, new Loader.Callback() {
            @Override public void onLoadCanceled(Loader.Loadable l) { loader.release(); callback.onLoadCanceled(l); }

            @Override public void onLoadCompleted(Loader.Loadable l) {
                loader.release();
                onSingleFetchCompleted(loadable.result, SystemClock.elapsedRealtime());
                callback.onLoadCompleted(l);
            }

            @Override public void onLoadError(Loader.Loadable l, IOException e) { loader.release(); callback.onLoadError(l, e); }
        });
    }
}
