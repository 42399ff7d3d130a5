/*
 * Turns failures into user-facing messages and decides what the app does about each one.
 * getErrorText picks a string resource from an ApiException's type and error code, and falls back
 * to the caller's default message or a generic unknown-error text. onError sends ApiExceptions to
 * handleApiException and logs every other throwable as unhandled. handleApiException either acts
 * directly by posting bus events, restarting or flagging maintenance, and then returns, or it
 * wraps the message in an ErrorHolder for the registered dispatcher. Only one dispatcher is held
 * at a time; register replaces it, and the default one only logs.
 */
package pl.prilatro.obvolor.portal.managers;

import android.text.TextUtils;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.SupposeUiThread;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.jetbrains.annotations.NotNull;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.activities.MainActivity;
import pl.prilatro.obvolor.portal.models.ProductType;
import pl.prilatro.obvolor.portal.network.ixdador.ApiException;
import pl.prilatro.obvolor.portal.network.ixdador.ErrorCode;
import pl.prilatro.obvolor.portal.utils.EventBus;
import pl.prilatro.obvolor.portal.utils.Strings;
import pl.prilatro.obvolor.portal.utils.ToastUtils;

import timber.log.Timber;

@SuppressWarnings("checkstyle:MagicNumber")
@EBean(scope = EBean.Scope.Singleton)
public class ErrorManager {
    /**
     * Used until a dispatcher is registered and again after unregister; it only logs the message,
     * so nothing reaches the user.
     */
    public static final ErrorDispatcher defaultErrorDispatcher = holder -> Timber.e("DEF error dispatcher: %s", holder.errorMessage);

    @Bean
    public EventBus bus;

    @Bean
    public LoginManager loginManager;
    @Bean
    public ToastUtils toastUtils;
    @Bean
    public Strings strings;
    @Bean
    public AppStateController appStateController;
    @Bean
    public PaidManager paidManager;
    @Pref
    public PreferencesManager_ preferencesManager;

    /**
     * A single shared slot: a later register overwrites the earlier dispatcher, it does not add
     * another one.
     */
    public ErrorDispatcher errorDispatcher = defaultErrorDispatcher;

    public void register(ErrorDispatcher errorDispatcher) {
        this.errorDispatcher = errorDispatcher;
    }

    public void unregister(ErrorDispatcher errorDispatcher) {
        this.errorDispatcher = defaultErrorDispatcher;
    }

    public String getErrorText(Throwable error) {
        return getErrorText(error, null);
    }

    /**
     * Never returns null. Network, NoNetwork, AppUpdateRequired and Unauthorized always return
     * their own text. Server returns one only for BACKOFFICE_UNAVAILABLE, and every other case
     * falls through to the fallback below. Example: a Server error with any other code and defMsg
     * null gives the error_unknown text.
     */
    @NotNull
    public String getErrorText(Throwable error, String defMsg) {
        if (error instanceof ApiException) {
            ApiException apiError = (ApiException) error;
            switch (apiError.getType()) {
                case Network:
                    return Strings.formatErrorMessage(apiError, strings.get(R.string.error_server_unavailable));

                case NoNetwork:
                    return Strings.formatErrorMessage(apiError, strings.get(R.string.error_no_network_offline));

                case Server:
                    // The constant is the receiver, so a null error code compares as false and
                    // falls through to the fallback.
                    if (ErrorCode.BACKOFFICE_UNAVAILABLE.equals(apiError.getErrorCode())) {
                        return Strings.formatErrorMessage(apiError, strings.get(R.string.error_server_unavailable));
                    }
                    break;

                case AppUpdateRequired:
                    return Strings.formatErrorMessage(apiError, strings.get(R.string.error_unsupported_app_version));

                case Unauthorized:
                    // ITEM_NOT_PAID gets the subscription-upgrade text; any other value from
                    // fromString gets the generic unauthorized text.
                    switch (ErrorCode.fromString(apiError.getErrorCode())) {
                        case ITEM_NOT_PAID:
                            return Strings.formatErrorMessage(apiError, strings.get(R.string.upgrade_your_subscription_plan));

                        default:
                            return Strings.formatErrorMessage(apiError, strings.get(R.string.error_unauthorized));
                    }

                default:
                    break;
            }
        }

        // TextUtils.isEmpty treats null and "" alike, so both select error_unknown.
        if (TextUtils.isEmpty(defMsg)) {
            return Strings.formatErrorMessage(error, strings.get(R.string.error_unknown));
        } else {
            return Strings.formatErrorMessage(error, defMsg);
        }
    }

    @SupposeUiThread
    public void onError(Object source, Throwable error, String defMsg) {
        onError(source, error, defMsg, null, null, null);
    }

    /**
     * Has no UI-thread annotation of its own, but on an ErrorManager_ instance the six-argument
     * call below reaches the override that checks the thread.
     */
    public void onError(Object source, Throwable error, String defMsg, ErrorRetry errorRetry) {
        onError(source, error, defMsg, errorRetry, null, null);
    }

