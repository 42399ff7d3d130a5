/*
 * Keeps an in-memory cache of EPG programmes per channel, each channel's programmes held in a
 * range map keyed by epoch-millisecond spans. Each query first asks getRangedEpgsFromCache, which
 * yields nothing unless every requested channel's cached ranges cover the whole span. On that
 * empty result the client fetches the data, mergeCache folds it into the cache on the io
 * scheduler, and the models are keyed by channel id. Fetch spans come from getFetchTimeWindow, one
 * day long and shifted near day boundaries. Live channel lists come from sections fetched by label
 * and optionally category, then bound to their programmes as TvStationModel objects.
 */
package pl.prilatro.obvolor.portal.managers;

import android.util.Pair;

import com.google.common.base.Optional;
import com.google.common.collect.Iterables;
import com.google.common.collect.Range;
import com.google.common.collect.RangeMap;
import com.google.common.collect.TreeRangeMap;
import com.google.common.collect.TreeRangeSet;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.jetbrains.annotations.NotNull;
import org.koin.java.KoinJavaComponent;
import org.threeten.bp.Instant;
import org.threeten.bp.temporal.ChronoUnit;

import pl.draribex.foapp.domain.model.Category;
import pl.draribex.foapp.domain.repo.CategoryRepo;
import pl.prilatro.obvolor.portal.models.EpgProgram;
import pl.prilatro.obvolor.portal.models.EpgRangedModel;
import pl.prilatro.obvolor.portal.models.Product;
import pl.prilatro.obvolor.portal.models.Section;
import pl.prilatro.obvolor.portal.models.SectionProduct;
import pl.prilatro.obvolor.portal.models.TvStationModel;
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient;
import pl.prilatro.obvolor.portal.utils.ConcurentMapUtils;
import pl.prilatro.obvolor.portal.utils.live.TvStationModelBinder;

/**
 * Singleton scope means every injection point shares one instance, and so one epgMemCache.
 */
@EBean(scope = EBean.Scope.Singleton)
public class EpgLiveManager {
    public static final String TAG = "EpgLiveManager";

    public static final String EPG_LIVE_CATEGORIES_TYPE = "LIVE";
    public static final String EPG_LIVE_REFERENCE_VIEW_TYPE = "live_tv";
    /**
     * Hours by which the one-day fetch window is moved back or forward when now lies within six
     * hours of a day boundary.
     */
    public static final int WINDOW_TIMESHIFT = 12;

    /**
     * Length of the span after now that the cache must cover for getTvStationModels to skip the
     * network.
     */
    public static final long EXTRA_TILL_EPG_TIME_MILLIS = 60000;//1min in millis


    @Bean
    public IxdaDorClient client;

    /**
     * Resolved through Koin when the object is constructed, not injected by the bean framework
     * like the fields around it.
     */
    public CategoryRepo categoryRepo = KoinJavaComponent.get(CategoryRepo.class);

    /**
     * Concurrent because mergeCache writes on io threads while other methods read from their
     * callers' threads; a channel's map is swapped whole by a merge, never edited in place.
     */
    public ConcurrentMap<Integer, RangeMap<Long, EpgProgram>> epgMemCache = new ConcurrentHashMap<>();

    @Bean
    public TimeProvider timeProvider;

    /**
     * Cache-only lookup: returns null when the channel was never cached or when no cached range
     * contains the current time.
     */
    public EpgProgram getCurrentFromCache(int id) {
        RangeMap<Long, EpgProgram> epgMap = epgMemCache.get(id);
        if (epgMap != null) {
            return epgMap.get(timeProvider.currentTimeMillis());
        } else return null;
    }

