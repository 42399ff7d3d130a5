/*
 * Queues tracking events as files in a private directory and replays them as HTTP GET requests on
 * a background thread. init creates the directory once per process and then tries to flush any
 * files left over, and sendUnsentEvents has to run after init because it lists dataStore. Each
 * file holds one request URL, possibly split across lines, and sendEvents joins those lines,
 * requests the URL and deletes the file. workersCounter, guarded by the synchronized static
 * methods, keeps a new flush from starting while one is still running.
 */
package pl.obvolor.player.tracker;

import android.content.Context;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

public class Tracker {
    public static final String TAG = "TrackerDb";
    public static boolean logging = false;
    /**
     * Null until init runs, and init uses that to turn any later call into a no-op.
     */
    public static File dataStore;
    /**
     * Count of flush threads still running; sendUnsentEvents refuses to start another while it is
     * above zero.
     */
    public static AtomicInteger workersCounter = new AtomicInteger();

    public static void close(InputStream in) {
        if(in == null) {
            return;
        }

        try {
            in.close();
        } catch (IOException e) {
            if(logging) {
                e.printStackTrace();
            }
        }
    }

    public static void init(Context context) {

        if(dataStore != null) {
            return;
        }

        dataStore = new File(context.getFilesDir(), "tracker_data_store");
        // mkdirs returns false when the directory already exists, so created=false is normal on
        // every launch after the first.
        boolean created = dataStore.mkdirs();

        log("tracker data store: " + dataStore.getAbsolutePath() +
                ", exists:" + dataStore.exists() +
                ", created:" + created);

        log("about to send " + sendUnsentEvents() + " unsent event files");
    }

    public static void log(String log) {
        if(logging) {
            Log.d(TAG, log);
        }
    }

    public static boolean makeRequest(String urlString) throws IOException {
        log("request: " + urlString);
        // The connection is wrapped for Firebase Performance Monitoring, and getResponseCode is
        // what actually performs the request.
        HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(urlString).openConnection());
        try {
            int responseCode = connection.getResponseCode();
            log("response: " + responseCode);
            // Only exactly 200 counts as success; any other code, even 204, returns false.
            return responseCode == 200;
        } finally {
            connection.disconnect();
        }
    }

    public static void sendEvents(File file) {
        log("sending " + file.getAbsolutePath() + "...");
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            InputStreamReader inputStreamReader = new InputStreamReader(in);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            StringBuilder builder = new StringBuilder();
            String line;
            // readLine drops line terminators, so lines are joined with nothing between them:
            // "/e?a=1" and "&b=2" become "/e?a=1&b=2".
            while ((line = bufferedReader.readLine()) != null) {
                builder.append(line);
            }

            // The stream is closed before the request so the file is no longer held open when it
            // is deleted; the finally block closes it again for the error path.
            close(in);

            Tracker.makeRequest(builder.toString());
            // The file is deleted whenever the request finishes without an exception, whatever
            // makeRequest returned; if an exception is thrown the file stays for the next flush.
            log("deleting file: " + file.delete());

        } catch (Exception e) {
            if(logging) {
                e.printStackTrace();
            }
        } finally {
            close(in);
        }
    }

    public static synchronized int onWorkerFinished() {
        return workersCounter.decrementAndGet();
    }

    public static synchronized int onWorkerStarted() {
        return workersCounter.incrementAndGet();
    }

    public static synchronized int sendUnsentEvents() {
        // A running worker already owns a file list, so this call reports zero files and returns.
        if(workersCounter.get() > 0) {
            return 0;
        }

        File[] filesToGo = dataStore.listFiles();

        if(filesToGo == null || filesToGo.length == 0) {
            return 0;
        }

        // Counted before the thread starts and inside this synchronized method, so a second call
        // cannot get in between the check and the start.
        onWorkerStarted();
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                log("sending " + filesToGo.length + " unsent event files");
                try {
                    for (File f : filesToGo) {
                        sendEvents(f);
                    }
                } finally {
                    // In finally so the counter drops even if a send throws; otherwise no later
                    // flush could ever start.
                    onWorkerFinished();
                }
            }
        });

        worker.setPriority(Thread.MIN_PRIORITY);
        worker.start();
        return filesToGo.length;
    }

    public static File getDataStore() {
        return dataStore;
    }

    public static boolean isLogging() {
        return logging;
    }

    public static void setLogging(boolean logging) {
        Tracker.logging = logging;
    }

    public enum RendererType {
        DASH,
        SS,
        HLS
    }
}
