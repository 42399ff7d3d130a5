// Stand-in for ExoPlayer r1.5 (com.google.android.exoplayer), for building and running here: only the members the app calls.
// Runs a loadable on its own thread and reports back on the looper of the thread that started it.
package com.google.android.exoplayer.upstream;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Loader {

    public interface Loadable {
        void cancelLoad();

        boolean isLoadCanceled();

        void load() throws IOException, InterruptedException;
    }

    public interface Callback {
        void onLoadCanceled(Loadable loadable);

        void onLoadCompleted(Loadable loadable);

        void onLoadError(Loadable loadable, IOException e);
    }

    private final ExecutorService executor;

    public Loader(String threadName) {
        executor = Executors.newSingleThreadExecutor(r -> new Thread(r, threadName));
    }

    public void startLoading(Loadable loadable, Callback callback) {
        startLoading(Looper.myLooper(), loadable, callback);
    }

    public void startLoading(Looper looper, Loadable loadable, Callback callback) {
        Handler handler = new Handler(looper);
        executor.execute(() -> {
            try {
                loadable.load();
                handler.post(() -> {
                    if (loadable.isLoadCanceled()) callback.onLoadCanceled(loadable);
                    else callback.onLoadCompleted(loadable);
                });
            } catch (IOException e) {
                handler.post(() -> callback.onLoadError(loadable, e));
            } catch (InterruptedException e) {
                handler.post(() -> callback.onLoadCanceled(loadable));
            }
        });
    }

    public void release() {
        executor.shutdown();
    }
}
