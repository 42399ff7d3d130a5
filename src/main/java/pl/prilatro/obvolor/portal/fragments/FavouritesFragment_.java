/*
 * Connects FavouritesFragment to its arguments and its toolbar view, and creates new instances of
 * it. onCreate reads the sectionReference and bookmarkType arguments before the base onCreate
 * runs. onViewCreated leads to onViewChanged, which binds the toolbar and calls baseFragmentSetup.
 * FragmentBuilder_ stores the same two keys in a Bundle that build attaches to a new instance.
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
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient;

public final class FavouritesFragment_
    extends FavouritesFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public static final String BOOKMARK_TYPE_ARG = "bookmarkType";
    public static final String SECTION_REFERENCE_ARG = "sectionReference";
    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration inside init_ must reach this fragment's notifier, so it is swapped in
        // temporarily and the previous one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Used only when the base class returns no view; the favourites layout is inflated
            // without attaching it to the parent.
            contentView_ = inflater.inflate(R.layout.fragment_favourites, container, false);
        }
        return contentView_;
    }

    @Override
    public void removeSelf() {
        if (getActivity() != null) {
            super.removeSelf();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Only the content view and toolbar are cleared, because they are the only view references
        // this class binds.
        baseFragmentToolbar = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Only arguments are filled here; no helper instances are looked up for this fragment.
        injectFragmentArguments_();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey("sectionReference")) {
                sectionReference = args.getString("sectionReference");
            }
            if (args.containsKey("bookmarkType")) {
                // The enum travels as a Serializable, so it is cast back on reading; an absent key
                // leaves bookmarkType unchanged.
                bookmarkType = ((IxdaDorClient.BookmarkType) args.getSerializable("bookmarkType"));
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null before the view exists or after it is destroyed, so toolbar binding at other times
        // yields null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    public static FavouritesFragment_.FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> key) {
        return (T) beans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Binds the toolbar before baseFragmentSetup, which runs on every new view.
        baseFragmentToolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        baseFragmentSetup();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FavouritesFragment_.FragmentBuilder_, FavouritesFragment>
    {


        public FavouritesFragment build() {
            FavouritesFragment_ fragment_ = new FavouritesFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FavouritesFragment_.FragmentBuilder_ bookmarkType(IxdaDorClient.BookmarkType bookmarkType) {
            // Stored with putSerializable, matching the getSerializable read in
            // injectFragmentArguments_.
            args.putSerializable("bookmarkType", bookmarkType);
            return this;
        }

        public FavouritesFragment_.FragmentBuilder_ sectionReference(String sectionReference) {
            args.putString("sectionReference", sectionReference);
            return this;
        }

    }

}
