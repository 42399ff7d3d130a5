/*
 * Keeps the server HTTP session alive while at least one caller holds the keeper active. It posts
 * itself on a main-thread Handler and pings at about the midpoint of each validity window. start
 * and stop count active callers. Pings run only while logged in, and stop when the count drops to
 * zero or a LoginStatusChanged event reports a logout. Each successful ping stores the server's
 * now and till values in preferences and reschedules. A 4xx failure clears the login response, and
 * 5xx failures back off through a fixed retry table.
 */
package pl.prilatro.obvolor.portal.managers.sessionKeeper;

import android.os.Handler;
import android.os.SystemClock;
import android.text.format.DateUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.SupposeUiThread;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.greenrobot.eventbus.Subscribe;
import org.threeten.bp.Duration;

import pl.draribex.foapp.data.source.ixdador.service.pojo.HttpSessionPojo;
import pl.prilatro.obvolor.portal.managers.AppStateController;
import pl.prilatro.obvolor.portal.managers.ErrorManager;
import pl.prilatro.obvolor.portal.managers.LoginManager;
import pl.prilatro.obvolor.portal.managers.PreferencesManager_;
import pl.prilatro.obvolor.portal.managers.TimeProvider;
import pl.prilatro.obvolor.portal.network.ixdador.ApiException;
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient;
import pl.prilatro.obvolor.portal.utils.EventBus;

import timber.log.Timber;

@EBean(scope = EBean.Scope.Singleton)
public class HttpSessionKeeper implements Runnable {
    /**
     * Two seconds: the gap after stop beyond which start treats the app as back from background,
     * the expiry margin in forcePing, and the fallback delay when a computed ping delay is
     * negative.
     */
    public static final long TIME_CONSIDERED_INACTIVE = 2L * DateUtils.SECOND_IN_MILLIS;
    /**
     * Mirrors activityCounter > 0, so each start must be matched by one stop.
     */
    public boolean isActive;
    public int activityCounter;

    public final Handler handler = new Handler();
    /**
     * SystemClock.elapsedRealtime value taken by the stop that dropped the counter to zero.
     */
    public long lastStopTimeMillis;
    /**
     * Local-clock time of the next planned ping; zero or less makes scheduleNextPing rebuild it
     * from stored preferences.
     */
    public long sessionValidTillMillis;

    @Bean
    public IxdaDorClient client;

    @Bean
    public EventBus bus;

    @Pref
    public PreferencesManager_ preferences;

    @Bean
    public TimeProvider timeProvider;

    @Bean
    public LoginManager loginManager;

    @Bean
    public AppStateController appStateController;

    @Bean
    public ErrorManager errorManager;

    @AfterInject
    public void setup() {
        // Needed so onEvent receives LoginStatusChanged; it relies on bus being injected before
        // this runs.
        bus.register(this);
    }


    /**
     * Error counter
     */
    public int failCounter;

    /**
     * Retry session ping timeouts (every 15 min after 5 missed pings)
     */
    public final long[] emergencySessionTimeouts = {1_000, 60_000, 180_000, 300_000, 600_000};

    /**
     * Used once failCounter has gone through all five entries of emergencySessionTimeouts.
     */
    public final long sessionTimeoutAfterFivePingsFailed = 15L * DateUtils.MINUTE_IN_MILLIS;


    @SupposeUiThread
    public void start() {
        Timber.i("start() called");
        // Only the first start of an inactive keeper schedules a ping and may post the watcher;
        // nested starts just raise the counter.
        if (!isActive) {
            if (loginManager.isLoggedIn()) {
                scheduleNextPing();
            }

            // Example: a stop at 10000 ms and a start at 13000 ms give 3000 > 2000, so
            // initializeIfNeeded runs on the next handler turn.
            if (SystemClock.elapsedRealtime() - lastStopTimeMillis > TIME_CONSIDERED_INACTIVE) {
                handler.post(backFromBackgroundWatcher);
            }
        } else {
            Timber.i("start() - already running");
        }

        activityCounter++;
        isActive = true;
    }

    @SupposeUiThread
    public void stop() {
        Timber.i("stop() called");
        // Pre-decrement: after two starts, the first stop leaves 1 and keeps pinging, and the
        // second leaves 0 and shuts everything down.
        isActive = --activityCounter > 0;
        if (!isActive) {
            cancelPing();
            lastStopTimeMillis = SystemClock.elapsedRealtime();
            // Drops a watcher that start posted but that has not run yet.
            handler.removeCallbacks(backFromBackgroundWatcher);
        }
    }


    @SupposeUiThread
    public Single<Boolean> forceHttpSessionPing() {
        return loginManager.isLoggedIn() ? forcePing() : Single.just(false);
    }

    @Subscribe
    public void onEvent(LoginManager.LoginStatusChanged ev) {
        Timber.i("login status changed to: %s", loginManager.isLoggedIn());
        // While inactive, login changes are ignored; the next start schedules the ping if the user
        // is logged in.
        if (!isActive) {
            Timber.i("not active, no action after background op");
            return;
        }

        if (loginManager.isLoggedIn()) {
            scheduleNextPing();
        } else {
            cancelPing();
        }
    }

