/*
 * Holds the single FavoritesManager instance. On first use getInstance_ builds it on the
 * application context and fills its login manager, client, error manager and strings from their
 * own singletons, with the view notifier put aside during construction. Later calls return the
 * same object.
 */
package pl.prilatro.obvolor.portal.managers;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient_;
import pl.prilatro.obvolor.portal.utils.Strings_;

public final class FavoritesManager_
    extends FavoritesManager
{

    public Context context_;
    public Object rootFragment_;
    public static FavoritesManager_ instance_;

    public FavoritesManager_(Context context) {
        context_ = context;
    }

    public static FavoritesManager_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new FavoritesManager_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    public final void init_() {
        loginManager = LoginManager_.getInstance_(context_);
        client = IxdaDorClient_.getInstance_(context_);
        // Shares the same ErrorManager singleton as the other managers, so a dispatcher registered
        // anywhere also receives this manager's errors.
        errorManager = ErrorManager_.getInstance_(context_);
        strings = Strings_.getInstance_(context_);
    }

    public FavoritesManager_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

}
