/*
 * Wires the dependencies of ProductNavigator. Each constructor stores the given context, and
 * optionally a root fragment object, then calls init_. init_ fills every inherited collaborator
 * field from that collaborator's getInstance_ using the same context, then runs setup(). Neither
 * getInstance_ overload caches anything, so each call builds a fresh navigator.
 */
package pl.prilatro.obvolor.portal.managers;

import android.content.Context;

import pl.draribex.foapp.view.mobile.gui.playback.StartPlaybackDelegate_;
import pl.prilatro.obvolor.portal.managers.details.TvProductDetailsProvider_;
import pl.prilatro.obvolor.portal.utils.ActionHelper_;
import pl.prilatro.obvolor.portal.utils.ImageLoaderBridge_;
import pl.prilatro.obvolor.portal.utils.ScheduleHelper_;
import pl.prilatro.obvolor.portal.utils.ToastUtils_;

public final class ProductNavigator_
    extends ProductNavigator
{

    public Context context_;
    public Object rootFragment_;

    public ProductNavigator_(Context context) {
        context_ = context;
        init_();
    }

    public static ProductNavigator_ getInstance_(Context context) {
        return new ProductNavigator_(context);
    }

    /**
     * setup() is called last so that it runs only after every collaborator field has been
     * assigned.
     */
    public final void init_() {
        toastUtils = ToastUtils_.getInstance_(context_);
        loginManager = LoginManager_.getInstance_(context_);
        scheduleHelper = ScheduleHelper_.getInstance_(context_);
        offlineCache = OfflineCache_.getInstance_(context_);
        actionHelper = ActionHelper_.getInstance_(context_);
        tvProductDetailsProvider = TvProductDetailsProvider_.getInstance_(context_);
        profileManager = ProfileManager_.getInstance_(context_);
        paidManager = PaidManager_.getInstance_(context_);
        startPlaybackDelegate = StartPlaybackDelegate_.getInstance_(context_);
        imageLoaderBridge = ImageLoaderBridge_.getInstance_(context_);
        epgManager = EpgManager_.getInstance_(context_);
        errorManager = ErrorManager_.getInstance_(context_);
        setup();
    }

    /**
     * Replaces the context and runs init_ again, so every collaborator is fetched again for the
     * new context and setup() runs a second time on this instance.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    public static ProductNavigator_ getInstance_(Context context, Object rootFragment) {
        return new ProductNavigator_(context, rootFragment);
    }

    public ProductNavigator_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

}
