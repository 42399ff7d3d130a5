/*
 * Extends BannerItemFragment to fill its dependencies, arguments and views around the fragment
 * lifecycle. onCreate makes this fragment's own notifier current and runs init_, which registers
 * the fragment as a view listener, reads the padding resource and the builder arguments, and
 * obtains the helpers, all before super.onCreate runs. onCreateView uses the parent's view or else
 * inflates the banner layout through data binding. onViewCreated then fires the notifier, so
 * onViewChanged can look up the widgets and run baseFragmentSetup and then setup. onDestroyView
 * drops the binding and every widget field again, and FragmentBuilder_ creates instances whose
 * arguments init_ later reads.
 */
package pl.prilatro.obvolor.portal.fragments;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import carbon.widget.ImageView;
import carbon.widget.ProgressBar;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.managers.TimeProvider_;
import pl.prilatro.obvolor.portal.utils.ActionHelper_;
import pl.prilatro.obvolor.portal.utils.CoverHelper_;
import pl.prilatro.obvolor.portal.utils.ImageLoaderBridge_;
import pl.prilatro.obvolor.portal.utils.ItemSizeResolver_;
import pl.prilatro.obvolor.portal.views.BadgeView;

public final class BannerItemFragment_ extends BannerItemFragment implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Bundle keys shared by FragmentBuilder_, which writes them, and injectFragmentArguments_,
     * which reads them back; changing one side alone silently leaves the field at its default.
     */
    public static final String SECTION_ID_ARG = "sectionId";
    public static final String SECTION_REFERENCE_ARG = "sectionReference";
    /**
     * Each fragment has its own notifier, so the listener registered in init_ only hears this
     * fragment's view events.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public View contentView_;
    public ViewDataBinding viewDataBinding_;
    /**
     * Holds beans by their class; putBean with a class already present replaces the earlier bean.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must come before init_, because registerOnViewChangedListener attaches to
        // whichever notifier is current; the previous one is put back once super.onCreate returns
        // so that other instances keep their own.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view_ = super.onCreateView(inflater, container, savedInstanceState);
        // A null from the parent means it supplies no layout, so R.layout.banner is inflated here
        // with attachToRoot false, leaving the fragment manager to add the root to the container.
        if (view_ == null) {
            viewDataBinding_ = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.banner, container, false);
            contentView_ = viewDataBinding_.getRoot();
        } else {
            contentView_ = view_;
        }
        return contentView_;
    }

    public final void init_(Bundle savedInstanceState) {
        // Calls getActivity(), so the fragment must be attached when onCreate runs.
        Resources resources_ = this.getActivity().getResources();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.parentPadding = (resources_.getDimensionPixelSize(pl.prilatro.obvolor.portal.R.dimen.banners_padding));
        injectFragmentArguments_();
        actionHelper = ActionHelper_.getInstance_(getActivity());
        imageLoaderBridge = ImageLoaderBridge_.getInstance_(getActivity());
        // The size resolver is built new for this fragment, with the fragment passed in, while the
        // other helpers come from getInstance_.
        itemSizeResolver = new ItemSizeResolver_(this.getActivity(), this);
        timeProvider = TimeProvider_.getInstance_(getActivity());
        coverHelper = CoverHelper_.getInstance_(getActivity());
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no view, so each lookup in
        // onViewChanged yields null rather than failing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Unbinding and clearing the widget fields lets the fragment keep no reference to a
        // destroyed view hierarchy while it stays in the back stack.
        viewDataBinding_.unbind();
        viewDataBinding_ = null;
        this.baseFragmentToolbar = null;
        this.image = null;
        this.imageCover = null;
        this.descriptionView = null;
        this.titleView = null;
        this.buttonLayout = null;
        this.buttonText = null;
        this.progress = null;
        this.separator = null;
        this.badgeView = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each id is looked up in contentView_; buttonLayout and separator take the generic View
        // type, and the other results are cast to the field types, so a layout whose view type
        // differs fails here with a ClassCastException.
        baseFragmentToolbar = (Toolbar) hasViews.internalFindViewById(R.id.toolbar);
        image = (ImageView) hasViews.internalFindViewById(R.id.image);
        imageCover = (ImageView) hasViews.internalFindViewById(R.id.image_cover);
        descriptionView = (TextView) hasViews.internalFindViewById(R.id.description);
        titleView = (TextView) hasViews.internalFindViewById(R.id.title);
        buttonLayout = hasViews.internalFindViewById(R.id.buttonLayout);
        buttonText = (TextView) hasViews.internalFindViewById(R.id.buttonText);
        progress = (ProgressBar) hasViews.internalFindViewById(R.id.progress);
        separator = hasViews.internalFindViewById(R.id.separator);
        badgeView = (BadgeView) hasViews.internalFindViewById(R.id.badge_view);
        // baseFragmentSetup runs before setup, so the base class has prepared the toolbar before
        // the banner's own setup uses the fields filled above.
        baseFragmentSetup();
        setup();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Fires onViewChanged for the listener registered in init_, which is what fills the widget
        // fields.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void removeSelf() {
        // After detaching, getActivity() returns null, and then the call is skipped rather than
        // passed to the parent.
        if (this.getActivity() != null) {
            super.removeSelf();
        }
    }

    public final void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // A key that is missing leaves the field as it was, so an unset sectionId stays 0.
            if (args_.containsKey(SECTION_REFERENCE_ARG)) {
                sectionReference = args_.getString(SECTION_REFERENCE_ARG);
            }
            if (args_.containsKey(SECTION_ID_ARG)) {
                sectionId = args_.getInt(SECTION_ID_ARG);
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
        // Unchecked cast; returns null when no bean was stored for that class.
        return (T) beans_.get(beanClass);
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, BannerItemFragment> {

        @Override
        public BannerItemFragment build() {
            // The builder hands back this subclass behind the BannerItemFragment type, so the
            // wiring above takes effect only for instances built here.
            BannerItemFragment_ fragment_ = new BannerItemFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ sectionId(int sectionId) {
            args.putInt(SECTION_ID_ARG, sectionId);
            return this;
        }

        public FragmentBuilder_ sectionReference(String sectionReference) {
            args.putString(SECTION_REFERENCE_ARG, sectionReference);
            return this;
        }

    }

}
