/*
 * Subclass that supplies the movie manager's collaborators and moves its methods onto the right
 * threads. getInstance_ builds one shared instance bound to the application context and fills its
 * four dependencies through init_. The overrides then route loadProductInBkg to a background
 * executor and post onLoadError and updateProduct to the UI thread, each delegating to the
 * superclass body.
 */
package pl.prilatro.obvolor.portal.managers.details;

import android.content.Context;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.prilatro.obvolor.portal.managers.ErrorManager_;
import pl.prilatro.obvolor.portal.models.ProductDetails;
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient_;
import pl.prilatro.obvolor.portal.utils.EventBus_;
import pl.prilatro.obvolor.portal.utils.Strings_;

public final class MovieDetailsManager_
    extends MovieDetailsManager
{

    public Context context_;
    public Object rootFragment_;
    public static MovieDetailsManager_ instance_;

    public MovieDetailsManager_(Context context) {
        context_ = context;
    }

    public MovieDetailsManager_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static MovieDetailsManager_ getInstance_(Context context) {
        if (instance_ == null) {
            // No view-change notifier is installed while the instance is built; the previous one
            // is restored right after.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // The application context is kept instead of the caller's, so the shared instance does
            // not hold on to an activity.
            instance_ = new MovieDetailsManager_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    public final void init_() {
        // Each dependency comes from its own shared getInstance_ and must be set before any load
        // uses client, strings, errorManager or bus.
        errorManager = ErrorManager_.getInstance_(context_);
        strings = Strings_.getInstance_(context_);
        client = IxdaDorClient_.getInstance_(context_);
        bus = EventBus_.getInstance_(context_);
    }

    @Override
    public void loadDetails(final int productId) {
        // Checks that the caller is on the UI thread before the body reads and writes the map.
        BackgroundExecutor.checkUiThread();
        super.loadDetails(productId);
    }

    @Override
    public void loadProductInBkg(final int productId) {
        // The task has an empty id and serial and no delay; a throwable from the body is passed to
        // the default uncaught-exception handler instead of ending silently on the worker.
        BackgroundExecutor.execute(
            new BackgroundExecutor.Task("", 0L, "") {
                @Override
                public void execute() {
                    try {
                        MovieDetailsManager_.super.loadProductInBkg(productId);
                    } catch (Throwable e) {
                        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                    }
                }
            }
        );
    }

    @Override
    public void onLoadError(final int productId, final Throwable t) {
        // Posts the body to the UI thread with an empty id and no delay; updateProduct below does
        // the same.
        UiThreadExecutor.runTask(
            "",
            new Runnable() {
                @Override
                public void run() {
                    MovieDetailsManager_.super.onLoadError(productId, t);
                }
            },
            0L);
    }

    @Override
    public void updateProduct(final int productId, final ProductDetails productDetails, final ProductDetails serialDetails) {
        UiThreadExecutor.runTask(
            "",
            new Runnable() {
                @Override
                public void run() {
                    MovieDetailsManager_.super.updateProduct(productId, productDetails, serialDetails);
                }
            },
            0L);
    }

}
