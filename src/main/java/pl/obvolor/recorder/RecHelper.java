package pl.obvolor.recorder;

import android.os.Looper;

public class RecHelper {

    /**
     * The record manager's state is kept on the UI thread only; any other thread is a caller's
     * mistake.
     */
    public static void supposeUiThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new LrmException("must be called on the UI thread, not " + Thread.currentThread());
        }
    }
}
