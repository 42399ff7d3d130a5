/*
 * Wires AndroidAnnotations injection into EpisodesOrClipsSectionFragment. onCreate installs this
 * fragment's notifier around init_, which injects arguments and the event bus. onViewCreated
 * triggers onViewChanged, which binds the seasons list and calls baseFragmentSetup and then setup.
 * onDestroyView clears the view references, and builder() creates instances carrying
 * sectionReference, selectedPosition and areClipsAvailable in the arguments Bundle.
 */
package pl.prilatro.obvolor.portal.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.utils.EventBus_;

@SuppressWarnings("unchecked")
public final class EpisodesOrClipsSectionFragment_
    extends EpisodesOrClipsSectionFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Argument keys; the builder writes identical literals, so each pair must stay in step.
     */
    public final static String SECTION_REFERENCE_ARG = "sectionReference";
    public final static String SELECTED_POSITION_ARG = "selectedPosition";
    public final static String ARE_CLIPS_AVAILABLE_ARG = "areClipsAvailable";
    /**
     * Bean store for BeanHolder, keyed by class; values are cast unchecked on read.
     */
    public final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
    public View contentView_;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Returns null whenever no view exists.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflated only when the superclass returns no view, with attachToRoot false because
            // the fragment manager attaches it.
            contentView_ = inflater.inflate(R.layout.fragment_section_seasons, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these lets the old views be collected; the next onViewChanged rebinds them.
        contentView_ = null;
        baseFragmentToolbar = null;
        seasons = null;
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        // The fragment's own notifier is current while init_ registers this listener. The previous
        // notifier is put back after super.onCreate, so other components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments come first, so selectedPosition and areClipsAvailable are set before any view
        // setup.
        injectFragmentArguments_();
        bus = EventBus_.getInstance_(getActivity());
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The toolbar is looked up only for the base class; this layout's list is seasons. setup
        // needs seasons, so it runs after binding.
        baseFragmentToolbar = hasViews.internalFindViewById(R.id.toolbar);
        seasons = ((RecyclerView) hasViews.internalFindViewById(R.id.seasons));
        baseFragmentSetup();
        setup();
    }

    @Override
    public void removeSelf() {
        // Does nothing once the fragment is detached.
        if (getActivity() == null) {
            return;
        }
        super.removeSelf();
    }

    public static EpisodesOrClipsSectionFragment_ .FragmentBuilder_ builder() {
        return new EpisodesOrClipsSectionFragment_ .FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends Object> T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    @Override
    public<T extends Object> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Fires onViewChanged each time a view is created, so a recreated view gets a fresh
        // adapter from setup.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public final void injectFragmentArguments_() {
        // Only keys present overwrite fields: a missing selectedPosition stays null and a missing
        // areClipsAvailable stays false.
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey(SECTION_REFERENCE_ARG)) {
                sectionReference = ((String) args_.getString(SECTION_REFERENCE_ARG));
            }
            if (args_.containsKey(SELECTED_POSITION_ARG)) {
                selectedPosition = ((Integer) args_.getSerializable(SELECTED_POSITION_ARG));
            }
            if (args_.containsKey(ARE_CLIPS_AVAILABLE_ARG)) {
                areClipsAvailable = ((boolean) args_.getBoolean(ARE_CLIPS_AVAILABLE_ARG));
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<EpisodesOrClipsSectionFragment_ .FragmentBuilder_, EpisodesOrClipsSectionFragment>
    {


        @Override
        public EpisodesOrClipsSectionFragment build() {
            // Returns the subclass, so injection runs for fragments made by the builder.
            EpisodesOrClipsSectionFragment_ fragment_ = new EpisodesOrClipsSectionFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public EpisodesOrClipsSectionFragment_ .FragmentBuilder_ sectionReference(String sectionReference) {
            args.putString("sectionReference", sectionReference);
            return this;
        }

        public EpisodesOrClipsSectionFragment_ .FragmentBuilder_ selectedPosition(Integer selectedPosition) {
            // A null value is stored under the key and reads back as null, meaning nothing
            // selected.
            args.putSerializable("selectedPosition", selectedPosition);
            return this;
        }

        public EpisodesOrClipsSectionFragment_ .FragmentBuilder_ areClipsAvailable(boolean areClipsAvailable) {
            // Stored as a primitive boolean and read back with getBoolean.
            args.putBoolean("areClipsAvailable", areClipsAvailable);
            return this;
        }

    }

}