    @SupposeUiThread
    public void onError(Object source, Throwable error, String defMsg, ErrorRetry errorRetry, Integer userId, ProductType productType) {
        if (error instanceof ApiException) {
            ApiException apiError = (ApiException) error;
            handleApiException(defMsg, errorRetry, userId, productType, apiError);
        } else {
            // A non-API error always goes to the dispatcher with no special action, and errorRetry
            // is passed through so the user can still retry.
            String msg = getErrorText(error, defMsg);
            Timber.e(new IllegalStateException("Unhandled, unknown error. Message: " + msg, error));
            errorDispatcher.dispatchError(new ErrorHolder(msg, errorRetry, SpecialAction.None, error));
        }
    }

    public void onError(Object source, Throwable error) {
        onError(source, error, null, null, null, null);
    }

    public final void handleApiException(String defMsg, ErrorRetry errorRetry, Integer userId, ProductType productType, ApiException apiError) {
        // The message is built before the switch, so it is also available for logging on the paths
        // that return early.
        String msg = getErrorText(apiError, defMsg);
        SpecialAction specialAction = SpecialAction.None;

        switch (apiError.getType()) {
            case Unauthorized: {
                ErrorCode ec = ErrorCode.fromString(apiError.getErrorCode());
                Timber.e(new Exception(apiError), "Message: %s, Errorcode: %s", msg, ec);
                // When logged in, a suspended account restarts the app and nothing is dispatched.
                // ITEM_NOT_PAID refreshes the paid state and still dispatches the message. When
                // logged out, the login screen is requested with the user and product instead of
                // showing an error.
                if (loginManager.isLoggedIn()) {
                    if (ec == ErrorCode.SUBSCRIBER_IS_SUSPENDED) {
                        bus.post(new AppStateController.AccountSuspendedEvent());
                        appStateController.restart();
                        return;
                    } else if (ec == ErrorCode.ITEM_NOT_PAID) {
                        paidManager.update();
                    }
                } else {
                    MainActivity.ShowLoginScreen event = new MainActivity.ShowLoginScreen(userId, productType);
                    bus.post(event);
                    return;
                }
                break;
            }
            // ParentLock is never dispatched; the only visible effect is the login screen, and
            // only when no one is logged in.
            case ParentLock:
                Timber.e(new Exception(apiError), "Message: %s", msg);

                if (!loginManager.isLoggedIn()) {
                    MainActivity.ShowLoginScreen event = new MainActivity.ShowLoginScreen(userId, productType);
                    bus.post(event);
                }

                return;
            // No connection shows the no-internet screen rather than a message, so errorRetry is
            // dropped.
            case NoNetwork:
                Timber.e(new Exception(apiError), "Message: %s", msg);
                MainActivity.ShowNoInternet event = new MainActivity.ShowNoInternet();
                bus.post(event);
                return;
            // Both update cases skip logging and go to the dispatcher with a special action, so
            // the receiver can offer an update instead of a retry.
            case AppUpdateRequired:
                specialAction = SpecialAction.AppUpdate;
                break;
            case WebViewUpdateRequired:
                specialAction = SpecialAction.UpdateWebview;
                break;
            // Maintenance is reported only by setting the controller's flag; nothing is
            // dispatched.
            case UnderMaintenance:
                Timber.e(new Exception(apiError), "Message: %s", msg);
                appStateController.setUnderMaintenance(true);
                return;
            default:
                // Network, Server and any other type land here; they are logged as unhandled but
                // still dispatched with no special action.
                Timber.e(new IllegalStateException("Unhandled, unknown error. Message: " + msg, apiError));
                break;
        }

        errorDispatcher.dispatchError(new ErrorHolder(msg, errorRetry, specialAction, apiError));
    }

    public enum SpecialAction {
        AppUpdate, None, UpdateWebview
    }

    /**
     * Bundle handed to the dispatcher, holding the display text, an optional retry callback, the
     * special action and the original throwable.
     */
    public static class ErrorHolder {
        public final String errorMessage;
        public final ErrorRetry errorRetry;
        public final SpecialAction specialAction;
        public final Throwable error;

        public ErrorHolder(String errorMessage, ErrorRetry errorRetry, SpecialAction specialAction, Throwable error) {
            this.errorMessage = errorMessage;
            this.errorRetry = errorRetry;
            this.specialAction = specialAction;
            this.error = error;
        }

        /**
         * For an ApiException this returns the type's enum name, such as "NoNetwork", and
         * otherwise the display text.
         */
        public String getThrowableError() {
            if (error instanceof ApiException) {
                return ((ApiException) error).getType().name();
            }
            return errorMessage;
        }

        @NotNull
        @Override
        public String toString() {
            return "api error: \"" + errorMessage + "\"";
        }

        /**
         * errorRetry may be null, so callers check this before retry(); retry() calls it without a
         * null check and would throw NullPointerException.
         */
        public boolean canRetry() {
            return errorRetry != null;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        public SpecialAction getSpecialAction() {
            return specialAction;
        }

        public void retry() {
            errorRetry.retry();
        }

    }

    public interface ErrorDispatcher {
        void dispatchError(ErrorHolder holder);
    }

    public interface ErrorRetry {
        void retry();
    }
}
