/*
 * Subclass of ScheduleSectionFragment that reads its section reference argument, obtains the event
 * bus and binds the toolbar. onCreate makes this fragment's notifier current while init_ registers
 * the listener and injects fields, then restores the previous notifier after super.onCreate. The
 * content view comes only from the parent's onCreateView. Once onViewCreated fires the notifier,
 * onViewChanged binds the toolbar and runs baseFragmentSetup followed by
 * applyRecyclerviewInScrollViewHack. Because bus is assigned in onCreate, it is already set when
 * the parent's onStart registers with it.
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

import pl.prilatro.obvolor.portal.utils.EventBus_;

public final class ScheduleSectionFragment_
    extends ScheduleSectionFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Key written by FragmentBuilder_.sectionReference and read back by injectFragmentArguments_.
     */
    public static final String SECTION_REFERENCE_ARG = "sectionReference";
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public View contentView_;
    public final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle bundle) {
        // The notifier swap has to precede init_ so the listener registration attaches to this
        // fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        // Assigned before onStart, where the parent calls bus.register(this).
        bus = EventBus_.getInstance_(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // There is no fallback inflation here: if the parent returns null, contentView_ stays null
        // and every lookup returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Drops the toolbar reference so the destroyed view is not retained.
        this.baseFragmentToolbar = null;
    }

    @Override
    public void removeSelf() {
        if (getActivity()!= null) {
            super.removeSelf();
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Only the toolbar is looked up here; the parent reaches the grid through getBinding
        // instead.
        baseFragmentToolbar = ((Toolbar) hasViews.internalFindViewById(pl.prilatro.obvolor.portal.R.id.toolbar));
        baseFragmentSetup();
        // The height cap and listener creation run here, after baseFragmentSetup and once the
        // content view exists.
        applyRecyclerviewInScrollViewHack();
    }

    public static ScheduleSectionFragment_.FragmentBuilder_ builder() {
        return new ScheduleSectionFragment_.FragmentBuilder_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        // Null before onCreateView and after onDestroyView.
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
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

    public final void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // A missing key or a null Bundle leaves sectionReference unchanged.
            if (args_.containsKey(SECTION_REFERENCE_ARG)) {
                sectionReference = args_.getString(SECTION_REFERENCE_ARG);
            }
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder<ScheduleSectionFragment_ .FragmentBuilder_, ScheduleSectionFragment> {


        @Override
        public ScheduleSectionFragment build() {
            // Instantiates the subclass so injection and view binding run, even though the
            // declared return type is the parent class.
            ScheduleSectionFragment_ fragment_ = new ScheduleSectionFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public ScheduleSectionFragment_ .FragmentBuilder_ sectionReference(String sectionReference) {
            args.putString(SECTION_REFERENCE_ARG, sectionReference);
            return this;
        }

    }

}
