/*
 * Wraps one greenrobot EventBus in a singleton bean that logs every post, registration and
 * unregistration through Timber. The constructor installs the library's default bus with
 * subscriber exceptions swallowed and library log output routed through getLogger. Instances are
 * obtained through EventBus_.getInstance_, which builds one per process.
 */
package pl.prilatro.obvolor.portal.utils;

import android.content.Context;

import java.util.logging.Level;

import org.androidannotations.annotations.EBean;
import org.greenrobot.eventbus.Logger;
import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

@EBean(scope = EBean.Scope.Singleton)
public class EventBus {

    public final org.greenrobot.eventbus.EventBus bus;

    /**
     * installDefaultEventBus fails if a default bus already exists, so this constructor can only
     * succeed once per process; the singleton holder relies on that.
     */
    public EventBus() {

        // config
        org.greenrobot.eventbus.EventBus.builder()
                                        .throwSubscriberException(false)
                                        .logger(getLogger())
                                        .installDefaultEventBus();

        bus = org.greenrobot.eventbus.EventBus.getDefault();
    }

    public void post(final Object event) {
        Timber.d("POST: %s", event.getClass().getSimpleName());

        bus.post(event);
    }

    public void register(final Object subscriber) {
        Timber.d("register: %s", subscriber.getClass().getSimpleName());

        // The check skips subscribers that are already registered, which the library would
        // otherwise reject with an exception. A repeated register call is therefore harmless.
        if (!bus.isRegistered(subscriber)) {
            bus.register(subscriber);
        }
    }

    public void unregister(final Object subscriber) {
        Timber.d("unregister: %s", subscriber.getClass().getSimpleName());

        bus.unregister(subscriber);
    }

    public static EventBus getInstance(Context context) {
        return EventBus_.getInstance_(context);
    }

    @NotNull
    public final Logger getLogger() {
        return new Logger() {
            @Override
            public void log(Level level, String message) {
                // Maps library levels to Timber: SEVERE and WARNING become warnings, INFO becomes
                // info, and every other level becomes debug.
                if (Level.SEVERE.equals(level) || Level.WARNING.equals(level)) {
                    Timber.w(message);
                } else if (Level.INFO.equals(level)) {
                    Timber.i(message);
                } else {
                    Timber.d(message);
                }
            }

            @Override
            public void log(Level level, String message, Throwable th) {
                // Any message that carries a throwable is logged as an error, whatever its level.
                Timber.e(th, message);
            }
        };
    }

    public boolean isRegistered(Object subscriber) {
        return bus.isRegistered(subscriber);
    }

}
