/*
 * Singleton wiring for SeriesDetailsManager that enforces its thread annotations. loadDetails must
 * be called on the main thread, loadProductInBkg runs on a background executor, and onLoadError
 * and updateProduct are posted to the main thread. getInstance_ creates the single instance on
 * first call, bound to the application context, and init_ fills each dependency from that type's
 * own shared instance.
 */
package pl.prilatro.obvolor.portal.managers.details;

import android.content.Context;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.prilatro.obvolor.portal.managers.ErrorManager_;
import pl.prilatro.obvolor.portal.managers.SeasonEpisodeManager_;
import pl.prilatro.obvolor.portal.models.Episode;
import pl.prilatro.obvolor.portal.models.ProductDetails;
import pl.prilatro.obvolor.portal.models.Season;
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient_;
import pl.prilatro.obvolor.portal.utils.EventBus_;
import pl.prilatro.obvolor.portal.utils.Strings_;

public final class SeriesDetailsManager_
    extends SeriesDetailsManager
{
    public Context context_;

    public Object rootFragment_;

    public static SeriesDetailsManager_ instance_;

    public SeriesDetailsManager_(Context context) {
        context_ = context;
    }

    public SeriesDetailsManager_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static SeriesDetailsManager_ getInstance_(Context context) {
        if (instance_ == null) {
            // The active view-change notifier is set aside while the instance is built and
            // restored afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new SeriesDetailsManager_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    public final void init_() {
        errorManager = ErrorManager_.getInstance_(context_);
        strings = Strings_.getInstance_(context_);
        client = IxdaDorClient_.getInstance_(context_);
        bus = EventBus_.getInstance_(context_);
        seasonEpisodeManager = SeasonEpisodeManager_.getInstance_(context_);
    }

    @Override
    public void loadDetails(final int id) {
        // Throws when not on the main thread, where products is read and written without locking.
        BackgroundExecutor.checkUiThread();
        super.loadDetails(id);
    }

    @Override
    public void loadProductInBkg(final int id) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    // Exceptions thrown while starting the request go to the default
                    // uncaught-exception handler; errors from the request itself still reach
                    // onLoadError through the subscription.
                    SeriesDetailsManager_.super.loadProductInBkg(id);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onLoadError(final int id, final Throwable e) {
        // Posted with no delay, so error handling runs on the main thread whichever thread
        // delivers the callback.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SeriesDetailsManager_.super.onLoadError(id, e);
            }
        }, 0L);
    }

    @Override
    public void updateProduct(final int id, final ProductDetails details, final List<Season> seasons, final Integer seasonId, final List<Episode> episodes, final ProductDetails vod) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // Runs the entry update on the main thread, in the same place where loadDetails
                // and onLoadError change products.
                SeriesDetailsManager_.super.updateProduct(id, details, seasons, seasonId, episodes, vod);
            }
        }, 0L);
    }
}