    public final long getSessionValidTime() {
        // Milliseconds left until the stored till, measured on the server-adjusted clock; negative
        // once it has passed.
        return preferences.httpSessionTill().get() - timeProvider.currentTimeMillis();
    }

    public void onPingFailed(Throwable throwable) {
        // Errors that are not ApiException are ignored, so no retry is scheduled for them.
        if (!(throwable instanceof ApiException)) { return; }

        ApiException err = (ApiException) throwable;

        Timber.i("session ping failed %s http %s", err.getType(), err.getHttpCode());
        // Any 4xx counts as unauthorised, even when inactive, and no further ping is scheduled
        // here.
        if (err.getHttpCode() / 100 == 4) {
            Timber.i("unauth");
            loginManager.setLoginResponse(null, true);
        } else if (isActive) {
            if (err.getHttpCode() / 100 == 5) {
                // failCounter 0 to 4 picks the delay and then advances; the third 5xx in a row
                // uses index 2, which is 180000 ms.
                if (failCounter <= 4) {
                    // 1s, 60s, 180s, 300s, 600s
                    scheduleNextPing(emergencySessionTimeouts[failCounter]);
                    failCounter++;
                } else {
                    // otherwise: retry after every 15 minutes
                    scheduleNextPing(sessionTimeoutAfterFivePingsFailed);
                }
            }
            // Reported only while active, whatever the HTTP code.
            if (err.getType() == ApiException.Type.NoNetwork) {
                errorManager.onError(this, err);
            }
        }
    }

    public void onPingSuccess(long now, long till) {
        timeProvider.updateServerTime(now);
        preferences.httpSessionNow().put(now);
        preferences.httpSessionTill().put(till);
        // The next ping is set at the window's midpoint: now 1000 and till 601000 give 301000.
        // failCounter resets, so the next 5xx starts again at 1 s.
        sessionValidTillMillis = now + (till - now) / 2;
        failCounter = 0;
        scheduleNextPing();
    }

    public final Single<Boolean> forcePing() {
        Timber.d("invoke() -> HttpSession valid for = %s", getSessionValidTime());
        // The session counts as expired when 2 s or less remain, so one about to lapse is
        // refreshed now.
        boolean isExpired = getSessionValidTime() - TIME_CONSIDERED_INACTIVE <= 0;
        if (isExpired) {
            Timber.d("invoke() -> HttpSession expired " + getSessionValidTime() + " ms ago, ping session now");
            // Emits true after a successful ping; on failure, onPingFailed runs and the error
            // still reaches the subscriber.
            return client.pingHttpSession("")
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess(x -> onPingSuccess(x.getNow(), x.getTill()))
                    .map(this::onForcePingSuccess)
                    .doOnError(this::onPingFailed);
        } else {
            Timber.d("invoke() -> HttpSession valid for %s ms, ping not required", getSessionValidTime());
            return Single.just(false);
        }
    }

    public final Boolean onForcePingSuccess(HttpSessionPojo pojo) {
        return Boolean.TRUE;
    }

    public void pingSession() {
        // Ping started by the scheduled run; success and failure are both handled on the main
        // thread.
        client.pingHttpSession("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(x -> onPingSuccess(x.getNow(), x.getTill()),
                        this::onPingFailed);
    }

    public final void cancelPing() {
        Timber.i("cancel ping");
        // Removes only pending posts of this keeper's run, not backFromBackgroundWatcher.
        handler.removeCallbacks(this);
    }

    public final void scheduleNextPing(long delayMs) {
        // Keeps at most one ping pending.
        cancelPing();
        // Rebuilds the target from preferences: now 1000 and till 61000 give a midpoint of 31000,
        // and at clock 21000 the delay becomes 10000 ms. The midpoint is stored only if it is
        // still ahead.
        if (sessionValidTillMillis <= 0 || delayMs < 0) {
            long till = preferences.httpSessionTill().get();
            long now = preferences.httpSessionNow().get();
            if (till > 0 && now > 0) {
                long sessionValidTime = now + (till - now) / 2;
                long timeLeft = sessionValidTime - timeProvider.currentTimeMillis();
                delayMs = timeLeft;
                if (timeLeft > 0) {
                    sessionValidTillMillis = sessionValidTime;
                }
            }
        }

        // A target already passed, or no stored session, ends with a ping in 2 s.
        if(delayMs < 0) {
            delayMs = TIME_CONSIDERED_INACTIVE;
        }

        Timber.i("schedule in %s", Duration.ofMillis(delayMs));
        handler.postDelayed(this, delayMs);
    }

    public final long getSessionTimeLeftMillis() {
        return sessionValidTillMillis - timeProvider.currentTimeMillis();
    }

    public final void scheduleNextPing() {
        scheduleNextPing(getSessionTimeLeftMillis());
    }

    @Override
    public void run() {
        // Checked again at fire time, because state may have changed since the ping was scheduled.
        if (isActive && loginManager.isLoggedIn()) {
            pingSession();
        }
    }

    /**
     * Posted by start after a background gap and removed by stop.
     */
    public final Runnable backFromBackgroundWatcher = () -> appStateController.initializeIfNeeded();
}
