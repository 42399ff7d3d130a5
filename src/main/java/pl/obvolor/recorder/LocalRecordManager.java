/*
 * Keeps a registry of locally recorded streams. Item state is read mostly from files under the
 * first storage directory, plus in-memory maps of workers and pending removals. init scans storage
 * on a background Task and moves the manager from NotInit through Preparing to Operational, and
 * most public calls then require Operational. start, resume and resumeItem hand an item to a
 * LocalRecController kept in kids until onQuit removes it. removeItem deletes an item's
 * directories on a background thread and posts the outcome back to the main looper, and state
 * changes are reported through the LrmCallback.
 */
package pl.obvolor.recorder;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.util.Log;

import com.google.android.exoplayer.ChunkNameUtil;
import com.google.android.exoplayer.upstream.BandwidthMeter;
import com.google.android.exoplayer.upstream.DefaultBandwidthMeter;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.apache.commons.io.FileUtils;

public class LocalRecordManager {

    /**
     * Asserts the UI thread before handing out the single shared instance; the instance itself is
     * built when the class is initialized, not on this call.
     */
    public static LocalRecordManager getInstance() {
        RecHelper.supposeUiThread();
        return instance;
    }

    public LrmOptions options;
    public Context context;
    /**
     * Moves only forward: init sets Preparing and the init task's onFinished sets Operational;
     * nothing in this class sets NotInit again.
     */
    public LrmState state = LrmState.NotInit;

    public LrmState getState() {
        return state;
    }

    public static LocalRecordManager instance = new LocalRecordManager();

    /**
     * No-op callbacks, used until init installs the caller's.
     */
    public LrmCallback lrmCallback = new DefaultLrmCallback();

    /**
     * Handler() binds to the Looper of the thread running the constructor, which is the thread
     * that initializes the class through the static instance field; periodic info passes and
     * bandwidth samples are delivered there.
     */
    public final Handler handler = new Handler();

    public DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter(handler, new BandwidthMeter.EventListener() {
        @Override
        public void onBandwidthSample(int elapsedMs, long bytes, long bitrateEstimate) {
            // The estimate is in bits per second, so dividing by 8000 logs kilobytes per second;
            // for example 4,000,000 is logged as 500.
            log("current band " + bitrateEstimate / 8000);
        }
    });

    /**
     * Guard for public calls: throws while state is NotInit or Preparing, so getItemState and
     * everything built on it cannot run before the init scan finishes.
     */
    public final void validOperational() {
        if (state != LrmState.Operational) {
            throw new LrmException("LRM not ready yet");
        }
    }

    public Context getContext() {
        return context;
    }

    public File getManifestFile(String contentId) {
        return ChunkNameUtil.getManifestFile(getStorageDir(), contentId);
    }

    public String getItemContentId(int index) {
        return getContentIdAtStorageIndex(index);
    }

    public long getItemDuration(String contentId) {
        // Reads the duration cached by init or onProgressChanged rather than the file; an id with
        // no itemStates entry makes get return null and this call throw NullPointerException.
        return itemStates.get(contentId).getDuration();
    }

    /**
     * With two or more storages the second is treated as external; with one, the only storage is
     * returned.
     */
    public File getExternalStorageDir() {
        if (options.getStorage().length > 1) {
            return options.getStorage()[1];
        }
        return options.getStorage()[0];
    }

    /**
     * Chooses where chunk data goes. Example: storages with 500 and 2000 MB free give the second.
     * getFreeSpace returns -1 for a storage it cannot write and only values above zero win, so if
     * none qualifies the first storage is used.
     */
    public File getChunkStorageDir() {
        if (options.getStorage().length > 1) {
            if (options.getForceExternal()) {
                log("external chunk storage forced");
                return options.getStorage()[1];
            }

            long bestSize = 0;
            File result = null;
            for (File s : options.getStorage()) {
                long s2 = getFreeSpace(s);
                if (s2 > bestSize) {
                    bestSize = s2;
                    result = s;
                }
            }
            if (result == null) return options.getStorage()[0];
            return result;

        } else {
            return options.getStorage()[0];
        }
    }

