/*
 * Holds the single ErrorManager instance and fills in its collaborators. getInstance_ builds it on
 * first use from the application context and runs init_, which takes each dependency from that
 * class's own getInstance_. The two onError overloads marked @SupposeUiThread are overridden so
 * that they check the calling thread before running the base logic.
 */
package pl.prilatro.obvolor.portal.managers;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.prilatro.obvolor.portal.models.ProductType;
import pl.prilatro.obvolor.portal.utils.EventBus_;
import pl.prilatro.obvolor.portal.utils.Strings_;
import pl.prilatro.obvolor.portal.utils.ToastUtils_;

public final class ErrorManager_
    extends ErrorManager
{

    public Context context_;
    public Object rootFragment_;
    /**
     * Static and shared by every caller of getInstance_; it is set once and then returned
     * unchanged.
     */
    public static ErrorManager_ instance_;

    public ErrorManager_(Context context) {
        context_ = context;
    }

    public static ErrorManager_ getInstance_(Context context) {
        if (instance_ == null) {
            // The current view notifier is replaced with null while the bean is built and restored
            // afterwards, so construction does not register with it.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // The application context is used so the static instance does not hold a shorter-lived
            // context.
            instance_ = new ErrorManager_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    public final void init_() {
        preferencesManager = new PreferencesManager_(context_);
        strings = Strings_.getInstance_(context_);
        bus = EventBus_.getInstance_(context_);
        toastUtils = ToastUtils_.getInstance_(context_);
        loginManager = LoginManager_.getInstance_(context_);
        appStateController = AppStateController_.getInstance_(context_);
        paidManager = PaidManager_.getInstance_(context_);
    }

    /**
     * Unlike getInstance_, this constructor does not call init_, so every injected field stays
     * null until init_ runs.
     */
    public ErrorManager_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    @Override
    public void onError(Object source, Throwable error, String defMsg) {
        // Fails when called off the main thread, before any of the error handling runs.
        org.androidannotations.api.BackgroundExecutor.checkUiThread();
        super.onError(source, error, defMsg);
    }

    @Override
    public void onError(Object source, Throwable error, String defMsg, pl.prilatro.obvolor.portal.managers.ErrorManager.ErrorRetry errorRetry, Integer userId, ProductType productType) {
        org.androidannotations.api.BackgroundExecutor.checkUiThread();
        super.onError(source, error, defMsg, errorRetry, userId, productType);
    }

}
