/*
 * Subclass that keeps a Context and lazily builds one shared AboutProvider_, filling in its bus,
 * client and error manager from their own shared instances before the first caller gets it.
 */
package pl.prilatro.obvolor.portal.managers;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient_;
import pl.prilatro.obvolor.portal.utils.EventBus_;

public final class AboutProvider_
    extends AboutProvider
{

    public Context context_;
    public Object rootFragment_;

    public AboutProvider_(Context context) {
        context_ = context;
    }

    public AboutProvider_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static AboutProvider_ getInstance_(Context context) {
        if (instance_ == null) {
            // The current view notifier is set aside while the instance is built, so the new
            // instance is not tied to it, and it is put back afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // The application context is stored instead of the caller's context, because this
            // instance outlives any single caller.
            instance_ = new AboutProvider_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    public static AboutProvider_ instance_;

    public final void init_() {
        bus = EventBus_.getInstance_(context_);
        client = IxdaDorClient_.getInstance_(context_);
        errorManager = ErrorManager_.getInstance_(context_);
    }

}
