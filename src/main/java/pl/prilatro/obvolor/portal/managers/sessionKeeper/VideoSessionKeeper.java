/*
 * Keeps one video session alive by pinging its prolong URL from a main-thread Handler, using
 * intervals in seconds taken from the session. startKeepingAlive replaces any current session,
 * closing the old one on the server, and schedules the first ping. Each scheduled run pings in the
 * background, and the result comes back on the main thread. A success reschedules after the
 * prolong interval. A 4xx posts AccessDenied and two 5xx results in a row post StopVideo, and both
 * end the pinging.
 */
package pl.prilatro.obvolor.portal.managers.sessionKeeper;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.UiThread;

import pl.prilatro.obvolor.portal.models.PlayerConfiguration.VideoSession;
import pl.prilatro.obvolor.portal.network.ixdador.ApiException;
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient;
import pl.prilatro.obvolor.portal.utils.EventBus;
import pl.prilatro.obvolor.portal.utils.exception.CrashlyticsUtils;

import timber.log.Timber;

@EBean(scope = EBean.Scope.Singleton)
public class VideoSessionKeeper implements Runnable {
    public static final String TAG = VideoSessionKeeper.class.getSimpleName();

    public final Handler handler = new Handler();

    /**
     * Set by one 5xx and cleared by a success; a second 5xx while it is set stops the video.
     */
    public boolean serverProblem = false;

    @Bean
    public IxdaDorClient restClient;

    @Bean
    public EventBus bus;

    /**
     * The session being kept alive, or null when there is none.
     */
    public VideoSession session;

    public VideoSessionKeeper() {
        CrashlyticsUtils.log(Log.INFO, TAG, "new VideoSessionKeeper()");
    }

    public void startKeepingAlive(VideoSession session) {
        CrashlyticsUtils.log(Log.INFO, TAG, "startKeepingAlive()");
        // Closing first cancels the pending ping and asks the server to drop the old session.
        if (hasVideoSession()) {
            closeCurrentVideoSession();
        }

        this.session = session;
        this.serverProblem = false;

        // A null session only clears state; nothing is scheduled.
        if (this.session == null) {
            return;
        }
        scheduleSessionPing((long) this.session.getProlongInterval());
    }

    public void stop() {
        Timber.i("stop called");
        closeCurrentVideoSession();
    }

    public final void cancelPing() {
        handler.removeCallbacks(this);
    }

    public final boolean hasVideoSession() {
        return this.session != null;
    }

    public final void closeCurrentVideoSession() {
        Timber.d("closeCurrentVideoSession(): session %s", this.session != null ? this.session.getVideoSessionId() : "null");
        // Cancelled before the null check, so a pending ping is removed even without a session.
        cancelPing();

        if (!hasVideoSession()) return;

        // Removal runs asynchronously and the field is cleared at once, without waiting for the
        // server.
        closeInBkg(session.getVideoSessionId(), session.getProlongUrl());
        this.session = null;
    }

    @SuppressLint("CheckResult")
    public void closeInBkg(String videoSessionId, String prolongUrl) {
        // The result is only logged; a failed removal is not retried.
        this.restClient.removeVideoSession(videoSessionId, prolongUrl)
                .subscribe(
                        () -> Timber.d("removed videosession: id=%s, prolongUrl=%s", videoSessionId, prolongUrl),
                        Timber::e);
    }

    @UiThread
    public void onPingSuccess(long timeout) {
        this.serverProblem = false;
        // timeout is in seconds; pingSession passes the current session's prolong interval.
        scheduleSessionPing(timeout);
    }

