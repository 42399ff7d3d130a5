/*
 * Subclass of ReminderButton that supplies its login and reminders managers and its icon and text
 * views before setup runs. The constructors call init_, which fetches both managers and registers
 * this view with a per-instance notifier. onFinishInflate inflates the reminder layout into this
 * view once and fires the notifier, so onViewChanged binds the two views and calls setup. The
 * build factories construct an instance and call onFinishInflate directly, for views created in
 * code.
 */
package pl.prilatro.obvolor.portal.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.managers.LoginManager_;
import pl.prilatro.obvolor.portal.managers.RemindersManager_;

public final class ReminderButton_ extends ReminderButton
    implements HasViews, OnViewChangedListener
{

    /**
     * Stops a second onFinishInflate call from inflating the layout again and adding duplicate
     * children.
     */
    public boolean alreadyInflated_ = false;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ReminderButton_(Context context) {
        super(context);
        init_();
    }

    public static ReminderButton build(Context context) {
        ReminderButton_ instance = new ReminderButton_(context);
        instance.onFinishInflate();
        return instance;
    }

    public final void init_() {
        // Registration goes to the current notifier, so this instance's notifier is made current
        // first, and the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loginManager = LoginManager_.getInstance_(getContext());
        remindersManager = RemindersManager_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Attaches the inflated views as children of this button.
            inflate(getContext(), R.layout.reminder_button_layout, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is cast right away, so a view of another type under this id throws
        // ClassCastException here.
        reminderIcon = (ImageView) hasViews.internalFindViewById(R.id.reminderIcon);
        reminderText = (TextView) hasViews.internalFindViewById(R.id.reminderText);
        // Called only after both view fields are assigned.
        setup();
    }

    public static ReminderButton build(Context context, AttributeSet attrs) {
        ReminderButton_ instance = new ReminderButton_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public ReminderButton_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @SuppressWarnings({
        "unchecked"
    })
    public <T extends View> T internalFindViewById(int id) {
        // Returns null if no descendant has the id.
        return ((T) findViewById(id));
    }

}
