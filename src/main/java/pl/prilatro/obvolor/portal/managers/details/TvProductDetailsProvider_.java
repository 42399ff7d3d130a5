/*
 * Sets up a single shared details provider and moves its annotated methods onto the right threads.
 * getInstance_ builds the one instance on first call with the application context and runs init_,
 * which takes each dependency from that dependency's own getInstance_; later calls return the same
 * object. The overrides queue loadSerial on the background executor and post the seasons, product,
 * error and success callbacks to the UI thread.
 */
package pl.prilatro.obvolor.portal.managers.details;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.prilatro.obvolor.portal.App;
import pl.prilatro.obvolor.portal.managers.EpgManager_;
import pl.prilatro.obvolor.portal.managers.ErrorManager_;
import pl.prilatro.obvolor.portal.managers.SeasonEpisodeManager_;
import pl.prilatro.obvolor.portal.managers.bookmarks.WatchedManager_;
import pl.prilatro.obvolor.portal.models.Bookmarks;
import pl.prilatro.obvolor.portal.models.Episode;
import pl.prilatro.obvolor.portal.models.Product;
import pl.prilatro.obvolor.portal.models.Season;
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient_;
import pl.prilatro.obvolor.portal.utils.EventBus_;
import pl.prilatro.obvolor.portal.utils.ScheduleHelper_;
import pl.prilatro.obvolor.portal.utils.Strings_;

public final class TvProductDetailsProvider_
    extends TvProductDetailsProvider
{

    public Context context_;
    public Object rootFragment_;

    public TvProductDetailsProvider_(Context context) {
        context_ = context;
    }

    public TvProductDetailsProvider_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    /**
     * Builds with the application context rather than the caller's; the current view-change
     * notifier is swapped out during construction and put back afterwards.
     */
    public static TvProductDetailsProvider_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new TvProductDetailsProvider_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    public static TvProductDetailsProvider_ instance_;

    /**
     * Must run before any load because it assigns every dependency field; context is assigned only
     * when the application context is an App, otherwise it stays null and a warning is logged.
     */
    public final void init_() {
        client = IxdaDorClient_.getInstance_(context_);
        epgManager = EpgManager_.getInstance_(context_);
        watchedManager = WatchedManager_.getInstance_(context_);
        scheduleHelper = ScheduleHelper_.getInstance_(context_);
        seasonEpisodeManager = SeasonEpisodeManager_.getInstance_(context_);
        errorManager = ErrorManager_.getInstance_(context_);
        strings = Strings_.getInstance_(context_);
        bus = EventBus_.getInstance_(context_);
        if (context_ instanceof App) {
            context = ((App) context_);
        } else {
            Log.w("TvProductDetailsProvide", "Due to Context class " +context_.getClass().getSimpleName() +", the @RootContext App won't be populated");
        }
    }

    @Override
    public void injectProduct(final Product productDetails) {
        // Runs at once on the UI thread; from any other thread, such as the background serial
        // load, the super call is deferred to the UI thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            TvProductDetailsProvider_.super.injectProduct(productDetails);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TvProductDetailsProvider_.super.injectProduct(productDetails);
            }

        }, 0L);
    }

    @Override
    public void injectSeasons(final int productId, final List<Season> seasons, final Integer seasonId, final List<Episode> episodes) {
        // Always posts, even from the UI thread, so the seasons are injected after the current
        // task and in order with other posted callbacks.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TvProductDetailsProvider_.super.injectSeasons(productId, seasons, seasonId, episodes);
            }

        }, 0L);
    }

    @Override
    public void loadSerial(final int serialId, final List<Bookmarks.ProductWrapper> watched, final Integer episodeId) {
        // Queues the serial load on the background executor so its blocking API calls leave the
        // caller's thread; a throwable that still escapes goes to the default uncaught-exception
        // handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    TvProductDetailsProvider_.super.loadSerial(serialId, watched, episodeId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void onError(final int productId, final Throwable error) {
        // Posted even from the UI thread, so the error is handled after the caller returns rather
        // than inside it.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TvProductDetailsProvider_.super.onError(productId, error);
            }

        }, 0L);
    }

    @Override
    public void onTranslateSuccess(final int productId, final DetailsHolder response) {
        // Also always posted; delay 0 keeps it behind the injectSeasons and injectProduct posts
        // made earlier from the same thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TvProductDetailsProvider_.super.onTranslateSuccess(productId, response);
            }

        }, 0L);
    }

}