    @UiThread
    public void onPingFailed(Integer safeCode) {
        // Happens when the session was closed while a ping was in flight.
        if (this.session == null) {
            Timber.e("session was null when handling failed ping code");
            return;
        }
        int code = safeCode;
        // Codes outside 4xx and 5xx schedule nothing, so pinging stops until a new session starts.
        if (code / 100 == 4) {
            bus.post(new AccessDenied(code, this.session.getVideoSessionId()));
            cancelPing();
            Timber.w("access denied: %s", this.session.getVideoSessionId());
        } else if (code / 100 == 5) {
            // Example: a 503 followed by a 502 with no success between them. The first retries
            // after errorInterruptTime seconds, and the second posts StopVideo.
            if (serverProblem) {
                // second server failure in a row: stop the video
                bus.post(new StopVideo(code, this.session.getVideoSessionId()));
                cancelPing();
                Timber.w("server problem second time, stop video: %s", this.session.getVideoSessionId());
            } else {
                this.serverProblem = true;
                scheduleSessionPing(this.session.getErrorInterruptTime());
                Timber.w("server problem, retry...: %s", this.session.getVideoSessionId());
            }
        }
    }

    @SuppressLint("CheckResult")
    @Background
    public void pingSession(String videoSessionId, String prolongUrl) {
        restClient.pingVideoSession(videoSessionId, prolongUrl)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        () -> {
                            // Reschedules using the session present now, which may differ from the
                            // one that was pinged.
                            if (this.session != null) {
                                onPingSuccess(this.session.getProlongInterval());
                            }
                        },
                        e -> {
                            // Failures for a session that has since been replaced are dropped;
                            // with no session at all, onPingFailed logs and returns.
                            if (this.session != null && !TextUtils.equals(videoSessionId, this.session.getVideoSessionId())) {
                                return;
                            }
                            if (e instanceof ApiException) {
                                onPingFailed(((ApiException) e).getHttpCode());
                            } else {
                                // Errors without an HTTP code count as 500 and go down the
                                // server-problem path.
                                onPingFailed(500);
                            }
                        });
    }

    @Override
    public void run() {
        Timber.i("run()");
        if (hasVideoSession()) {
            Timber.i("called to ping session %s", this.session.getVideoSessionId());
            // run is invoked on the handler, and pingSession moves the network call off it.
            pingSession(this.session.getVideoSessionId(), this.session.getProlongUrl());
        }
    }

    public final void scheduleSessionPing(long delayInSeconds) {
        cancelPing();
        Timber.i("Schedule ping in %s", delayInSeconds);
        // Converts seconds to milliseconds, so 30 becomes 30000; cancelling first keeps a single
        // pending ping.
        handler.postDelayed(this, delayInSeconds * DateUtils.SECOND_IN_MILLIS);
    }

    /**
     * Bus event carrying the failing HTTP code and the id of the session whose video should stop;
     * as an inner class, each instance holds a reference to the keeper.
     */
    public class StopVideo {
        public int code;
        public String currentVideoSessionId;

        public StopVideo(int code, String currentVideoSessionId) {
            this.code = code;
            this.currentVideoSessionId = currentVideoSessionId;
        }

        @Override
        public String toString() {
            return "VideoSessionKeeper.StopVideo(code=" + this.getCode() + ", currentVideoSessionId=" + this.getCurrentVideoSessionId() + ")";
        }

        public int getCode() {
            return this.code;
        }

        public String getCurrentVideoSessionId() {
            return this.currentVideoSessionId;
        }
    }

    /**
     * Bus event posted when the server answers a session ping with a 4xx code.
     */
    public class AccessDenied {
        public int code;
        public String currentVideoSessionId;

        public AccessDenied(int code, String currentVideoSessionId) {
            this.code = code;
            this.currentVideoSessionId = currentVideoSessionId;
        }

        @Override
        public String toString() {
            return "VideoSessionKeeper.AccessDenied(code=" + this.getCode() + ", currentVideoSessionId=" + this.getCurrentVideoSessionId() + ")";
        }

        public int getCode() {
            return this.code;
        }

        public String getCurrentVideoSessionId() {
            return this.currentVideoSessionId;
        }
    }
}
