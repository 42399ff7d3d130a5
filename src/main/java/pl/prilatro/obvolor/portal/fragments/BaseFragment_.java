/*
 * Extends BaseFragment to read the sectionReference argument, find the toolbar once the view
 * exists, and start the base setup. onCreate makes this fragment's notifier current and runs
 * init_, which registers the fragment as its listener and injects the argument, before
 * super.onCreate. onViewCreated fires that notifier, which calls onViewChanged; onViewChanged
 * finds the toolbar and calls baseFragmentSetup. FragmentBuilder_ writes the argument under the
 * same key that injectFragmentArguments_ reads.
 */
package pl.prilatro.obvolor.portal.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.prilatro.obvolor.portal.R;

public final class BaseFragment_ extends BaseFragment implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Bundle key shared by FragmentBuilder_.sectionReference and injectFragmentArguments_.
     */
    public static final String SECTION_REFERENCE_ARG = "sectionReference";
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public View contentView_;
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier first means the registration in init_ binds to this
        // fragment; restoring it afterwards leaves other instances unaffected.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view_ = super.onCreateView(inflater, container, savedInstanceState);
        // The parent supplies the whole view; a null here leaves internalFindViewById returning
        // null, so the toolbar field stays null.
        contentView_ = view_;
        return contentView_;
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs before super.onCreate, so sectionReference is already set when the parent's
        // onCreate runs.
        injectFragmentArguments_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Dropping the toolbar reference keeps the fragment from holding a destroyed view between
        // onDestroyView and a later onCreateView.
        this.baseFragmentToolbar = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        baseFragmentToolbar = (Toolbar) hasViews.internalFindViewById(R.id.toolbar);
        // Called only after the toolbar field is assigned, so baseFragmentSetup sees the current
        // view's toolbar, or null if the layout has no R.id.toolbar.
        baseFragmentSetup();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // This call is what drives onViewChanged; it happens after every onCreateView that
        // returned a view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void removeSelf() {
        // Skips the parent call once the fragment is detached and getActivity() returns null.
        if (this.getActivity() != null) {
            super.removeSelf();
        }
    }

    public final void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // Without the key, sectionReference keeps whatever value it held before.
            if (args_.containsKey(SECTION_REFERENCE_ARG)) {
                sectionReference = args_.getString(SECTION_REFERENCE_ARG);
            }
        }
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    @SuppressWarnings("unchecked")
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, BaseFragment> {

        @Override
        public BaseFragment build() {
            // Attaching the builder's bundle as the arguments is what lets
            // injectFragmentArguments_ find sectionReference during onCreate.
            BaseFragment_ fragment_ = new BaseFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ sectionReference(String sectionReference) {
            args.putString(SECTION_REFERENCE_ARG, sectionReference);
            return this;
        }

    }

}
