/*
 * Extends the about fragment so that its views, its argument and its shared helpers are wired in
 * before its own setup runs. onCreate puts this fragment's OnViewChangedNotifier in place while
 * init_ runs. init_ registers the listener, reads the sectionReference argument and looks up the
 * about provider and the event bus. onCreateView keeps the root in contentView_, and onViewCreated
 * then fires onViewChanged, which binds the toolbar and text views and calls baseFragmentSetup and
 * then setup. onDestroyView clears the view fields bound there, and FragmentBuilder_ creates
 * instances with their argument bundle.
 */
package pl.prilatro.obvolor.portal.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.managers.AboutProvider_;
import pl.prilatro.obvolor.portal.utils.EventBus_;

public final class TvPlayAboutFragment_ extends TvPlayAboutFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public static final String SECTION_REFERENCE_ARG = "sectionReference";
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();
    public View contentView_;

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // There is no root before onCreateView or after onDestroyView, so lookups in those windows
        // yield null instead of throwing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        // This is an unchecked cast, and a class that was never put yields null.
        return ((T) beans_.get(clazz));
    }

    public static pl.prilatro.obvolor.portal.fragments.TvPlayAboutFragment_.FragmentBuilder_ builder() {
        return new pl.prilatro.obvolor.portal.fragments.TvPlayAboutFragment_.FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Because the previous notifier is restored after super.onCreate, the registration in
        // init_ attaches this fragment only to its own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        aboutProvider = AboutProvider_.getInstance_(getActivity());
        bus = EventBus_.getInstance_(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass wins, and the tvplay_about layout is inflated only when the
        // superclass returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.tvplay_about, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the root makes internalFindViewById return null until the next view is created.
        contentView_ = null;
        baseFragmentToolbar = null;
        toolbar = null;
        text = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        baseFragmentToolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        text = ((TextView) hasViews.internalFindViewById(R.id.text));
        // Both fields hold the same Toolbar, and onDestroyView clears them together.
        toolbar = baseFragmentToolbar;
        // Both setups run only after every view field is bound, with the base toolbar setup first
        // and the fragment's own setup second.
        baseFragmentSetup();
        setup();
    }

    public final void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            // A missing key leaves sectionReference unchanged, while a key stored with a null
            // value sets it to null.
            if (args_.containsKey(SECTION_REFERENCE_ARG)) {
                sectionReference = args_.getString(SECTION_REFERENCE_ARG);
            }
        }
    }

    @Override
    public void removeSelf() {
        // When the fragment is detached, removal is skipped so that it is never attempted without
        // an activity.
        if (getActivity()!= null) {
            super.removeSelf();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Views are bound and setup runs from here, once the view hierarchy exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<TvPlayAboutFragment_.FragmentBuilder_ , TvPlayAboutFragment>
    {


        @Override
        public TvPlayAboutFragment build() {
            // The builder always returns this subclass, so the wiring above applies even though
            // the declared return type is the base fragment.
            TvPlayAboutFragment_ fragment_ = new TvPlayAboutFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public TvPlayAboutFragment_.FragmentBuilder_ sectionReference(String sectionReference) {
            args.putString(SECTION_REFERENCE_ARG, sectionReference);
            return this;
        }

    }

}
