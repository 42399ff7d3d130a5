/*
 * Subclass of the offline manager that wires its dependencies and keeps one process-wide instance.
 * getInstance_ builds it once from the application context. init_ then fills the preference
 * storage, the system notification service and the shared singletons for the client, content
 * manager, login manager, event bus and toast helper. Only after that does it call setup. Later
 * calls return the same instance and ignore their context argument.
 */
package pl.prilatro.obvolor.portal.managers;

import android.app.NotificationManager;
import android.content.Context;

import androidx.media3.common.util.UnstableApi;

import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient_;
import pl.prilatro.obvolor.portal.utils.EventBus_;
import pl.prilatro.obvolor.portal.utils.ToastUtils_;

@UnstableApi
public final class OfflineManager_ extends OfflineManager
{
    public Context context_;
    public Object rootFragment_;

    public static OfflineManager_ instance_;

    public OfflineManager_(Context context) {
        context_ = context;
    }

    public OfflineManager_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static OfflineManager_ getInstance_(Context context) {
        if (instance_ == null) {
            // The current view-change notifier is swapped out while the instance is built and
            // initialised, and is put back afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new OfflineManager_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    public final void init_() {
        stateStorage = new OfflineStateStorage_(context_);
        notificationManager = ((NotificationManager) context_.getSystemService(Context.NOTIFICATION_SERVICE));
        client = IxdaDorClient_.getInstance_(context_);
        offlineContentManager = OfflineContentManager_.getInstance_(context_);
        loginManager = LoginManager_.getInstance_(context_);
        bus = EventBus_.getInstance_(context_);
        toastUtils = ToastUtils_.getInstance_(context_);
        context = context_;
        setup();
    }
}
