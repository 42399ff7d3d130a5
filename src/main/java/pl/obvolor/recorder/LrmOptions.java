/*
 * Configuration built only through Builder. builder(context) creates the options with the app's
 * files dir as the only storage entry. Each setter writes directly into that single instance, and
 * build returns it. After that the getters read the values.
 */
package pl.obvolor.recorder;

import android.content.Context;

import java.io.File;

/**
 * Options of the record manager. Storage holds the storage dirs: the first keeps each item's
 * metadata, and chunks go to the roomiest one (or the second, when external storage is forced).
 */
public class LrmOptions {

    private final Context context;
    private boolean debug;
    private File[] storage;
    private boolean forceExternal;
    private boolean dontRemoveOnUnrecoverableError;

    private LrmOptions(Context context) {
        this.context = context;
        // This default applies only when storage() is never called.
        this.storage = new File[]{context.getFilesDir()};
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public Context getContext() {
        return context;
    }

    public boolean hasDebug() {
        return debug;
    }

    public File[] getStorage() {
        return storage;
    }

    public boolean getForceExternal() {
        return forceExternal;
    }

    public boolean getDontRemoveOnUnrecoverableError() {
        return dontRemoveOnUnrecoverableError;
    }

    public static class Builder {

        /**
         * build returns this same object, so setter calls made after build still change options
         * that have already been handed out.
         */
        private final LrmOptions options;

        private Builder(Context context) {
            options = new LrmOptions(context);
        }

        public Builder debug(boolean debug) {
            options.debug = debug;
            return this;
        }

        public Builder storage(File[] storage) {
            // The array is stored exactly as given; null is accepted.
            options.storage = storage;
            return this;
        }

        public Builder forceExternal(boolean forceExternal) {
            options.forceExternal = forceExternal;
            return this;
        }

        public LrmOptions build() {
            return options;
        }
    }
}