    /**
     * Cache hit needs every station to cover the caller's span; otherwise exactly that span is
     * fetched and merged. toMap keys the list by channel id, so on a duplicate id the later model
     * wins. Results arrive on the main thread.
     */
    public Single<Map<Integer, EpgRangedModel>> getEpgPrograms(
            long fromMillis, long toMillis, List<Integer> stationIds) {
        return getRangedEpgsFromCache(fromMillis, toMillis, stationIds)
                .switchIfEmpty(client.getRangedEpgs(fromMillis, toMillis, stationIds)
                        .doOnEvent((epgRangeMap, throwable) -> debugLog("GET REST: ", fromMillis, toMillis, stationIds, epgRangeMap, throwable))
                        .observeOn(Schedulers.io())
                        .doOnSuccess(this::mergeCache)
                )
                .flatMap(epgRangedModels ->
                        Observable.fromIterable(epgRangedModels).toMap(EpgRangedModel::getChannelId)
                )
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Checks the cache and fetches over the same current fetch window, then takes the first model
     * because only one channel was requested.
     */
    public Single<EpgRangedModel> getEpgRangedModel(int channelId) {
        List<Integer> channelIds = Collections.singletonList(channelId);
        Pair<Instant, Instant> timeWindow = getFetchTimeWindow(timeProvider.instantNow());
        final long fromMillis = timeWindow.first.toEpochMilli();
        final long toMillis = timeWindow.second.toEpochMilli();
        return getRangedEpgsFromCache(fromMillis, toMillis, channelIds)
                .switchIfEmpty(client.getRangedEpgs(fromMillis, toMillis, channelIds)
                        .doOnEvent((epgRangeMap, throwable) -> debugLog("GET REST: ", fromMillis, toMillis, channelIds, epgRangeMap, throwable))
                        .observeOn(Schedulers.io())
                        .doOnSuccess(this::mergeCache)
                )
                .map(epgRangedModels -> epgRangedModels.get(0))
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Day start comes from UTC truncation. For now at 03:00 the window runs from 12:00 the day
     * before to 12:00 today. For 10:00 it runs from 00:00 today to 00:00 tomorrow. For 20:00 it
     * runs from 12:00 today to 12:00 tomorrow. The comparisons are strict, so exactly 06:00 or
     * 18:00 keeps the midnight window. In every case now lies at least six hours from each end.
     */
    public Pair<Instant, Instant> getFetchTimeWindow(Instant now) {
        Instant startDate = now.truncatedTo(ChronoUnit.DAYS);

        if (now.isBefore(startDate.plus(6, ChronoUnit.HOURS))) {
            startDate = startDate.minus(WINDOW_TIMESHIFT, ChronoUnit.HOURS);
        } else if (now.isAfter(startDate.plus(18, ChronoUnit.HOURS))) {
            startDate = startDate.plus(WINDOW_TIMESHIFT, ChronoUnit.HOURS);
        }
        return new Pair<>(startDate, startDate.plus(1, ChronoUnit.DAYS));
    }

    /**
     * Runs from doOnSuccess after each network fetch, on the io scheduler; each channel in the
     * response is merged separately.
     */
    public final void mergeCache(Iterable<EpgRangedModel> epgRangedModels) {
        for (EpgRangedModel ermV : epgRangedModels) {

            // For a channel already present, the new entries overwrite overlapping ranges of a
            // copy of the stored map, and the copy then replaces it.
            ConcurentMapUtils.merge(epgMemCache, ermV.getChannelId(), ermV.getEpgs(),
                    (oldV, newV) -> {
                        RangeMap<Long, EpgProgram> merged = TreeRangeMap.create();
                        merged.putAll(oldV);
                        merged.putAll(newV);
                        return merged;
                    });
        }
    }

    /**
     * Maybe.fromCallable completes empty when the callable returns null, which is how a miss
     * reaches the callers' switchIfEmpty. The callable runs on the io scheduler.
     */
    public final Maybe<List<EpgRangedModel>> getRangedEpgsFromCache(
            long fromMillis, long toMillis, Collection<Integer> stationIds) {
        return Maybe.<List<EpgRangedModel>>fromCallable(() -> {
                // An empty station list counts as a miss, so callers fall through to the network.
                if (stationIds.isEmpty()) {
                    return null;//not cached
                }
                // Query span is open at both ends, so the cache need not contain the exact
                // endpoints for the check below to pass.
                Range<Long> timeQueryRange = Range.open(fromMillis, toMillis);
                for (Integer stationId : stationIds) {
                    RangeMap<Long, EpgProgram> model = epgMemCache.get(stationId);
                    if (model == null) {//this station not cached
                        return null;
                    }
                    // The range set joins connected programme ranges. With cached [0,100) and
                    // [100,200) it holds [0,200), so open(50,200) is enclosed but open(50,201) is
                    // not. Any gap between programmes inside the span makes it a miss.
                    TreeRangeSet<Long> modelRange = TreeRangeSet.create(model.asMapOfRanges().keySet());
                    if (!modelRange.encloses(timeQueryRange)) {
                        return null;//not enclosed - not cached
                    }
                }
                // Reached only when every station passed the coverage check, so each lookup below
                // finds a map.
                ArrayList<EpgRangedModel> ret = new ArrayList<>(stationIds.size());
                for (Integer stationId : stationIds) {
                    RangeMap<Long, EpgProgram> model = epgMemCache.get(stationId);
                    // Closed at the start, so a lookup at fromMillis (now) still finds the programme airing then.
                    EpgRangedModel ermV = new EpgRangedModel(stationId, model.subRangeMap(Range.closedOpen(fromMillis, toMillis)));
                    ret.add(ermV);
                }
                return ret;
            }
        ).subscribeOn(Schedulers.io())
        .doOnEvent((epgRangeMaps, throwable) -> debugLog("GET CACHE: ", fromMillis, toMillis, stationIds, epgRangeMaps, throwable));
    }

    // Debug logging is disabled.
    public final void debugLog(String text, long fromMillis, long toMillis, Collection<Integer> stationIds, List<EpgRangedModel> result, Throwable throwable) {
    }

    /**
     * Finds the first EPG-layout section for the label. If none exists, the filter empties the
     * stream and toSingle signals NoSuchElementException instead of returning false.
     */
    public Single<Boolean> isFilteringEnabled(String sectionLabel) {
        return client.getSectionsByLabel(sectionLabel)
                .observeOn(Schedulers.io())
                .map(sectionsList ->
                        Iterables.tryFind(sectionsList, Section::isEpgLayout))
                .filter(Optional::isPresent)
                .map(Optional::get)
                .map(Section::isFilterByCurrentCategory)
                .toSingle();
    }

    /**
     * Passes the fixed LIVE type; only the downstream work is moved to the io scheduler.
     */
    public Observable<List<Category>> loadLiveEpgCategories(Boolean isCategorySelector) {
        return categoryRepo.getCategoriesByType(
                        EPG_LIVE_CATEGORIES_TYPE, isCategorySelector)
                .observeOn(Schedulers.io());
    }

    /**
     * Picks the first section that is a full EPG, or an EPG layout whose id equals categoryId. Its
     * items are taken by time position against now for the live_tv view type. A missing section or
     * an empty item list becomes an empty list, which still goes through getTvStationModels, whose
     * cache check treats it as a miss.
     */
    public Single<List<TvStationModel>> loadLiveEpgChannels(String sectionLabel, int categoryId) {
        // With Category.NO_ID, sections are requested by label alone, without a category filter.
        return ((categoryId == Category.NO_ID) ? client.getSectionsByLabel(sectionLabel) :
                client.getSectionsByLabelAndCategory(sectionLabel, categoryId))
                .observeOn(Schedulers.io())
                .map(sectionsList ->
                        Iterables.tryFind(sectionsList, section -> section.isEpgFull() || (section.isEpgLayout() && section.getId() == categoryId))
                )
                .filter(Optional::isPresent)
                .map(Optional::get)
                .map(section -> section.getItemsByTimePosition(timeProvider.instantNow(),
                        EPG_LIVE_REFERENCE_VIEW_TYPE))
                .filter(sectionProducts -> !sectionProducts.isEmpty())
                .defaultIfEmpty(Collections.emptyList())
                .flatMapSingle(this::getTvStationModels);
    }

    /**
     * The cache is checked only for the minute starting now, but a miss fetches the whole fetch
     * window. At 10:00:00 UTC, a hit needs each station to cover 10:00:00 to 10:01:00 and returns
     * programmes for that minute only. A miss fetches 00:00 to 24:00 and caches it all. Unlike the
     * other getters, this one does not switch to the main thread.
     */
    public final Single<? extends List<TvStationModel>> getTvStationModels(Collection<? extends SectionProduct> models) {

        Pair<Instant, Instant> timeWindow = getFetchTimeWindow(timeProvider.instantNow());
        final long fromMillis = timeWindow.first.toEpochMilli();
        final long toMillis = timeWindow.second.toEpochMilli();


        long currentStartMillis = timeProvider.currentTimeMillis();
        long currentEndMillis = currentStartMillis + EXTRA_TILL_EPG_TIME_MILLIS;

        ArrayList<Integer> stationIds = new ArrayList<>(models.size());
        // Station ids keep the order of the section products.
        for (Product sectionProduct : models) {
            stationIds.add(sectionProduct.getId());
        }

        return getRangedEpgsFromCache(currentStartMillis, currentEndMillis, stationIds)
                .switchIfEmpty(client.getRangedEpgs(fromMillis, toMillis, stationIds)
                        .doOnEvent((epgRangeMap, throwable) -> debugLog("GET REST: ", fromMillis, toMillis, stationIds, epgRangeMap, throwable))
                        .observeOn(Schedulers.io())
                        .doOnSuccess(this::mergeCache)
                )
                .flatMap(epgRangedModels -> Observable.fromIterable(epgRangedModels).toMap(EpgRangedModel::getChannelId)
                        .map(epgMap -> bindTvStationModels(models, epgMap))
                );
    }

    @NotNull
    public final List<TvStationModel> bindTvStationModels(Iterable<? extends SectionProduct> models, Map<Integer, EpgRangedModel> epgMap) {
        return TvStationModelBinder.bind(models, epgMap);
    }
}
