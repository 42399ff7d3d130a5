/*
 * Builds and wires the recommendations singleton and enforces its threading. getInstance_ creates
 * one instance lazily on the application context and runs init_ while the view-change notifier is
 * set to null, then restores the previous notifier. The overrides route calls: loadRecommendations
 * asserts the UI thread, loadProductInBkg runs on BackgroundExecutor, and updateProduct and
 * onLoadError are queued on the UI thread before the superclass logic runs.
 */
package pl.prilatro.obvolor.portal.managers;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.prilatro.obvolor.portal.models.Recommendations;
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient_;
import pl.prilatro.obvolor.portal.utils.EventBus_;

public final class ProductRecommendationsManager_
        extends ProductRecommendationsManager {

    public Context context_;
    public Object rootFragment_;
    public static ProductRecommendationsManager_ instance_;

    public ProductRecommendationsManager_(Context context) {
        context_ = context;
    }

    public static ProductRecommendationsManager_ getInstance_(Context context) {
        // Only the first call's context is used; later calls ignore their argument and return the
        // same instance.
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // The application context is stored so the singleton does not hold a shorter-lived
            // context.
            instance_ = new ProductRecommendationsManager_(context.getApplicationContext());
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

    @SuppressWarnings("all")
    @Override
    public void loadRecommendations(final int productId) {
        // Throws when called off the UI thread, because the base method mutates the shared map.
        org.androidannotations.api.BackgroundExecutor.checkUiThread();
        super.loadRecommendations(productId);
    }

    /**
     * This constructor calls neither init_ nor sets instance_, so client, bus and errorManager
     * stay null until init_ is called.
     */
    @SuppressWarnings("all")
    public ProductRecommendationsManager_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    @SuppressWarnings("all")
    @Override
    public void loadProductInBkg(final int productId) {
        org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                // A Throwable thrown while starting the request is passed to the default
                // uncaught-exception handler instead of being swallowed by the executor.
                try {
                    ProductRecommendationsManager_.super.loadProductInBkg(productId);
                } catch (Throwable e) {
                    java.lang.Thread.getDefaultUncaughtExceptionHandler().uncaughtException(java.lang.Thread.currentThread(), e);
                }
            }

        });
    }

    @SuppressWarnings("all")
    @Override
    public void onLoadError(final int productId, final Throwable e) {
        // Runs the base handler as a UI-thread task with zero delay.
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                ProductRecommendationsManager_.super.onLoadError(productId, e);
            }
        }, 0);
    }

    @SuppressWarnings("all")
    @Override
    public void updateProduct(final int productId, final Recommendations product) {
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                ProductRecommendationsManager_.super.updateProduct(productId, product);
            }
        }, 0);
    }

}
