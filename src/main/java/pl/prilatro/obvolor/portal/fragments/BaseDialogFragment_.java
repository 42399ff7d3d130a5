/*
 * Extends BaseDialogFragment to hold on to its content view for id lookups and to fire its own
 * view-changed notifier once the view exists. onCreate makes that notifier current only for the
 * length of super.onCreate. The class registers no listener of its own, and its builder only
 * passes an arguments bundle on.
 */
package pl.prilatro.obvolor.portal.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BaseDialogFragment_ extends BaseDialogFragment implements BeanHolder, HasViews {

    /**
     * Made current during onCreate so that listeners registered in that window attach to this
     * dialog and no other.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public View contentView_;
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        super.onCreate(savedInstanceState);
        // The earlier notifier is put back, so later registrations do not land on this dialog's
        // notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view_ = super.onCreateView(inflater, container, savedInstanceState);
        // The parent's view is kept as given, even if it is null; in that case every
        // internalFindViewById call returns null.
        contentView_ = view_;
        return contentView_;
    }

    public final void init_(Bundle savedInstanceState) {
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        // Searches only inside this dialog's content view, not the whole window.
        return contentView_.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the field stops lookups made after teardown from reaching views that were
        // already destroyed.
        contentView_ = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Notifies whatever listeners were registered while onCreate ran; with none, this does
        // nothing.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static BaseDialogFragment_.FragmentBuilder_ builder() {
        return new BaseDialogFragment_.FragmentBuilder_();
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Unchecked cast; returns null for a class that putBean never stored.
        return (T) beans_.get(beanClass);
    }

    public static class FragmentBuilder_ extends FragmentBuilder<BaseDialogFragment_.FragmentBuilder_, BaseDialogFragment> {

        @Override
        public BaseDialogFragment build() {
            // The arguments gathered by FragmentBuilder are attached before the fragment is
            // returned, so they are in place by the time onCreate runs.
            BaseDialogFragment_ fragment_ = new BaseDialogFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
