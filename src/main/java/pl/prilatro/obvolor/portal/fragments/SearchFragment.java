/*
 * Search screen that turns typed queries into one child fragment per result section. onStart
 * bridges the SearchView listener into an Rx stream that normalizes, debounces and deduplicates
 * queries, shows the spinner, runs searchProvider on the io scheduler and delivers either a result
 * map or an error on the main thread. onSearchSuccess and onSearchError both rebuild the child
 * fragments through updateSections, then set the description text and hide the spinner.
 * onInvalidKeyword handles queries under three characters. The subscription is held in a
 * CompositeDisposable that is cleared in onStop and disposed in onDestroy, so each onStart builds
 * a fresh stream.
 */
package pl.prilatro.obvolor.portal.fragments;

import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import kotlin.Lazy;
import kotlin.Unit;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.koin.java.KoinJavaComponent;

import pl.draribex.foapp.app.ResProvider;
import pl.draribex.foapp.apputils.ui.ViewExtensionsKt;
import pl.draribex.foapp.domain.model.analytics.ReportViewType;
import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.analytics.AnalyticsViewEventLogger;
import pl.prilatro.obvolor.portal.managers.ErrorManager;
import pl.prilatro.obvolor.portal.managers.SearchProvider;
import pl.prilatro.obvolor.portal.models.Product;
import pl.prilatro.obvolor.portal.utils.AndroidUtils;
import pl.prilatro.obvolor.portal.utils.Strings;
import pl.prilatro.obvolor.portal.utils.search.SearchDetails;

import timber.log.Timber;

@EFragment(R.layout.search)
@DataBound
public class SearchFragment extends BaseFragment {

    /**
     * Each child tag is this prefix plus the section's enum name, as in search_ followed by that
     * name.
     */
    public static final String TAG_PREFIX = "search_";

    @ViewById
    public Toolbar toolbar;

    @ViewById
    public SearchView search;

    @ViewById
    public View loading;

    @ViewById
    public TextView contentDescriptionText;

    @Bean
    public SearchProvider searchProvider;

    @Bean
    public ErrorManager errorManager;

    /**
     * Cleared in onStop so a later onStart can add again; disposed only in onDestroy, after which
     * anything added is disposed at once.
     */
    public final CompositeDisposable disposable = new CompositeDisposable();

    /**
     * Resolved through Koin on the first getValue call, not when the fragment is constructed.
     */
    public final Lazy<AnalyticsViewEventLogger> eventLogger = KoinJavaComponent.inject(AnalyticsViewEventLogger.class);

