/*
 * Extends DatesFragment by filling its argument, helper and view fields, then running its setup.
 * Order matters: onCreate registers this fragment as a view listener and fills arguments and
 * helpers. onCreateView inflates dates_fragment unless the parent already returned a view.
 * onViewCreated fires onViewChanged, which binds the toolbar and recycler before calling
 * baseFragmentSetup and setup. onDestroyView drops the view references so they are bound again for
 * the next view.
 */
package pl.prilatro.obvolor.portal.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.managers.TimeProvider_;
import pl.prilatro.obvolor.portal.utils.Strings_;
import pl.prilatro.obvolor.portal.utils.ToastUtils_;
import pl.prilatro.obvolor.portal.views.adapters.ItemSpaceHorizontal_;

public final class DatesFragment_ extends DatesFragment implements BeanHolder, HasViews, OnViewChangedListener {

    public static final String SECTION_REFERENCE_ARG = "sectionReference";

    /**
     * Root view used by internalFindViewById; it is null before onCreateView and after
     * onDestroyView.
     */
    public View contentView_;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // A view returned by the parent wins, and the layout is inflated only as a fallback. It is
        // inflated without attaching to the container, since the fragment manager adds the
        // returned view itself.
        if (this.contentView_ == null) {
            this.contentView_ = inflater.inflate(R.layout.dates_fragment, container, false);
        }
        return this.contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void removeSelf() {
        // Removal is skipped once the fragment is detached, which shows as getActivity returning
        // null.
        if (getActivity() != null) {
            super.removeSelf();
        }
    }

    public static FragmentBuilder_ builder() {
        return new DatesFragment_.FragmentBuilder_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups made before the view exists or after it is destroyed return null instead of
        // throwing.
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        baseFragmentToolbar = (Toolbar) hasViews.internalFindViewById(R.id.toolbar);
        recycler = (RecyclerView) hasViews.internalFindViewById(R.id.recycler);
        // The base class setup runs before this fragment's own setup, and both rely on the fields
        // assigned just above.
        baseFragmentSetup();
        setup();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in globally so that registerOnViewChangedListener inside init_
        // attaches this fragment to its own notifier. The previous notifier is restored afterwards
        // so other components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        // Helper singletons are obtained through the host activity, which is attached by the time
        // onCreate runs.
        timeProvider = TimeProvider_.getInstance_(getActivity());
        strings = Strings_.getInstance_(getActivity());
        toastUtils = ToastUtils_.getInstance_(getActivity());
        FragmentActivity activity = getActivity();
        itemSpace = new ItemSpaceHorizontal_(activity, this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        baseFragmentToolbar = null;
        recycler = null;
    }

    public final void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // A missing key leaves sectionReference at whatever value it already had.
            if (args_.containsKey(SECTION_REFERENCE_ARG)) {
                sectionReference = args_.getString(SECTION_REFERENCE_ARG);
            }
        }
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        return (T) beans_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    public static class FragmentBuilder_ extends FragmentBuilder<DatesFragment_.FragmentBuilder_, DatesFragment> {

        @Override
        public DatesFragment build() {
            DatesFragment_ fragment_ = new DatesFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Stores the value under the same key that injectFragmentArguments_ reads back when the
         * fragment is created.
         */
        public DatesFragment_.FragmentBuilder_ sectionReference(String sectionReference) {
            args.putString(SECTION_REFERENCE_ARG, sectionReference);
            return this;
        }

    }

}