    /**
     * Manifest, DRM, flag, fatal and progress files are all resolved under the first storage, so
     * item identity and state depend on this directory alone even when chunks are placed
     * elsewhere.
     */
    public File getStorageDir() {
        return options.getStorage()[0];
    }

    public File getDrmFile(String contentId) {
        return ChunkNameUtil.getDrmFile(getStorageDir(), contentId);
    }

    public File getCompleteFlagFile(String contentId) {
        return ChunkNameUtil.getCompleteFlagFile(getStorageDir(), contentId);
    }

    public File getContentDir(String contentId) {
        return ChunkNameUtil.getBaseDir(getStorageDir(), contentId);
    }

    /**
     * Immutable holder for the id of an item whose state changed.
     */
    public class StateChanged {
        public final String contentId;

        public StateChanged(String contentId) {
            this.contentId = contentId;
        }
    }

    /**
     * The pass reads the state maps, so it runs on the UI thread once the task completes. The next
     * run is scheduled only after the pass finishes, so passes never overlap. The 2000 ms delay
     * counts from the end of the previous pass.
     */
    public final Runnable infoUpdater = new Runnable() {
        @Override
        public void run() {
            new Task() {
                @Override
                public void process() {
                }

                @Override
                public void onFinished() {
                    printStorageState();
                    if (periodicInfoActive) {
                        startPeriodicInfoUpdate();
                    }
                }
            };
        }
    };


    /**
     * Lets stopPeriodicInfoUpdate end a pass already running: removeCallbacks only drops a pending
     * post, so without this flag the running pass's onFinished would schedule the next one.
     */
    private volatile boolean periodicInfoActive;

    //all accessed in the same thread
    public final Map<String, LrmItemDetailedState> itemStates = new HashMap<>();
    /**
     * Ids whose directories are being deleted; getItemStateInt reports Removing for them while
     * their content directory still exists.
     */
    public final Set<String> pendingRemoves = new HashSet<>();
    /**
     * One LocalRecController per item being worked on; presence here is what makes an item read
     * Recording.
     */
    public final Map<String, LocalRecController> kids = new HashMap<>();

    /**
     * Performs DRM key restoration for restoreDrmKey, holding a reference back to this manager.
     */
    public final DrmRequester drmRequester = new DrmRequester(this);


    /**
     * Convenience overload that builds default options from the context.
     */
    public void init(Context context, LrmCallback lrmCallback) {
        init(LrmOptions.builder(context).build(), lrmCallback);
    }

    /**
     * Callable once: any state other than NotInit throws, so a second init, or one during
     * Preparing, fails. Listeners see Preparing immediately and Operational only after the
     * background scan.
     */
    public void init(final LrmOptions options, LrmCallback lrmCallback) {
        if (state != LrmState.NotInit) {
            throw new LrmException("init already already called");
        }
        this.options = options;
        this.context = options.getContext();
        this.lrmCallback = lrmCallback;
        state = LrmState.Preparing;
        notifyStateChanged();

        new Task() {
            @Override
            public void process() {
                log("preparing...");

                // Walks every entry of the first storage directory; the bound is recomputed on
                // each iteration and each id is fetched by re-listing the directory.
                // getItemStateInt is used because getItemState would throw while the state is
                // still Preparing.
                for (int r = 0; r < countLocalVideos(); r++) {
                    String contentId = getContentIdAtStorageIndex(r);
                    RecState recState = getItemStateInt(contentId);
                    log("  local video (" + r + "): " + contentId + " " + recState);
                    if (recState == RecState.Partial || recState == RecState.Recording) {
                        log("     local video progress " + getPartialProgress(contentId));
                    }

                    LrmItemDetailedState ld = new LrmItemDetailedState();
                    itemStates.put(contentId, ld);
                    long duration = getItemDurationInt(contentId);
                    long audioProgress = ChunkNameUtil.getAudioProgress(getStorageDir(), contentId);
                    long videoProgress = ChunkNameUtil.getVideoProgress(getStorageDir(), contentId);
                    // Caches the weighted progress so getItemProgress need not read files; see
                    // getTotalProgress for the weighting.
                    ld.setProgress(getTotalProgress(audioProgress, videoProgress, duration));
                    ld.setDuration(duration);
                }

                log("done");
            }

            @Override
            public void onError() {
                // Runs on the UI thread from onPostExecute; the throw happens before onFinished is
                // called, so the state stays Preparing and Operational is never reached.
                throw new LrmException("unable to init", getException());
            }

            @Override
            public void onFinished() {
                // Reached only after a successful scan, because a failure throws in onError first.
                LocalRecordManager.this.state = LrmState.Operational;
                notifyStateChanged();
            }
        };
    }

