/*
 * Extends SeasonEpisodeManager to build the single shared instance, fill its four bean fields and
 * run annotated methods on the right thread before the parent logic. Background methods are queued
 * on BackgroundExecutor, UiThread methods are posted to the main thread, and SupposeUiThread
 * methods first check that the caller is already on it. As a result, the result and error handlers
 * that change products and pendingEpisodes run on the main thread.
 */
package pl.prilatro.obvolor.portal.managers;

import android.content.Context;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.prilatro.obvolor.portal.models.Episode;
import pl.prilatro.obvolor.portal.models.Season;
import pl.prilatro.obvolor.portal.network.ixdador.ApiException;
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient_;
import pl.prilatro.obvolor.portal.utils.EventBus_;
import pl.prilatro.obvolor.portal.utils.Strings_;

public final class SeasonEpisodeManager_ extends SeasonEpisodeManager {
    public Context context_;
    public Object rootFragment_;
    public static SeasonEpisodeManager_ instance_;

    public SeasonEpisodeManager_(Context context) {
        context_ = context;
    }

    public SeasonEpisodeManager_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    /**
     * Created lazily on the first call with the application context, so the instance does not keep
     * the calling activity; the current view-change notifier is swapped out while the instance is
     * built and restored afterwards.
     */
    public static SeasonEpisodeManager_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new SeasonEpisodeManager_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    /**
     * Must run before the instance is used, since the parent methods read these fields.
     */
    public final void init_() {
        errorManager = ErrorManager_.getInstance_(context_);
        strings = Strings_.getInstance_(context_);
        client = IxdaDorClient_.getInstance_(context_);
        bus = EventBus_.getInstance_(context_);
    }

    @Override
    public void loadSeasons(final int productId) {
        // Fails when called off the main thread instead of moving the call there.
        BackgroundExecutor.checkUiThread();
        super.loadSeasons(productId);
    }

    @Override
    public void notifyEpisodesChanged(final int productId, final int seasonId) {
        BackgroundExecutor.checkUiThread();
        super.notifyEpisodesChanged(productId, seasonId);
    }

    @Override
    public void notifySeasonsChanged(final int productId, final Integer seasonId) {
        BackgroundExecutor.checkUiThread();
        super.notifySeasonsChanged(productId, seasonId);
    }

    @Override
    public void loadEpisodesInBkg(final int productId, final int seasonId) {
        // An empty serial id puts no ordering on these tasks. Any Throwable that escapes the
        // parent call goes to the default uncaught-exception handler, so it is not lost inside the
        // executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    SeasonEpisodeManager_.super.loadEpisodesInBkg(productId, seasonId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void loadSeasonsInBkg(final int serialId) {
        // The serial id seasons_task_sid makes season requests run one at a time, in the order
        // they were submitted.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "seasons_task_sid") {
            @Override
            public void execute() {
                try {
                    SeasonEpisodeManager_.super.loadSeasonsInBkg(serialId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onLoadEpisodesError(final int productId, final int seasonId, final Throwable t) {
        // Posted to the main thread with no delay, so the parent's map update, bus post and error
        // report happen there whichever thread delivered the error.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SeasonEpisodeManager_.super.onLoadEpisodesError(productId, seasonId, t);
            }
        }, 0L);
    }

    @Override
    public void onLoadSeasonsError(final int productId, final ApiException e) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SeasonEpisodeManager_.super.onLoadSeasonsError(productId, e);
            }
        }, 0L);
    }

    @Override
    public void updateEpisodes(final int productId, final int seasonId, final List<Episode> episodes) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SeasonEpisodeManager_.super.updateEpisodes(productId, seasonId, episodes);
            }
        }, 0L);
    }

    @Override
    public void updateSeasons(final int serialId, final List<Season> seasons) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // Calls injectSeasons directly after moving to the main thread, which has the same
                // effect as the parent's updateSeasons.
                SeasonEpisodeManager_.this.injectSeasons(serialId, seasons, null, null);
            }
        }, 0L);
    }
}
