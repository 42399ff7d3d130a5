/*
 * Extends SeriesRecommendationsManager to create the one shared instance, wire the client, bus and
 * error manager, and route annotated methods to their threads. loadRecommendations must be called
 * on the main thread, loadProductInBkg is queued on BackgroundExecutor, and both result handlers
 * are posted back to the main thread.
 */
package pl.prilatro.obvolor.portal.managers;

import android.content.Context;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.prilatro.obvolor.portal.models.Recommendations;
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient_;
import pl.prilatro.obvolor.portal.utils.EventBus_;

public final class SeriesRecommendationsManager_ extends SeriesRecommendationsManager {
    public Context context_;
    public Object rootFragment_;
    public static SeriesRecommendationsManager_ instance_;

    public SeriesRecommendationsManager_(Context context) {
        context_ = context;
    }

    public SeriesRecommendationsManager_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    /**
     * Built lazily with the application context; the view-change notifier is swapped out during
     * construction and restored afterwards.
     */
    public static SeriesRecommendationsManager_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new SeriesRecommendationsManager_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    public final void init_() {
        client = IxdaDorClient_.getInstance_(context_);
        bus = EventBus_.getInstance_(context_);
        errorManager = ErrorManager_.getInstance_(context_);
    }

    @Override
    public void loadRecommendations(final int productId) {
        // Fails if the caller is not on the main thread.
        BackgroundExecutor.checkUiThread();
        super.loadRecommendations(productId);
    }

    @Override
    public void loadProductInBkg(final int productId) {
        // The serial id is empty, so requests for different products are not ordered against each
        // other; an escaping Throwable goes to the default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    SeriesRecommendationsManager_.super.loadProductInBkg(productId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onLoadError(final int productId, final Throwable e) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SeriesRecommendationsManager_.super.onLoadError(productId, e);
            }
        }, 0L);
    }

    @Override
    public void updateProduct(final int productId, final Recommendations productDetails) {
        // Posting with zero delay keeps the map update and the Changed event on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SeriesRecommendationsManager_.super.updateProduct(productId, productDetails);
            }
        }, 0L);
    }
}
