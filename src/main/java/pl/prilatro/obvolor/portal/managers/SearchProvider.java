/*
 * Runs a product search on three endpoints at once and groups the combined results by section.
 * Kids mode is read from preferences on each search and switches all three requests to their kids
 * variants. Queries shorter than MIN_QUERY_LENGTH never reach the network.
 */
package pl.prilatro.obvolor.portal.managers;

import androidx.annotation.IdRes;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.sharedpreferences.Pref;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.models.PagedListResult;
import pl.prilatro.obvolor.portal.models.Product;
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient;

@EBean
public class SearchProvider {

    public static final long QUERY_SEARCH_DELAY = 800L;
    public static final int MIN_QUERY_LENGTH = 3;

    @Bean
    public IxdaDorClient client;

    @Pref
    public PreferencesManager_ preferencesManager;

    public Single<Map<SearchSection, Collection<Product>>> performSearch(String query) {
        // Example: "ab" has length 2, below 3, so an empty map is returned at once, while "abc"
        // goes on to search.
        if(query.length() < MIN_QUERY_LENGTH) {
            return Single.just(Collections.emptyMap());
        }

        boolean isKidsMode = preferencesManager.isKidsModeEnabled().get();
        Single<PagedListResult<Product>> liveChannelsResult = isKidsMode ? client.searchKidsLive(query) : client.searchLive(query);
        Single<PagedListResult<Product>> liveProgrammesResult = isKidsMode ? client.searchLiveProgrammesKids(query) : client.searchLiveProgrammes(query);
        Single<PagedListResult<Product>> otherResults = isKidsMode ? client.searchKids(query) : client.search(query);

        // All three searches run concurrently. mergeDelayError holds back a failure until the
        // others finish, and then the whole Single fails, so results from the searches that
        // succeeded are not delivered.
        return Observable.mergeDelayError(
                liveChannelsResult
                        .flattenAsObservable(PagedListResult::getItems),
                liveProgrammesResult
                        .flattenAsObservable(PagedListResult::getItems),
                otherResults
                        .flattenAsObservable(PagedListResult::getItems)

        ).toMultimap(
                (p) -> {
                    // The checks run in this order and the first match wins, so a serial that is
                    // also VOD lands in SERIES. A live EPG programme goes to SPORTS only when it
                    // is a sport programme and otherwise to LIVE_CATCHUP. Products that match
                    // nothing are grouped under a null key.
                    if (p.isSerial()) {
                        return SearchSection.SERIES;
                    } else if (p.isTvod()) {
                        return SearchSection.TVOD;
                    } else if (p.isVod()) {
                        return SearchSection.MOVIES;
                    } else if (p.isLiveEpgProgramme()) {
                        if (p.isSportProgramme()) {
                            return SearchSection.SPORTS;
                        }
                        return SearchSection.LIVE_CATCHUP;
                    } else if (p.getType().equals("CLIP")) {
                        return SearchSection.CLIPS;
                    }

                    return null;
                }
        );
    }

    /**
     * Each section carries the string resource of its heading and a title line limit of 2 or 4.
     */
    public enum SearchSection {
        SERIES(R.string.series, 2),
        MOVIES(R.string.movies, 2),
        TVOD(R.string.rent, 4),
        LIVE_CATCHUP(R.string.live_tv, 4),
        SPORTS(R.string.search_sports, 4),
        CLIPS(R.string.clips_label, 2);

        @IdRes
        public final int titleRes;
        public final int titleMaxLines;

        SearchSection(int titleRes, int titleMaxLines) {
            this.titleRes = titleRes;
            this.titleMaxLines = titleMaxLines;
        }

        public int getTitleMaxLines() {
            return titleMaxLines;
        }

        public int getTitleRes() {
            return titleRes;
        }
    }

}
