package pl.prilatro.obvolor.portal.fragments;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import io.reactivex.disposables.CompositeDisposable;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.IgnoreWhen;
import org.androidannotations.annotations.ViewById;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.activities.MainActivity;

/**
 * Base of the portal's screens and sections: reaches the main activity, keeps the screen's
 * subscriptions and the analytics section reference, and sets up a toolbar that the layout holds.
 */
@EFragment
public class BaseFragment extends Fragment {

    @FragmentArg
    public String sectionReference;

    @ViewById(R.id.toolbar)
    public Toolbar baseFragmentToolbar;

    /**
     * True until the fragment's first view is destroyed, so a view made again from the back stack
     * sees false.
     */
    public boolean firstRun = true;

    protected final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @AfterViews
    public void baseFragmentSetup() {
        if (baseFragmentToolbar != null) {
            baseFragmentToolbar.setNavigationOnClickListener(v -> back());
        }
    }

    /**
     * Null while detached or when hosted by another activity.
     */
    public MainActivity getMainActivity() {
        return getActivity() instanceof MainActivity ? (MainActivity) getActivity() : null;
    }

    public boolean isFirstRun() {
        return firstRun;
    }

    public boolean isTablet() {
        return getResources().getBoolean(R.bool.is_large);
    }

    /**
     * Adds the search action to the toolbar; it opens the search screen.
     */
    public void addSearch(Toolbar toolbar) {
        final MenuItem search = toolbar.getMenu().add(Menu.NONE, R.id.search, Menu.NONE, "");
        search.setIcon(R.drawable.ic_search);
        search.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        search.setOnMenuItemClickListener(item -> {
            if (getMainActivity() != null) {
                getMainActivity().showSearch();
            }
            return true;
        });
    }

    public void back() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * A screen whose entry is on top of the back stack takes it off as it goes, so no Back is spent
     * on it; one under another screen, on no back stack, or after the state is saved is removed.
     */
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    public void removeSelf() {
        final FragmentManager manager = getParentFragmentManager();
        final int count = manager.getBackStackEntryCount();
        if (count > 0 && manager.findFragmentByTag(getTag()) == this && !manager.isStateSaved()
                && getTag().equals(manager.getBackStackEntryAt(count - 1).getName())) {
            manager.popBackStack();
        } else {
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    /**
     * The screen's subscriptions go with its view: their callbacks touch the views, which the
     * generated subclass drops after this.
     */
    @Override
    public void onDestroyView() {
        firstRun = false;
        compositeDisposable.clear();
        super.onDestroyView();
    }
}
