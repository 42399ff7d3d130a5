/*
 * Wires up TopSpecerSection with only the shared fragment plumbing. onCreate reads the section
 * reference argument and registers with this fragment's notifier. onCreateView falls back to
 * inflating section_top_spacer. After view creation the notifier calls onViewChanged, which binds
 * the toolbar and runs baseFragmentSetup. The builder supplies the section reference argument.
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

public final class TopSpecerSection_
    extends TopSpecerSection
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public static final String SECTION_REFERENCE_ARG = "sectionReference";
    public View contentView_;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean store keyed by class; a repeated class replaces the earlier entry.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

    public final void init_(Bundle savedInstanceState) {
        // The registration goes to the current notifier, which onCreate has set to this fragment's
        // own.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    public final void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey("sectionReference")) {
                sectionReference = args_.getString("sectionReference");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must wrap init_ so registration targets this fragment's notifier; the previous
        // one is restored afterwards.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The spacer layout is inflated only when the superclass provides no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.section_top_spacer, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clears view references so the old hierarchy is not kept; they are rebound on the next
        // view.
        contentView_ = null;
        baseFragmentToolbar = null;
        super.onDestroyView();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The toolbar field stays null if the spacer layout has no toolbar id; baseFragmentSetup
        // runs after binding either way.
        baseFragmentToolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        baseFragmentSetup();
    }

    @Override
    public void removeSelf() {
        // Removal is skipped while detached.
        if (this.getActivity()!= null) {
            super.removeSelf();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Starts view binding via onViewChanged.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Returns null outside the view's lifetime.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    public static TopSpecerSection_.FragmentBuilder_ builder() {
        return new TopSpecerSection_.FragmentBuilder_();
    }

    @Override
    public <T_ extends Object> void putBean(Class<T_> beanClass, T_ bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public <T_ extends Object> T_ getBean(Class<T_> beanClass) {
        return ((T_) beans_.get(beanClass));
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<TopSpecerSection_.FragmentBuilder_, TopSpecerSection>
    {


        @Override
        public TopSpecerSection build() {
            // Returns a new instance with the builder's arguments attached.
            TopSpecerSection_ fragment_ = new TopSpecerSection_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public TopSpecerSection_.FragmentBuilder_ sectionReference(String sectionReference) {
            args.putString("sectionReference", sectionReference);
            return this;
        }

    }

}