    public long getDrmExpirationTime(String contentId) {
        long drmExpiration = ChunkNameUtil.getDrmExpiration(getStorageDir(), contentId);
        return drmExpiration;
    }

    public void notifyItemStateChanged(String contentId) {
        // Must run on the UI thread, and getItemState requires Operational, so this cannot be used
        // during init.
        RecHelper.supposeUiThread();
        RecState itemState = getItemState(contentId);
        lrmCallback.onItemStateChanged(contentId, itemState);
    }

    public final void notifyItemProgressChanged(String contentId) {
        lrmCallback.onItemProgressChanged(contentId);
    }

    public final void notifyStateChanged() {
        lrmCallback.onStateChanged(state);
    }


    public enum RecState {
        NotFound,
        Partial,
        Recording,
        Complete,
        Removing,
    }

    /**
     * Partial and Recording return the cached fraction, Complete returns 1, and NotFound or
     * Removing return -1.
     */
    public float getItemProgress(String contentId) {
        RecState itemState = getItemState(contentId);
        switch (itemState) {
            case Partial:
            case Recording:
                LrmItemDetailedState ld = itemStates.get(contentId);
                return ld.getProgress();
            case Complete:
                return 1.0f;
        }
        return -1;
    }


    /**
     * Rejects an item already being removed (throwing only in debug builds) or still recording,
     * which callers must stop and let leave kids first. Otherwise marks it pending so its state
     * reads Removing at once, then deletes on a background thread.
     */
    public void removeItem(final String contentId) {
        validOperational();
        final RecState state = getItemState(contentId);
        if (state == RecState.Removing) {
            log("already removing");
            if (isDebuggable()) {
                throw new RuntimeException("already removing " + contentId);
            }
            return;
        }
        if (state == RecState.Recording) {
            throw new RuntimeException("still recording " + contentId + ", must stop first");
        }

        // Added before the notify so the callback already sees Removing.
        pendingRemoves.add(contentId);
        notifyItemStateChanged(contentId);

        new AsyncTask<Void, Void, Void>() {
            @Override
            public Void doInBackground(Void... voids) {
                removeInBkg(contentId, options.getStorage());
                return null;
            }
        }.execute();
    }