    @AfterViews
    public void setup() {
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(
                v -> getMainActivity().onBackPressed());

        // Expands the search field once the view has been laid out; any failure is only logged so
        // setup still completes.
        ViewExtensionsKt.doAfterLayout(search, v -> {
            try {
                search.setIconified(false);
            } catch (Throwable e) {
                Timber.e(e);
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposable.dispose();
    }

    /**
     * Returns true when no section produced a fragment. Every current BaseFragment child is
     * removed in the same transaction that adds the new ones, and commitNow applies it before
     * returning.
     */
    public final boolean updateSections(Map<SearchProvider.SearchSection, Collection<Product>> productBySectionMap) {
        // A null query is reported as an empty string.
        String query = search.getQuery() == null ? "" : search.getQuery().toString();
        eventLogger.getValue().report(query, ReportViewType.SEARCH, null, null);
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof BaseFragment) {
                fragmentTransaction.remove(fragment);
            }
        }
        boolean isNoResult = true;

        // Sort
        List<SearchProvider.SearchSection> sections = new ArrayList<>(EnumSet.allOf(SearchProvider.SearchSection.class));
        // Null keys are dropped, then the sections are ordered by enum declaration order; with
        // declared order A, B, C, keys {C, A} become [A, C].
        List<SearchProvider.SearchSection> searchSections = new ArrayList<>(productBySectionMap
                .keySet())
                .stream()
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
        searchSections.sort(Comparator.comparing(sections::indexOf));

        // Add new sections
        for (SearchProvider.SearchSection searchSection : searchSections) {
            Collection<Product> products = productBySectionMap.get(searchSection);
            // Null or empty lists add nothing, so a map whose lists are all empty still yields
            // true.
            if ((products == null) || products.isEmpty()) {
                continue;
            }
            SectionSearchFragment searchSectionFragment = new SectionSearchFragment_.FragmentBuilder_()
                    .searchDetails(new SearchDetails(search.getQuery()
                            .toString(), searchSection))
                    .build();
            // Passed as a new ArrayList, so the child gets its own list rather than the caller's
            // collection.
            searchSectionFragment.setProductList(new ArrayList<>(products));
            fragmentTransaction.add(R.id.sections, searchSectionFragment, TAG_PREFIX + searchSection.name());
            isNoResult = false;
        }
        fragmentTransaction.commitNow();
        return isNoResult;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Observable.create installs the listener for each subscription; every emission first
        // checks whether that subscriber has been disposed.
        Observable<String> eventSource = Observable.create(subscriber -> search.setOnQueryTextListener(new SearchView
                .OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                // A submit first hides any earlier message; a query that is still too short then
                // shows the too-short message again.
                onInvalidKeyword(false);
                // Queries under three characters are never emitted: "ab" shows the too-short
                // message, while "abc" passes on.
                if (subscriber.isDisposed() || (newText.length() < 3)) {
                    onInvalidKeyword(true);
                    return false;
                }
                subscriber.onNext(newText);
                // Returning false leaves the SearchView's default submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (subscriber.isDisposed() || (newText.length() < 3)) {
                    onInvalidKeyword(true);
                    return false;
                }
                subscriber.onNext(newText);
                return true;
            }
        }));
        // Lowercases and trims, waits for 800 ms without new text, and skips a value equal to the
        // previous one, so "Abc " after "abc" triggers no search. It shows the spinner on the main
        // thread and then searches on io. switchMapSingle drops an in-flight search when a newer
        // query arrives. Search failures become a (null, throwable) pair so the stream keeps
        // running, while the second subscribe callback only sees errors that end the stream.
        disposable.add(eventSource.map(text -> text.toLowerCase().trim())
                .debounce(800, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(text -> loading.setVisibility(View.VISIBLE))
                .observeOn(Schedulers.io())
                .switchMapSingle(text -> searchProvider.performSearch(text)
                        .map(productMap -> new Pair<>(productMap, null))
                        .onErrorReturn(throwable -> new Pair<>(null, throwable)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> {
                    // A non-null first means success; otherwise second holds the throwable from
                    // the search.
                    final Map<SearchProvider.SearchSection, Collection<Product>> sections = pair.first;
                    if (sections != null) {
                        onSearchSuccess(sections);
                        return;
                    }
                    onSearchError((Throwable) pair.second);
                }, this::onSearchError));
    }

    public final void onSearchError(Throwable e) {
        // Clears all sections with an empty map, then shows the text that
        // Strings.formatErrorMessage builds from the throwable and the error_cant_load_data
        // string.
        Timber.e(new IllegalStateException("Search error, returning empty result", e));
        updateSections(Collections.emptyMap());
        contentDescriptionText.setVisibility(View.VISIBLE);
        String message = Strings.formatErrorMessage(e, ResProvider.INSTANCE.getString(R.string.error_cant_load_data));
        contentDescriptionText.setText(message);
        loading.setVisibility(View.GONE);
    }

    /**
     * true shows the too-short message, false hides the description; in both cases the spinner is
     * hidden.
     */
    public final void onInvalidKeyword(Boolean notBlank) {
        if (notBlank) {
            contentDescriptionText.setVisibility(View.VISIBLE);
            contentDescriptionText.setText(ResProvider.INSTANCE.getString(R.string.error_keyword_too_short));
        } else {
            contentDescriptionText.setVisibility(View.GONE);
        }
        loading.setVisibility(View.GONE);
    }

    public final void onSearchSuccess(Map<SearchProvider.SearchSection, Collection<Product>> sections) {
        boolean isEmpty = updateSections(sections);
        // When there are results, explore_titles_related_to is filled with the query as it appears
        // in the field, not the lowercased text used for the search.
        String emptyText = isEmpty ? ResProvider.INSTANCE.getString(R.string.no_search_results) : String.format(ResProvider.INSTANCE.getString(R.string.explore_titles_related_to), search.getQuery());
        contentDescriptionText.setVisibility(View.VISIBLE);
        contentDescriptionText.setText(emptyText);
        loading.setVisibility(View.GONE);
    }

    @Override
    public void onStop() {
        // The keyboard is hidden before super.onStop; clearing the subscription afterwards means
        // the next onStart builds a new stream.
        AndroidUtils.hideKeyboard(toolbar);
        super.onStop();
        disposable.clear();
    }

    @Override
    public void onPause() {
        super.onPause();
        AndroidUtils.hideKeyboard(search);
    }
}
