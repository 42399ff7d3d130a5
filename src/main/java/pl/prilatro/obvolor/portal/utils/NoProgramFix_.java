/*
 * Keeps one lazily created NoProgramFix_ whose noProgramText is read from the R.string.no_program
 * resource. getInstance_ builds it with the application context and then calls init_, which reads
 * the string through context_, so context_ must be set before init_ runs.
 */
package pl.prilatro.obvolor.portal.utils;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.prilatro.obvolor.portal.R;

public final class NoProgramFix_ extends NoProgramFix {

    public Context context_;

    public NoProgramFix_(Context context) {
        super();
        context_ = context;
    }

    public NoProgramFix_(Context context, Object rootFragment) {
        super();
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public final void init_() {
        noProgramText = context_.getResources().getString(R.string.no_program);
    }

    public static NoProgramFix_ getInstance_(Context context) {
        if (instance_ == null) {
            // The active AndroidAnnotations view-change notifier is cleared while the instance is
            // built and restored afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new NoProgramFix_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    public static NoProgramFix_ instance_;

    public Object rootFragment_;

}
