/*
 * Subclass that fills the logo view's two bean fields: its constructor looks up the logo provider
 * and event bus for the view's context, before any attach can use them. build constructs an
 * instance and runs onFinishInflate, which fires the view-changed notifier at most once per
 * instance, guarded by alreadyInflated_, and then hands over to the platform's own finish-inflate
 * handling.
 */
package pl.prilatro.obvolor.portal.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.prilatro.obvolor.portal.managers.LogoResourceProvider_;
import pl.prilatro.obvolor.portal.utils.EventBus_;

public final class TvPlayLogoTopView_ extends TvPlayLogoTopView
        implements HasViews {

    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TvPlayLogoTopView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static TvPlayLogoTopView build(Context context, AttributeSet attrs) {
        TvPlayLogoTopView_ instance = new TvPlayLogoTopView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public final void init_() {
        // Installs this view's notifier for the duration of injection and restores the previous
        // one afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        logoResourceProvider = LogoResourceProvider_.getInstance_(getContext());
        bus = EventBus_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
