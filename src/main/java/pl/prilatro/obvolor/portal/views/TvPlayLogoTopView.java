/*
 * Image view that shows the main logo chosen by the logo provider and refreshes it whenever a
 * login status change event arrives. It listens on the event bus only while attached to a window
 * and sets the logo once on every attach, so a change posted while detached is picked up on the
 * next attach.
 */
package pl.prilatro.obvolor.portal.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EView;
import org.greenrobot.eventbus.Subscribe;

import pl.prilatro.obvolor.portal.managers.LoginManager;
import pl.prilatro.obvolor.portal.managers.LogoResourceProvider;
import pl.prilatro.obvolor.portal.utils.EventBus;

@EView
public class TvPlayLogoTopView extends AppCompatImageView {

    @Bean
    public EventBus bus;

    @Bean
    public LogoResourceProvider logoResourceProvider;

    public TvPlayLogoTopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.bus.register(this);
        updateLogo();
    }

    @Override
    public void onDetachedFromWindow() {
        // Unregisters before the superclass detach, mirroring attach, which registers after the
        // superclass call.
        this.bus.unregister(this);
        super.onDetachedFromWindow();
    }

    @Subscribe
    public void onEvent(LoginManager.LoginStatusChanged event) {
        updateLogo();
    }

    public final void updateLogo() {
        logoResourceProvider.setMainLogoFor(this);
    }
}
