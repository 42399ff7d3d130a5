/*
 * Hooks FixedRelativeLayout into AndroidAnnotations' view-change notification. The constructor
 * registers the view with its own notifier, and the first onFinishInflate fires that notifier
 * once.
 */
package pl.prilatro.obvolor.portal.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FixedRelativeLayout_ extends FixedRelativeLayout
    implements HasViews, OnViewChangedListener {

  public boolean alreadyInflated_ = false;

  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public FixedRelativeLayout_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  /**
   * Nothing inflates a view built in code, so onFinishInflate is called here directly to still
   * send the notification.
   */
  public static FixedRelativeLayout build(Context context, AttributeSet attrs) {
    FixedRelativeLayout_ instance = new FixedRelativeLayout_(context, attrs);
    instance.onFinishInflate();
    return instance;
  }

  public final void init_() {
    // registerOnViewChangedListener adds to whichever notifier is current, so this view's notifier
    // is swapped in for the call and the previous one is put back.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onFinishInflate() {
    // The flag limits the notification to one time even if onFinishInflate runs again.
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {

  }
}
