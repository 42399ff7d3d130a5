/*
 * Holds the main categories in memory, loads them through the client and reports changes on the
 * event bus. reload, or loadIfNeeded when the list is empty, sets loading and runs loadInBkg. The
 * subscription drops categories with blank labels and passes the rest to update; a failure goes to
 * onLoadFailed, and both of these paths clear loading and post LoadStateChanged. The finders walk
 * groupsList in order: findById and findGroup return null when nothing matches, and the label and
 * slug lookups throw Resources.NotFoundException.
 */
package pl.prilatro.obvolor.portal.managers;

import android.content.res.Resources;
import android.text.TextUtils;

import com.google.common.base.Optional;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.SupposeUiThread;
import org.androidannotations.annotations.UiThread;

import pl.prilatro.obvolor.portal.models.category.MainCategory;
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient;
import pl.prilatro.obvolor.portal.utils.EventBus;

import timber.log.Timber;

@EBean(scope = EBean.Scope.Singleton)
public class AllCategoriesProvider {

    /**
     * Read by the finders, countGroups and getGroup; only setCategories and reset change it.
     */
    public final List<MainCategory> groupsList = new ArrayList<>();
    @Bean public EventBus bus;
    @Bean public IxdaDorClient client;
    @Bean public ErrorManager errorManager;
    /**
     * Set by reload and cleared by update or onLoadFailed; while it is true, further reload calls
     * start no second load.
     */
    public boolean loading;
    public final boolean addAll = true;


    public MainCategory findById(final Integer categoryId) {

        final Optional<MainCategory> temp = Iterables
                .tryFind(groupsList, new Predicate<MainCategory>() {

                    public boolean apply(MainCategory c) {
                        Timber.i("compare id %s", c.getId());
                        return c.getId() == categoryId;
                    }
                });

        if (temp.isPresent()) {
            return temp.get();
        } else {
            // Unlike the label and slug finders, a miss here is only logged and the method returns
            // null.
            Timber.i("Category not found with given id, this should not happen! " + categoryId);
            return null;
        }
    }
    public MainCategory findByLabel(final String label) {
        // tryFind returns the first category in list order whose label matches; a category with a
        // null label never matches.
        final Optional<MainCategory> temp = Iterables
                .tryFind(groupsList, new Predicate<MainCategory>() {

                    public boolean apply(MainCategory c) {
                        Timber.i("compare " + label + " " + c.getLabel());
                        return c.getLabel() != null && c.getLabel().equals(label);
                    }
                });

        if (temp.isPresent()) {
            return temp.get();
        } else {
            throw new Resources.NotFoundException("slug " + label);
        }
    }
    public MainCategory findByLabelAndId(final String label, final Integer categoryId) {
        final Optional<MainCategory> temp = Iterables
                .tryFind(groupsList, new Predicate<MainCategory>() {

                    public boolean apply(MainCategory c) {
                        Timber.i("compare " + label + " " + c.getLabel() + " id " + c.getId());

                        return c.getLabel() != null && c.getLabel().equals(label) &&
                                c.getId() == categoryId;
                    }
                });

        if (temp.isPresent()) {
            return temp.get();
        } else {
            throw new Resources.NotFoundException("slug " + label);
        }
    }
    /**
     * Matches on slug; throws when no slug equals it.
     */
    public MainCategory findBySlug(final String slug) {
        final Optional<MainCategory> temp = Iterables
                .tryFind(groupsList, new Predicate<MainCategory>() {

                    public boolean apply(MainCategory c) {
                        Timber.i("compare " + slug + " " + c.getSlug());
                        return c.getSlug()!= null && c.getSlug().equals(slug);
                    }
                });

        if (temp.isPresent()) {
            return temp.get();
        } else {
            throw new Resources.NotFoundException("slug " + slug);
        }
    }

    /**
     * Does the same lookup as findById, but with a primitive id and no logging, and returns null
     * on a miss.
     */
    public MainCategory findGroup(int id) {
       for(MainCategory group: groupsList) {
           if(group.getId() == id) {
               return group;
           }
       }

        return null;
    }
    @Background
    public void loadInBkg() {
        loadAsync();
    }

    public void loadAsync() {
        // Results and errors are moved to the main thread before the callbacks run.
        client.getAllCategories()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mainCategories -> {
                    ArrayList<MainCategory> activeCategories = new ArrayList<>();
                    // A null result is ignored: update is not called, so nothing is stored or
                    // posted.
                    if (mainCategories != null) {
                        for (MainCategory mainCategory : mainCategories) {
                            // Skip categories with a blank label.
                            if (TextUtils.isEmpty(mainCategory.getLabel())) continue;
                            activeCategories.add(mainCategory);
                        }
                        update(activeCategories);
                    }
                }, this::onLoadFailed);
    }

    @UiThread
    public void onLoadFailed(Throwable e) {
        // On failure the previous list is kept as it is; only the load state is reset and
        // announced.
        errorManager.onError(this, e);
        loading = false;
        bus.post(new LoadStateChanged());
    }

    public class LoadStateChanged {
    }

    public int countGroups() {
        return groupsList.size();
    }

    public MainCategory getGroup(int groupPosition) {
        // Throws IndexOutOfBoundsException for any position outside 0 to countGroups() - 1.
        return groupsList.get(groupPosition);
    }

    public void loadIfNeeded() {
        // Only an empty list starts a load; a list that is already loaded is not refreshed here.
        if (countGroups() == 0)
            reload();
    }

    public void reload() {
        if (loading) return;
        loading = true;
        loadInBkg();
    }

    public void reset() {
        // Clears the list and posts ContentChanged even when the list was already empty.
        groupsList.clear();
        notifyContentChanged();
    }

    @UiThread
    public void update(List<MainCategory> mainCategories) {
        // The load state is cleared and LoadStateChanged is posted before the list is set, so
        // listeners learn that the load ended before any ContentChanged arrives.
        loading = false;
        bus.post(new LoadStateChanged());
        setCategories(mainCategories);
    }

    public final void notifyContentChanged() {
        bus.post(new ContentChanged());
    }

    @SupposeUiThread
    public void setCategories(List<MainCategory> mainCategories) {
        // List.equals compares element by element with MainCategory.equals. So if the same three
        // categories are loaded twice, the second load only logs that nothing changed and posts no
        // ContentChanged.
        if (mainCategories != null && !mainCategories.equals(groupsList)) {
            groupsList.clear();
            groupsList.addAll(mainCategories);
            notifyContentChanged();
        } else
            Timber.d("setCategories: no changes");
    }

    public class ContentChanged {
    }
}
