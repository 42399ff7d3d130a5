/*
 * Subclass of SeasonsSectionFragment that supplies what its annotations declare: argument fields
 * from the bundle, the bus and both managers, the inflated layout and the bound views. onCreate
 * runs init_ while this fragment's own view-change notifier is installed. onViewCreated then fires
 * that notifier, so onViewChanged binds the toolbar and the seasons list and calls
 * baseFragmentSetup and then setup. onDestroyView drops the view references again.
 * FragmentBuilder_ builds instances with the argument bundle that injectFragmentArguments_ reads.
 */
package pl.prilatro.obvolor.portal.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.managers.SeasonEpisodeManager_;
import pl.prilatro.obvolor.portal.managers.details.TvProductDetailsProvider_;
import pl.prilatro.obvolor.portal.utils.EventBus_;

public final class SeasonsSectionFragment_
    extends SeasonsSectionFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{
    /**
     * These values equal the literals used in injectFragmentArguments_ and the builder; only the
     * sortDesc setter actually reads its constant, so a key must change in every place at once.
     */
    public static final String SECTION_REFERENCE_ARG = "sectionReference";
    public static final String SERIES_ID_ARG = "seriesId";
    public static final String SEASON_ID_ARG = "seasonId";

    public static final String SORT_DESC_ARG = "sortDesc";
    public View contentView_;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * One bean per class key: putBean with an existing class replaces the old entry, and getBean
     * returns null for an absent class.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap();

    public final void init_(Bundle savedInstanceState)
    {
        // Goes to the notifier that onCreate installed just before calling init_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        // getActivity() is non-null here because onCreate runs only after the fragment is
        // attached.
        this.bus = EventBus_.getInstance_(getActivity());
        this.seasonEpisodeManager = SeasonEpisodeManager_.getInstance_(getActivity());
        this.tvProductDetailsProvider = TvProductDetailsProvider_.getInstance_(getActivity());
    }

    public final void injectFragmentArguments_()
    {
        Bundle args = getArguments();
        if (args != null)
        {
            // Each key is read only when present, and missing ones keep their defaults: 0 for the
            // ids, false for sortDesc and null for sectionReference. For example,
            // builder().seriesId(12).build() leaves seasonId at 0 and gives ascending order.
            if (args.containsKey("sectionReference")) {
                this.sectionReference = args.getString("sectionReference");
            }
            if (args.containsKey("seriesId")) {
                this.seriesId = args.getInt("seriesId");
            }
            if (args.containsKey("seasonId")) {
                this.seasonId = args.getInt("seasonId");
            }
            if (args.containsKey("sortDesc")) {
                this.sortDesc = args.getBoolean("sortDesc");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The previous notifier is put back after super.onCreate so that registrations made here
        // stay with this fragment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        init_(savedInstanceState);
        // init_ runs first so the base onCreate sees the arguments and beans already set.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // With no view from the base class, the layout is inflated with attachToRoot false,
        // because the fragment manager adds the returned view to the container itself.
        if (contentView_ == null)
        {
            contentView_ = inflater.inflate(R.layout.fragment_section_seasons, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Drops references to the destroyed view hierarchy, since the fragment instance can
        // outlive it.
        contentView_ = null;
        baseFragmentToolbar = null;
        seasons = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        baseFragmentToolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        seasons = ((RecyclerView) hasViews.internalFindViewById(R.id.seasons));
        // The views must be bound before setup runs, because setup calls seasons.setLayoutManager
        // and setAdapter.
        baseFragmentSetup();
        setup();
    }

    @Override
    public void removeSelf()
    {
        // Without an activity the call does nothing.
        if (getActivity() != null)
        {
            super.removeSelf();
        }
    }

    public static FragmentBuilder_ builder()
    {
        return new FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> clazz)
    {
        return (T) beans_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean)
    {
        beans_.put(clazz, bean);
    }

    public <T extends View> T internalFindViewById(int id)
    {
        // Returns null before onCreateView and after onDestroyView.
        return contentView_ == null ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        // Fires onViewChanged on this fragment through the notifier that init_ registered it with.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, SeasonsSectionFragment>
    {

        @Override
        public SeasonsSectionFragment build()
        {
            SeasonsSectionFragment_ fragment = new SeasonsSectionFragment_();
            // args carries every value stored by the setters below before build was called.
            fragment.setArguments(args);
            return fragment;
        }

        public FragmentBuilder_ sectionReference(String sectionReference)
        {
            args.putString("sectionReference", sectionReference);
            return this;
        }

        public FragmentBuilder_ seriesId(int seriesId)
        {
            args.putInt("seriesId", seriesId);
            return this;
        }

        public FragmentBuilder_ seasonId(int seasonId)
        {
            args.putInt("seasonId", seasonId);
            return this;
        }

        public FragmentBuilder_ sortDesc(boolean sortDesc)
        {
            // Uses SORT_DESC_ARG, whose value matches the literal key that
            // injectFragmentArguments_ reads.
            args.putBoolean(SORT_DESC_ARG, sortDesc);
            return this;
        }
    }
}
