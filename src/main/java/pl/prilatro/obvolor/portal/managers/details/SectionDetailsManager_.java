/*
 * Subclass that supplies the section manager's collaborators and routes its methods to threads.
 * getInstance_ creates one shared instance on the application context and wires its dependencies
 * through init_. loadDetails checks for the UI thread, loadProductInBkg runs on a background
 * executor, and onLoadError and updateProduct are posted to the UI thread before calling the
 * superclass body.
 */
package pl.prilatro.obvolor.portal.managers.details;

import android.content.Context;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.prilatro.obvolor.portal.managers.ErrorManager_;
import pl.prilatro.obvolor.portal.models.Section;
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient_;
import pl.prilatro.obvolor.portal.utils.EventBus_;
import pl.prilatro.obvolor.portal.utils.Strings_;

public final class SectionDetailsManager_
    extends SectionDetailsManager
{

    public Context context_;
    public Object rootFragment_;
    public static SectionDetailsManager_ instance_;

    public SectionDetailsManager_(Context context) {
        context_ = context;
    }

    public SectionDetailsManager_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static SectionDetailsManager_ getInstance_(Context context) {
        if (instance_ == null) {
            // No view-change notifier is installed while the instance is built; the previous one
            // is restored right after.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new SectionDetailsManager_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    /**
     * Fills the four dependencies from their shared instances; this must run before any load uses
     * them.
     */
    public final void init_() {
        errorManager = ErrorManager_.getInstance_(context_);
        strings = Strings_.getInstance_(context_);
        client = IxdaDorClient_.getInstance_(context_);
        bus = EventBus_.getInstance_(context_);
    }

    @Override
    public void loadDetails(final int productId) {
        // Checks that the caller is on the UI thread before the body, which reads and writes the
        // map without locking.
        BackgroundExecutor.checkUiThread();
        super.loadDetails(productId);
    }

    @Override
    public void loadProductInBkg(final int productId) {
        // Empty id and serial, no delay; a throwable from the body goes to the default
        // uncaught-exception handler.
        BackgroundExecutor.execute(
            new BackgroundExecutor.Task("", 0L, "") {
                @Override
                public void execute() {
                    try {
                        SectionDetailsManager_.super.loadProductInBkg(productId);
                    } catch (Throwable e) {
                        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                    }
                }
            }
        );
    }

    @Override
    public void onLoadError(final int productId, final Throwable t) {
        // Both callbacks are queued on the UI thread with no delay, keeping every map write on
        // that thread.
        UiThreadExecutor.runTask(
            "",
            new Runnable() {
                @Override
                public void run() {
                    SectionDetailsManager_.super.onLoadError(productId, t);
                }
            },
            0L);
    }

    @Override
    public void updateProduct(final int productId, final Section productDetails) {
        UiThreadExecutor.runTask(
            "",
            new Runnable() {
                @Override
                public void run() {
                    SectionDetailsManager_.super.updateProduct(productId, productDetails);
                }
            },
            0L);
    }

}
