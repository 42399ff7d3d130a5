/*
 * Creates and wires the single Strings instance. The first getInstance_ call builds it on the
 * application context with the view-change notifier detached, then restores the previous notifier.
 * init_ fills the accent color, the TimeProvider and LoginManager singletons and the App root
 * context, then calls setup(), so Strings.get() works afterwards. Later calls return the same
 * object.
 */
package pl.prilatro.obvolor.portal.utils;

import android.content.Context;
import android.util.Log;

import androidx.core.content.ContextCompat;

import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.prilatro.obvolor.portal.App;
import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.managers.LoginManager_;
import pl.prilatro.obvolor.portal.managers.TimeProvider_;

public final class Strings_ extends Strings {
    public Context context_;

    public Object rootFragment_;

    public static Strings_ instance_;

    public Strings_(Context context) {
        context_ = context;
    }

    public Strings_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static Strings_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new Strings_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    public final void init_() {
        accentColor = ContextCompat.getColor(context_, R.color.accent);
        timeProvider = TimeProvider_.getInstance_(context_);
        loginManager = LoginManager_.getInstance_(context_);
        if (context_ instanceof App) {
            context = ((App) context_);
        } else {
            // Here context stays null, so Strings.get(int) returns "(none)".
            Log.w("Strings_", "Due to Context class " + context_.getClass().getSimpleName() + ", the @RootContext App won't be populated");
        }
        setup();
    }

}
