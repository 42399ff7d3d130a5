/*
 * Subclass of ReminderNotificationDialog that supplies its layout and close-button wiring.
 * onCreate makes a per-instance notifier current around init_ and super.onCreate, so the listener
 * registration in init_ attaches to it. onCreateView inflates reminder_notification_dialog through
 * data binding unless the parent already returns a view. When onViewCreated fires the notifier,
 * onViewChanged connects the close button to onAccept. The builder takes no options and only sets
 * its argument Bundle on a new instance.
 */
package pl.prilatro.obvolor.portal.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.prilatro.obvolor.portal.R;

public final class ReminderNotificationDialog_
    extends ReminderNotificationDialog
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Collects this dialog's view listeners; fired once per created view from onViewCreated.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public View contentView_;
    public ViewDataBinding viewDataBinding_;
    public final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle bundle) {
        // The swap must happen before init_ registers the listener, and the previous notifier is
        // restored only after super.onCreate finishes.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Uses the inflater passed in, with attachToRoot false, since the framework attaches
            // the returned root.
            viewDataBinding_ = DataBindingUtil.inflate(inflater, R.layout.reminder_notification_dialog, container, false);
            contentView_ = viewDataBinding_.getRoot();
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view and binding references once the view is destroyed, so the dialog instance
        // does not retain them.
        contentView_ = null;
        viewDataBinding_.unbind();
        viewDataBinding_ = null;
    }

    public static ReminderNotificationDialog_.FragmentBuilder_ builder() {
        return new ReminderNotificationDialog_.FragmentBuilder_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null when no view exists yet or after onDestroyView, which onViewChanged tolerates
        // through its null check.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Unchecked cast; returns null for a class that was never put.
        return ((T)(beans_.get(beanClass)));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The close button is optional: with no close_button in the layout, no listener is set and
        // nothing fails.
        View view_closeButton = hasViews.internalFindViewById(R.id.close_button);
        if (view_closeButton!= null) {
            view_closeButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Closing is routed through onAccept on this instance.
                    ReminderNotificationDialog_.this.onAccept();
                }

            });
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder<ReminderNotificationDialog_ .FragmentBuilder_, ReminderNotificationDialog> {


        @Override
        public ReminderNotificationDialog build() {
            // Always creates the subclass so the view wiring above takes effect.
            ReminderNotificationDialog_ fragment_ = new ReminderNotificationDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
