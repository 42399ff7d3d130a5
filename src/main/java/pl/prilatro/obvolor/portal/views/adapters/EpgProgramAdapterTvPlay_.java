/*
 * AndroidAnnotations companion of EpgProgramAdapterTvPlay. It is built from a Context and fills
 * each injected @Bean field with the matching generated bean's getInstance_ for that context. The
 * optional root fragment is only stored.
 */
package pl.prilatro.obvolor.portal.views.adapters;

import android.content.Context;

import pl.prilatro.obvolor.portal.managers.LoginManager_;
import pl.prilatro.obvolor.portal.managers.ProfileManager_;
import pl.prilatro.obvolor.portal.managers.RemindersManager_;
import pl.prilatro.obvolor.portal.managers.TimeProvider_;
import pl.prilatro.obvolor.portal.utils.EventBus_;
import pl.prilatro.obvolor.portal.utils.ImageLoaderBridge_;

public final class EpgProgramAdapterTvPlay_
        extends EpgProgramAdapterTvPlay {

    public Context context_;

    public Object rootFragment_;

    public EpgProgramAdapterTvPlay_(Context context) {
        context_ = context;
        init_();
    }

    public static EpgProgramAdapterTvPlay_ getInstance_(Context context) {
        return new EpgProgramAdapterTvPlay_(context);
    }

    /**
     * All six managers are fetched for the current context_, so context_ has to be assigned before
     * this runs, as every constructor here does.
     */
    public final void init_() {
        timeProvider = TimeProvider_.getInstance_(context_);
        imageLoaderBridge = ImageLoaderBridge_.getInstance_(context_);
        bus = EventBus_.getInstance_(context_);
        loginManager = LoginManager_.getInstance_(context_);
        profileManager = ProfileManager_.getInstance_(context_);
        remindersManager = RemindersManager_.getInstance_(context_);
    }

    /**
     * Switches to a new Context and re-runs init_, which replaces all six injected references with
     * instances for that context.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    public static EpgProgramAdapterTvPlay_ getInstance_(Context context, Object rootFragment) {
        return new EpgProgramAdapterTvPlay_(context, rootFragment);
    }

    public EpgProgramAdapterTvPlay_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

}
