/*
 * Subclass of OfflineButton that supplies its helpers and child views before its own setup runs.
 * Each constructor calls init_, which fetches the offline, login, toast, strings and action helper
 * instances and registers this view with its own per-instance notifier. onFinishInflate inflates
 * the button layout into this view once and fires that notifier, so onViewChanged binds the six
 * child views and then calls setup. The build factories construct an instance and call
 * onFinishInflate themselves, for views created in code rather than from a layout.
 */
package pl.prilatro.obvolor.portal.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.managers.LoginManager_;
import pl.prilatro.obvolor.portal.managers.OfflineManager_;
import pl.prilatro.obvolor.portal.utils.ActionHelper_;
import pl.prilatro.obvolor.portal.utils.Strings_;
import pl.prilatro.obvolor.portal.utils.ToastUtils_;

public final class OfflineButton_ extends OfflineButton
    implements HasViews, OnViewChangedListener
{

    /**
     * Makes inflation and child binding happen at most once, even if onFinishInflate is called by
     * both a build factory and a layout inflater.
     */
    public boolean alreadyInflated_ = false;
    /**
     * Holds the listener registered in init_ and calls it back once the layout has been inflated.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public OfflineButton_(Context context) {
        super(context);
        init_();
    }

    public static OfflineButton build(Context context) {
        OfflineButton_ instance = new OfflineButton_(context);
        instance.onFinishInflate();
        return instance;
    }

    public final void init_() {
        // The static register call attaches to whichever notifier is current, so this instance's
        // notifier is swapped in first. The previous notifier is put back afterwards so that outer
        // setup in progress keeps its own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        offlineManager = OfflineManager_.getInstance_(getContext());
        loginManager = LoginManager_.getInstance_(getContext());
        toastUtils = ToastUtils_.getInstance_(getContext());
        strings = Strings_.getInstance_(getContext());
        actionHelper = ActionHelper_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Uses this view as the root, so the layout's views become its children.
            inflate(getContext(), R.layout.tvplay_offline_button, this);
            // Binds the child fields through onViewChanged before super.onFinishInflate runs.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        offlineAvailable = hasViews.internalFindViewById(R.id.offline_available);
        offlineReady = hasViews.internalFindViewById(R.id.offline_ready);
        ready = hasViews.internalFindViewById(R.id.ready);
        paused = hasViews.internalFindViewById(R.id.paused);
        stop = hasViews.internalFindViewById(R.id.stop);
        offlineProgress = hasViews.internalFindViewById(R.id.offline_progress);
        // Runs only after all six fields are assigned; any id missing from the layout leaves its
        // field null.
        setup();
    }

    public static OfflineButton build(Context context, AttributeSet attrs) {
        OfflineButton_ instance = new OfflineButton_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public OfflineButton_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static OfflineButton build(Context context, AttributeSet attrs, int defStyle) {
        OfflineButton_ instance = new OfflineButton_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    public OfflineButton_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @SuppressWarnings({
        "unchecked"
    })
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a mismatched T fails with ClassCastException at the caller's
        // assignment, not here.
        return ((T) findViewById(id));
    }

}
