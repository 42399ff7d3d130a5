/*
 * Extends ReadPhoneStatePermissionPurposeDialog with view inflation and a single click binding.
 * onCreate installs this instance's notifier so that init_ registers the dialog with it, then puts
 * the previous notifier back once the parent's onCreate has run. onCreateView inflates
 * read_phone_state_permission_purpose_dialog through data binding when the parent supplies no
 * view, and onViewCreated triggers onViewChanged, which connects the accept button to onAccept.
 * Instances come from builder(), which takes no arguments.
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

public final class ReadPhoneStatePermissionPurposeDialog_
    extends ReadPhoneStatePermissionPurposeDialog
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public View contentView_;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
    public ViewDataBinding viewDataBinding_;

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The displaced notifier is restored after super.onCreate, so only registrations made in
        // init_ go to this dialog's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Uses the inflater passed in, with attachToParent false; this branch runs only when
            // the parent returned no view.
            viewDataBinding_ = DataBindingUtil.inflate(inflater, R.layout.read_phone_state_permission_purpose_dialog, container, false);
            contentView_ = viewDataBinding_.getRoot();
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Releases the binding created in onCreateView before the reference is dropped.
        viewDataBinding_.unbind();
        viewDataBinding_ = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Only the accept button is bound. If the id is missing from the layout the lookup yields
        // null and no listener is attached.
        View acceptedButton = ((View) hasViews.internalFindViewById(R.id.accepted_button));
        if (acceptedButton!= null) {
            acceptedButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ReadPhoneStatePermissionPurposeDialog_.this.onAccept();
                }

            });
        }
    }

    public static ReadPhoneStatePermissionPurposeDialog_.FragmentBuilder_ builder() {
        return new ReadPhoneStatePermissionPurposeDialog_.FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    public<T extends Object > T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    public<T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    public<T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Fires onViewChanged for the listener registered in init_, now that contentView_ is set.
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }



    public static class FragmentBuilder_
        extends FragmentBuilder<ReadPhoneStatePermissionPurposeDialog_.FragmentBuilder_, ReadPhoneStatePermissionPurposeDialog>
    {


        @Override
        public ReadPhoneStatePermissionPurposeDialog build() {
            ReadPhoneStatePermissionPurposeDialog_ fragment_ = new ReadPhoneStatePermissionPurposeDialog_();
            // Attaches the builder's Bundle, which stays empty because this builder defines no
            // argument setters.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