    /**
     * Deletes the item's base directory on each storage in turn, since chunks may sit on any of
     * them. The first IOException ends the loop, leaving later storages untouched, and reports
     * failure. Either outcome is posted to the main looper because the handlers touch
     * pendingRemoves and callbacks.
     */
    public void removeInBkg(final String contentId, File[] storages) {
        log("starting bkg remove " + contentId);
        try {
            for (File storage : storages) {
                File baseDir = ChunkNameUtil.getBaseDir(storage, contentId);
                FileUtils.deleteDirectory(baseDir);
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    onRemoveSuccess(contentId);
                }
            });
        } catch (IOException e) {
            if (isDebuggable()) e.printStackTrace();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    onRemoveFailed(contentId);
                }
            });
        }
    }

    /**
     * Drops the pending mark so the item reverts to whatever its remaining files say, and reports
     * that state.
     */
    public void onRemoveFailed(String contentId) {
        RecHelper.supposeUiThread();
        log("dir remove failed: " + contentId);
        pendingRemoves.remove(contentId);
        notifyItemStateChanged(contentId);
    }

    /**
     * No state notification here: onItemRemoved announces the item is gone, and its state reads
     * NotFound once the directory on the first storage is deleted.
     */
    public void onRemoveSuccess(String contentId) {
        RecHelper.supposeUiThread();
        log("dir removed: " + contentId);
        pendingRemoves.remove(contentId);
        lrmCallback.onItemRemoved(contentId);
    }

    /**
     * Allocates a fresh id, registers an empty detailed state, announces the item and starts a
     * controller for it; the id is returned for later calls.
     */
    public String start(LrmItemOptions lrmItemOptions) {
        validOperational();
        Uri.parse(lrmItemOptions.getPlaylistUrl());
        String contentId = newContentId();
        LrmItemDetailedState ld = new LrmItemDetailedState();
        itemStates.put(contentId, ld);
        lrmCallback.onItemAdded(contentId);
        startRecording(contentId, lrmItemOptions);
        return contentId;
    }

    /**
     * Ids are the decimal string of a random long, so they may start with a minus sign; the loop
     * ends at the first one with no content directory on the first storage, and needs Operational
     * through getItemState.
     */
    public final String newContentId() {
        String contentId;
        // pick random ids until one is not taken on storage
        do {
            contentId = "" + new Random().nextLong();
        } while (getItemState(contentId) != RecState.NotFound);
        return contentId;
    }

    public void stopPeriodicInfoUpdate() {
        periodicInfoActive = false;
        handler.removeCallbacks(infoUpdater);
    }

    /**
     * Cancels any pending pass first, so repeated calls leave one pass queued, 2000 ms out.
     */
    public final void startPeriodicInfoUpdate() {
        RecHelper.supposeUiThread();
        stopPeriodicInfoUpdate();
        periodicInfoActive = true;
        handler.postDelayed(infoUpdater, 2000);
    }

    /**
     * Asks each recording worker to stop; pauseItem does not remove it from kids, so items keep
     * reading Recording until onQuit runs.
     */
    public void pause() {
        validOperational();
        for (String c : itemStates.keySet()) {
            if (getItemState(c) == RecState.Recording) {
                pauseItem(c);
            }
        }
    }

    /**
     * Does nothing while any item is Recording. Otherwise resumes only the first Partial item in
     * directory-listing order, so at most one recording restarts per call; Complete, Removing and
     * NotFound entries are skipped.
     */
    public void resume() {
        validOperational();
        if (isDownloadingAny()) {
            log("already working");
            return;
        }
        int localVideos = countLocalVideos();
        for (int r = 0; r < localVideos; r++) {
            String name = getContentIdAtStorageIndex(r);
            RecState state1 = getItemState(name);
            if (state1 == RecState.Partial) {
                resumeItem(name);
                return;
            }
        }
    }

    public void pauseItem(String contentId) {
        if (getItemState(contentId) == RecState.Recording) {
            log("pause: calling " + contentId + " to stop");
            kids.get(contentId).stop();
        } else {
            log("pause: not recording this item (" + contentId + "), cant stop");
        }
    }

    public void resumeItem(String contentId) {
        resumeRecording(contentId);
    }


    /**
     * Checks only ids present in itemStates, which init and start fill.
     */
    public boolean isDownloadingAny() {
        for (String contentId : itemStates.keySet()) {
            if (getItemState(contentId) == RecState.Recording) {
                return true;
            }
        }
        return false;
    }

    public RecState getItemState(String contentId) {
        validOperational();
        return getItemStateInt(contentId);
    }

    /**
     * The order of checks decides the state. A missing content directory wins, so once the
     * background delete succeeds the item reads NotFound even before pendingRemoves is cleared. A
     * pending removal hides the Complete flag, and the flag hides a worker. There is no
     * Operational check, so init can use this.
     */
    public final RecState getItemStateInt(String contentId) {
        File contentDir = getContentDir(contentId);
        if (!contentDir.exists()) {
            return RecState.NotFound;
        }
        if (pendingRemoves.contains(contentId)) {
            return RecState.Removing;
        }
        File completeFlagFile = getCompleteFlagFile(contentId);
        if (completeFlagFile.exists()) {
            return RecState.Complete;
        }
        boolean b = hasWorker(contentId);
        return b ? RecState.Recording : RecState.Partial;
    }

    public final boolean hasFatalError(String contentId) {
        return ChunkNameUtil.getFatalFile(getStorageDir(), contentId).exists();
    }

    public final boolean hasWorker(String contentId) {
        return kids.containsKey(contentId);
    }

    /**
     * Counts each entry of the first storage directory as one item; a failed listing (null) gives
     * 0.
     */
    public int countLocalVideos() {
        String[] list = getStorageDir().list();
        return list == null ? 0 : list.length;
    }

    /**
     * Free megabytes on the first storage, or -1 if it cannot be written.
     */
    public final long getInternalSpace() {
        return getFreeSpace(options.getStorage()[0]);
    }

    /**
     * Each progress is divided by 1000, then by the duration, and audio weighs 20% against video's
     * 80%. Example: duration 100, video 50000 and audio 100000 give 0.5 and 1.0, so 0.2 + 0.4 =
     * 0.6. Float division means a zero duration yields Infinity or NaN rather than an exception.
     */
    public final float getTotalProgress(long audioProgress, long videoProgress, long totalDuration) {
        float videoProg = (float) videoProgress / 1000 / totalDuration;
        float audioProg = (float) audioProgress / 1000 / totalDuration;
        return audioProg * 0.2f + videoProg * 0.8f;
    }

    /**
     * Re-lists the directory on every call, so an index only stays meaningful while entries are
     * not added or removed; an index past the end throws ArrayIndexOutOfBoundsException, and a
     * failed listing throws NullPointerException.
     */
    public final String getContentIdAtStorageIndex(int r) {
        return getStorageDir().listFiles()[r].getName();
    }

    /**
     * Uses getItemState, so this needs the Operational state.
     */
    public final void printStorageState() {
        log("local videos: " + countLocalVideos());
        for (int r = 0; r < countLocalVideos(); r++) {
            String name = getContentIdAtStorageIndex(r);
            RecState state = getItemState(name);
            log("  local video (" + r + "): " + name + " " + state);
            if (state == RecState.Partial || state == RecState.Recording) {
                String partialProgress = getPartialProgress(name);
                log("     local video progress " + partialProgress);
            }
        }
    }

    /**
     * Builds a log line of per-track and total percentages; the total is printed unformatted, for
     * example 60.0 for a 0.6 fraction.
     */
    public final String getPartialProgress(String name) {
        long duration = getItemDurationInt(name);
        long audio = ChunkNameUtil.getAudioProgress(getStorageDir(), name);
        long video = ChunkNameUtil.getVideoProgress(getStorageDir(), name);
        return "audio " + formatProgress(audio, duration) +
                ", video " + formatProgress(video, duration) +
                ", total " + (100 * getTotalProgress(audio, video, duration));
    }

    /**
     * Truncates to one decimal place. Example: count 123456 and duration 200 give 123.456 / 200 =
     * 0.61728, times 1000 is 617.28, cast to 617, divided by 10 is 61.7, so "61.7 %". A
     * non-positive duration or negative count returns "una".
     */
    public final String formatProgress(long count, long duration) {
        if (duration > 0 && count >= 0) {
            return ((int) (((double) count) / 1000 / duration * 1000)) / 10.0f + " %";
        } else {
            return "una";
        }
    }

    public final long getItemDurationInt(String contentId) {
        return ChunkNameUtil.getDuration(getStorageDir(), contentId);
    }

    /**
     * Same computation as the init scan, read fresh from files; onProgressChanged stores its
     * result.
     */
    public final float estimateItemProgress(String contentId) {
        long duration = ChunkNameUtil.getDuration(getStorageDir(), contentId);
        long audioProgress = ChunkNameUtil.getAudioProgress(getStorageDir(), contentId);
        long videoProgress = ChunkNameUtil.getVideoProgress(getStorageDir(), contentId);
        return getTotalProgress(audioProgress, videoProgress, duration);
    }

    // free space in MB, -1 when the storage is not writable
    public final long getFreeSpace(File storage) {
        try {
            // Creating and deleting a probe file checks that the directory is writable; any
            // failure jumps to the catch and yields -1. A leftover probe is only deleted, without
            // a fresh create.
            File fakeFile = new File(storage, "sizeTest");
            if (fakeFile.exists()) {
                if (!fakeFile.delete()) throw new IOException("failed to delete " + fakeFile);
            } else {
                if (!fakeFile.createNewFile()) throw new IOException("failed to create " + fakeFile);
                if (!fakeFile.delete()) throw new IOException("failed to delete (2) " + fakeFile);
            }
            StatFs statFs = new StatFs(storage.getPath());
            long bSize = statFs.getBlockSize();
            long bAvailable = statFs.getAvailableBlocks();
            // BigInteger keeps the block product from overflowing before the division into MiB.
            // Example: 262144 blocks of 4096 bytes is 1 GiB, giving 1024.
            long answer = BigInteger.valueOf(bAvailable).multiply(BigInteger.valueOf(bSize)).divide(BigInteger.valueOf(1024 * 1024)).longValue();
            return answer;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Like startRecording but without item options, for items already on storage. The controller
     * enters kids before the notify, so listeners already see Recording, and before start, so
     * hasWorker rejects a second worker.
     */
    public final void resumeRecording(String contentId) {
        if (hasWorker(contentId)) {
            throw new RuntimeException("already working on " + contentId);
        }

        final LocalRecController controller = new LocalRecController(this);
        kids.put(contentId, controller);
        notifyItemStateChanged(contentId);
        controller.start(contentId);
    }

    /**
     * Used by start for a new id; kids is updated before notify and start for the same reasons as
     * in resumeRecording.
     */
    public final void startRecording(String contentId, LrmItemOptions lrmItemOptions) {
        log("starting " + contentId);
        if (hasWorker(contentId)) {
            throw new RuntimeException("already working on " + contentId);
        }

        final LocalRecController controller = new LocalRecController(this);
        kids.put(contentId, controller);
        notifyItemStateChanged(contentId);
        controller.start(contentId, lrmItemOptions);
    }


    public static String LICENSE_EXPIRATION_HEADER = "Expiration-Timestamp";

    /**
     * Keeps the stored DRM expiration in step with the license response: a missing header or empty
     * value list deletes the expiration file, otherwise the first value is parsed as a long and
     * saved. Lookup uses the exact key, so a header in another letter case counts as missing. A
     * non-numeric value only prints a stack trace and leaves any earlier file in place.
     */
    public void storeHeaders(String contentId, Map<String, List<String>> responseHeaders) {
        if (!responseHeaders.containsKey(LICENSE_EXPIRATION_HEADER) || responseHeaders.get(LICENSE_EXPIRATION_HEADER).isEmpty()) {
            //not found
            ChunkNameUtil.getDrmExpirationFile(getStorageDir(), contentId).delete();
        } else {
            String expirationString = responseHeaders.get(LICENSE_EXPIRATION_HEADER).get(0);
            try {
                long expirationTimestamp = Long.parseLong(expirationString);
                ChunkNameUtil.setDrmExpiration(getStorageDir(), contentId, expirationTimestamp);
            } catch (NumberFormatException nfe) {
                nfe.printStackTrace();
            }
        }
    }

    /**
     * Background job that starts itself: the constructor must run on the UI thread and calls
     * execute, so creating an anonymous subclass is enough to run it, and each instance runs once.
     */
    public abstract class Task extends AsyncTask<Void, Void, Boolean> {
        public Exception exception;
        public long startTime;

        public Task() {
            RecHelper.supposeUiThread();
            startTime = System.currentTimeMillis();
            execute();
        }

        @Override
        public Boolean doInBackground(Void... voids) {
            // An exception from process is caught and stored, turning the run into a false result
            // instead of propagating out of the worker thread.
            try {
                process();
            } catch (Exception e) {
                this.exception = e;
                if (isDebuggable())
                    e.printStackTrace();
                return false;
            }
            return true;
        }

        abstract public void process();

        @Override
        public void onPostExecute(Boolean result) {
            // Runs on the UI thread: onDone or onError, then onFinished in both cases unless a
            // handler throws, as init's onError does. Elapsed time counts from construction.
            if (result) {
                onDone();
            } else {
                onError();
            }
            onFinished();

            log("task full exe time " + (System.currentTimeMillis() - startTime) + " ms");
        }

        public void onDone() {
        }

        public void onError() {
        }

        public void onFinished() {
        }

        public Exception getException() {
            return exception;
        }
    }


    public void onQuit(String contentId) {
        onQuit(contentId, null);
    }

    /**
     * Called when a controller finishes. Removing it from kids first makes the item read Partial
     * or Complete in the notify, and lets the later removeItem pass its still-recording check.
     * With a fatal marker file present and the option not set, the item is then deleted.
     */
    public void onQuit(String contentId, LrmError lrmError) {
        RecHelper.supposeUiThread();
        kids.remove(contentId);
        notifyItemStateChanged(contentId);

        //emit error
        if (lrmError != null) {
            lrmCallback.onItemError(contentId, lrmError);
        }

        //fatal errors
        if (hasFatalError(contentId)) {
            log("item has fatal error");
            if (!options.getDontRemoveOnUnrecoverableError()) {
                removeItem(contentId);
            }
        } else {
            log("item has NO fatal error");
        }
    }

    /**
     * All logging, debug-only throws and stack traces depend on this option; options is unset
     * before init, so calling this earlier throws NullPointerException.
     */
    public boolean isDebuggable() {

        return options.hasDebug();
    }

    public void log(String message) {
        if (isDebuggable()) {
            Log.i("LRM", message);
        }
    }

    /**
     * Logs index, byte size and name of each entry in the item's directory on the first storage,
     * then the directory's total size.
     */
    public final void debugListContent(String contentId) {
        File dir = getContentDir(contentId);
        File[] list = dir.listFiles();
        if (list == null || list.length == 0) {
            log(" directory is empty");
        } else {
            int i = 0;
            for (File manifest : list) {
                log(" " + i + " " + manifest.length() + " " + manifest.getName());
                i++;
            }
            log("total size: " + FileUtils.sizeOfDirectoryAsBigInteger(dir));
        }
    }

    public void restoreDrmKey(String contentId, DrmRequestOptions drmRequestOptions, DrmRequestCallback cb) {
        drmRequester.restoreDrmKey(context, contentId, drmRequestOptions, cb);
    }

    public DefaultBandwidthMeter getBandwidthMeter() {
        return bandwidthMeter;
    }

    public interface DrmRequestCallback {
        void onSuccess();

        void onError(LrmError lrmError);
    }

    public long getMinProgressUpdatePeriod() {
        // Integer division: 4000 / 3 is 1333 ms.
        return 4000 / 3;
    }

    /**
     * Refreshes the cached progress from files and notifies listeners; an id missing from
     * itemStates throws NullPointerException.
     */
    public void onProgressChanged(String contentId) {
        itemStates.get(contentId).setProgress(estimateItemProgress(contentId));
        itemStates.get(contentId).setDuration(getItemDuration(contentId));
        notifyItemProgressChanged(contentId);
    }

    public interface LrmCallback {
        void onStateChanged(LrmState state);

        void onItemAdded(String contentId);

        void onItemRemoved(String contentId);

        void onItemStateChanged(String contentId, RecState recState);

        void onItemProgressChanged(String contentId);

        void onItemError(String contentId, LrmError lrmError);
    }

    public enum LrmState {
        NotInit,
        Preparing,
        Operational
    }

    /**
     * No-op implementation, used until init installs the caller's callback.
     */
    public static class DefaultLrmCallback implements LrmCallback {

        @Override
        public void onStateChanged(LrmState state) {

        }

        @Override
        public void onItemAdded(String contentId) {

        }

        @Override
        public void onItemRemoved(String contentId) {
        }

        @Override
        public void onItemStateChanged(String contentId, RecState recState) {

        }

        @Override
        public void onItemProgressChanged(String contentId) {

        }

        @Override
        public void onItemError(String contentId, LrmError lrmError) {

        }
    }
}
