/*
 * Concrete subclass that wires SectionDescriptionFragment. onCreate reads the argument bundle, the
 * button colour and the bus and provider instances, then restores productId from saved state. Once
 * the view exists, onViewCreated leads to onViewChanged, which binds the view fields and calls
 * baseFragmentSetup and then setup; onDestroyView clears those fields again. FragmentBuilder_
 * collects the same argument keys into a bundle and creates this subclass.
 */
package pl.prilatro.obvolor.portal.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.managers.details.TvProductDetailsProvider_;
import pl.prilatro.obvolor.portal.utils.EventBus_;

public final class SectionDescriptionFragment_
    extends SectionDescriptionFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Argument keys shared by FragmentBuilder_ and injectFragmentArguments_, so both sides write
     * and read the same names.
     */
    public static final String DESCRIPTION_EXPANDED_ARG = "descriptionExpanded";
    public static final String DESCRIPTION_OPENED_CONTAINER_ARG = "descriptionOpenedContainer";
    public static final String IS_SERIES_ARG = "isSeries";
    public static final String PRODUCT_ID_ARG = "productId";
    public static final String SECTION_REFERENCE_ARG = "sectionReference";
    public View contentView_;
    /**
     * Notifier owned by this fragment; onViewCreated uses it to invoke onViewChanged.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans keyed by class for getBean and putBean; a class never put returns null.
     */
    public final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    /**
     * Arguments are injected before saved state is restored, so after recreation the saved
     * productId replaces the argument value.
     */
    public final void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which onCreate has just set to
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        lessOrMoreButtonColor = ContextCompat.getColor(getActivity(), R.color.less_or_more_button);
        injectFragmentArguments_();
        bus = EventBus_.getInstance_(getActivity());
        tvProductDetailsProvider = TvProductDetailsProvider_.getInstance_(getActivity());
        restoreSavedInstanceState_(savedInstanceState);
    }

    public static SectionDescriptionFragment_.FragmentBuilder_ builder() {
        return new SectionDescriptionFragment_.FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    public<T extends View >T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    public<T >T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    public<T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    public final void injectFragmentArguments_() {
        // A key missing from the bundle leaves that field at its current value, so only the values
        // put by the builder are applied.
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_ .containsKey(SECTION_REFERENCE_ARG)) {
                sectionReference = args_.getString(SECTION_REFERENCE_ARG);
            }
            if (args_ .containsKey(PRODUCT_ID_ARG)) {
                productId = args_.getInt(PRODUCT_ID_ARG);
            }
            if (args_ .containsKey(IS_SERIES_ARG)) {
                isSeries = args_.getBoolean(IS_SERIES_ARG);
            }
            if (args_ .containsKey(DESCRIPTION_OPENED_CONTAINER_ARG)) {
                descriptionOpenedContainer = args_.getBoolean(DESCRIPTION_OPENED_CONTAINER_ARG);
            }
            if (args_ .containsKey(DESCRIPTION_EXPANDED_ARG)) {
                descriptionExpanded = args_.getBoolean(DESCRIPTION_EXPANDED_ARG);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the shared notifier during init_ routes the listener registration to this
        // instance's notifier; the previous notifier is then put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to inflating the layout when the base class returns no view; the result is
        // kept for internalFindViewById.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_section_description, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        // Clears the view references after the hierarchy is destroyed, so this object does not
        // hold on to destroyed views.
        super.onDestroyView();
        contentView_ = null;
        baseFragmentToolbar = null;
        container = null;
        descriptionMoreContainer = null;
        metadataBeforeDescView = null;
        metadataAfterDescView = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only productId survives recreation; descriptionExpanded and descriptionOpenedContainer
        // go back to their argument values.
        outState.putInt("productId", productId);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Binds all view fields first, then runs baseFragmentSetup before setup, so the base
        // configuration precedes the product rendering.
        baseFragmentToolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        container = ((LinearLayout) hasViews.internalFindViewById(R.id.container));
        descriptionMoreContainer = ((FrameLayout) hasViews.internalFindViewById(R.id.description_more));
        metadataBeforeDescView = ((AppCompatTextView) hasViews.internalFindViewById(R.id.metadata_before_desc));
        metadataAfterDescView = ((AppCompatTextView) hasViews.internalFindViewById(R.id.metadata_after_desc));
        baseFragmentSetup();
        setup();
    }

    public final void restoreSavedInstanceState_(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return ;
        }
        productId = savedInstanceState.getInt("productId");
    }

    @Override
    public void removeSelf() {
        // Skips removal while the fragment has no activity.
        if (getActivity()!= null) {
            super.removeSelf();
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<SectionDescriptionFragment_.FragmentBuilder_, SectionDescriptionFragment>
    {


        @Override
        public SectionDescriptionFragment build() {
            // Instantiates the wiring subclass and attaches the collected arguments, so
            // injectFragmentArguments_ can read them in onCreate.
            SectionDescriptionFragment_ fragment_ = new SectionDescriptionFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Each setter stores one argument and returns the builder for chaining, for example
         * builder().productId(5).isSeries(true).build().
         */
        public SectionDescriptionFragment_.FragmentBuilder_ sectionReference(String sectionReference) {
            args.putString(SECTION_REFERENCE_ARG, sectionReference);
            return this;
        }

        public SectionDescriptionFragment_.FragmentBuilder_ productId(int productId) {
            args.putInt(PRODUCT_ID_ARG, productId);
            return this;
        }

        public SectionDescriptionFragment_.FragmentBuilder_ isSeries(boolean isSeries) {
            args.putBoolean(IS_SERIES_ARG, isSeries);
            return this;
        }

        public SectionDescriptionFragment_.FragmentBuilder_ descriptionOpenedContainer(boolean descriptionOpenedContainer) {
            args.putBoolean(DESCRIPTION_OPENED_CONTAINER_ARG, descriptionOpenedContainer);
            return this;
        }

        public SectionDescriptionFragment_.FragmentBuilder_ descriptionExpanded(boolean descriptionExpanded) {
            args.putBoolean(DESCRIPTION_EXPANDED_ARG, descriptionExpanded);
            return this;
        }

    }

}
