/*
 * Holds the live channel list and, for one selected day, each channel's programme guide, and
 * broadcasts changes as ChannelsChanged and EpgChanged bus events plus epgsSubject emissions.
 * reload() numbers each channel-list fetch with requestId. In kids mode the fetch keeps only
 * channels listed in the first kids section. Results land on the main thread and are dropped if a
 * newer fetch has started. Per-channel guides load on demand, each tagged with a random number in
 * pendingRequestIds so late or superseded responses are ignored. Changing the day or the login
 * clears cached guides; a profile change clears everything.
 */
package pl.prilatro.obvolor.portal.managers;

import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import kotlin.Lazy;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.SupposeUiThread;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.greenrobot.eventbus.Subscribe;
import org.koin.java.KoinJavaComponent;
import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneId;

import pl.draribex.foapp.domain.interactor.analytics.EndPerformanceTimerUseCase;
import pl.draribex.foapp.domain.interactor.analytics.StartPerformanceTimerUseCase;
import pl.draribex.foapp.domain.utils.analytics.AnalyticsReportTypes;
import pl.draribex.foapp.domain.utils.analytics.PerformanceAnalyticsEventType;
import pl.prilatro.obvolor.portal.fragments.ProfilesFragment;
import pl.prilatro.obvolor.portal.models.Epg;
import pl.prilatro.obvolor.portal.models.EpgProgram;
import pl.prilatro.obvolor.portal.models.Epgs;
import pl.prilatro.obvolor.portal.models.Section;
import pl.prilatro.obvolor.portal.models.SectionProduct;
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient;
import pl.prilatro.obvolor.portal.utils.EventBus;

import timber.log.Timber;

@EBean(scope = EBean.Scope.Singleton)
public class EpgManager {

    @Bean public IxdaDorClient client;
    @Bean public EpgLiveManager epgLiveManager;
    @Bean public EventBus bus;
    @Bean public TimeProvider timeProvider;
    @Bean public ErrorManager errorManager;

    /**
     * Current date of on demand request.
     */
    public LocalDate day = LocalDate.now();

    @Pref public PreferencesManager_ preferencesManager;
    public final Random random = new Random();

    /**
     * Cached channels data.
     */
    public final List<Epg> allChannels = new ArrayList<>();
    /**
     * Id-to-channel index over allChannels; both are cleared together and rebuilt together, so a
     * channel is "basic data loaded" exactly when it is in the current list.
     */
    public final Map<Integer, Epg> channelsMap = new HashMap<>();

    /**
     * Id of the current channel list request and whether loading channel basic data is in progress.
     */
    public long requestId;
    /**
     * Set by reload() and cleared only when the response or error for the current requestId
     * arrives.
     */
    public boolean loading;

    /**
     * Map of channel ids and current request id.
     */
    public final Map<Integer, Integer> pendingRequestIds = new HashMap<>();

    /**
     * Map of channel ids and EPG models.
     */
    public final Map<Integer, Epg> epgs = new HashMap<>();
    /**
     * Analytics use cases
     */
    public final Lazy<StartPerformanceTimerUseCase> startPerformanceTimerUseCase =
            KoinJavaComponent.inject(StartPerformanceTimerUseCase.class);
    public final Lazy<EndPerformanceTimerUseCase> endPerformanceTimerUseCase =
            KoinJavaComponent.inject(EndPerformanceTimerUseCase.class);

    /**
     * Subject for EPG list updates
     */
    public final Subject<List<Epg>> epgsSubject = BehaviorSubject.createDefault(allChannels);


    /**
     * Registers for the bus so the onEvent handlers below receive login and profile changes.
     */
    @AfterInject
    public void setup() {
        bus.register(this);
    }

    /**
     * Resetting requestId to 0 also orphans any in-flight list fetch, since its id is at least 1
     * and will no longer match. Cached guides in epgs are left as they are.
     */
    public void reset() {
        Timber.i("EgpProvider reset");
        allChannels.clear();
        channelsMap.clear();
        requestId = 0;
        loading = false;
        notifyChanged();
    }

    /**
     * Skips the fetch when channels are already cached or a fetch is running.
     */
    public void reloadIfNeeded() {
        if (countChannels() == 0 && !isLoading()) {
            reload();
        }
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isLoadingChannel(int channelId) {
        return pendingRequestIds.containsKey(channelId);
    }

    @SupposeUiThread
    public void notifyChanged() {
        bus.post(new ChannelsChanged());
        epgsSubject.onNext(allChannels);
    }

    /**
     * Each call takes the next id: a first call uses 1 and a second uses 2, so a late response for
     * 1 fails the check in updateAllChannels. Guides are cleared right away, without waiting for
     * the new list.
     */
    public void reload() {
        loading = true;

        long currRequestId = ++requestId;
        loadAllInBkg(currRequestId);

        resetEpgs();
    }

    public void loadAllInBkg(long currRequestId) {
        Single<Epgs> epgsRequest;

        // An unset preference counts as kids mode off.
        if (preferencesManager.isKidsModeEnabled().getOr(false)) {
            epgsRequest = client.getSectionsByLabel("kids_live_tv")
                    .flatMap(sections -> {
                        // Only the first kids section is used to filter the live channels.
                        List<Integer> productIds = new ArrayList<>();
                        Section section = null;
                        if (!sections.isEmpty()) {
                            section = sections.get(0);
                        }

                        // With no kids section the id list stays empty, so the filter below
                        // removes every channel.
                        List<SectionProduct> products = section != null ? section.getItemsByTimePosition(timeProvider.instantNow(), null) : new ArrayList<>();

                        for (SectionProduct product : products) {
                            productIds.add(product.getId());
                        }

                        // Removes from the fetched list, in place, every channel whose id is not a
                        // current product of that section.
                        return client.getLiveListNoPrograms(null, null)
                                .map(epgs -> {
                                    if (epgs.getLives() != null) {
                                        Iterator<Epg> iterator = epgs.getLives().iterator();
                                        while (iterator.hasNext()) {
                                            Epg next = iterator.next();
                                            if (!productIds.contains(next.getId())) {
                                                iterator.remove();
                                            }
                                        }
                                    }
                                    return epgs;
                                });
                    });
        } else {
            epgsRequest = client.getLiveListNoPrograms(null, null);
        }

        // Results and errors are handled on the main thread, where updateAllChannels and
        // loadAllChannelsError expect to run.
        epgsRequest
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                epgs -> {
                    Epgs visibleEpgs;

                    visibleEpgs = new Epgs();
                    // visibleEpgs holds only the items passing isVisibleOnEpg; the full result is
                    // passed alongside it.
                    visibleEpgs.addAll(Lists.newArrayList(Iterables.filter(epgs, Epg::isVisibleOnEpg)));

                    updateAllChannels(currRequestId, epgs, visibleEpgs);
                },
                throwable -> loadAllChannelsError(throwable, currRequestId));
    }

    @UiThread
    public void updateAllChannels(long currRequestId, Epgs epgs, Epgs visibleEpgs) {
        // Stale response from a fetch that reload() or reset() has since superseded.
        if (currRequestId != requestId) {
            return;
        }

        loading = false;
        allChannels.clear();
        // allChannels is the very list handed out by epgsSubject, so it is refilled in place
        // rather than replaced. The channel list comes from epgs.getLives().
        allChannels.addAll(epgs.getLives());
        channelsMap.clear();
        for (Epg channel : allChannels) {
            channelsMap.put(channel.getId(), channel);
        }

        // Guides cached against the previous list are dropped before listeners are told about the
        // new one.
        resetEpgs();
        notifyChanged();
    }

    /**
     * Clearing pendingRequestIds makes every in-flight guide response fail isCurrentRequest. Keys
     * are copied first so each formerly cached channel still gets an EpgChanged. ChannelsChanged
     * is posted only if something was cached.
     */
    public void resetEpgs() {
        Timber.i("reset Epgs, pending " + pendingRequestIds.size() + ", epgs " + epgs.size());
        pendingRequestIds.clear();
        List<Integer> ids = Lists.newArrayList(epgs.keySet());
        epgs.clear();
        if (!ids.isEmpty()) {
            notifyChanged();
        }
        for (int id : ids) {
            notifyEpgChanged(id);
        }
    }

    /**
     * Channels outside the current list are ignored. The new request number is stored before
     * notifying, so listeners already see isLoadingChannel true.
     */
    public void reloadChannel(int channelId) {
        if (!channelsMap.containsKey(channelId)) {
            return;
        }

        Timber.i("reload epg: %s", channelId);
        pendingRequestIds.put(channelId, newReqNumber());
        notifyEpgChanged(channelId);

        loadChannelEpgBkg(channelId, pendingRequestIds.get(channelId));
    }

    public void loadChannelEpgBkg(int channelId, Integer reqNumber) {
        // The window runs from local midnight of day to the next midnight, in epoch millis, both
        // shifted back by the local time offset; with an offset of 3600000 both bounds move one
        // hour earlier.
        long since = day.atStartOfDay().atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
                - TimeProvider.instance.getLocalTimeMillisOffset();
        long until = day.plusDays(1).atStartOfDay().atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
                - TimeProvider.instance.getLocalTimeMillisOffset();

        this.startPerformanceTimerUseCase.getValue().invoke(
                AnalyticsReportTypes.EPG_CHANNELS_DOWNLOAD_TIME,
                PerformanceAnalyticsEventType.EPG_CHANNEL_DOWNLOAD
        );

        epgLiveManager.getEpgPrograms(since, until, Lists.newArrayList(channelId))
                .map(epgRangedModelMap -> {
                    List<EpgProgram> epgs = new ArrayList<>();

                    // A channel absent from the response yields an empty list; otherwise its
                    // programmes are sorted by start time.
                    if (epgRangedModelMap.get(channelId) != null) {
                        epgs.addAll(epgRangedModelMap.get(channelId).getEpgs().asMapOfRanges().values());
                        Collections.sort(epgs, Comparator.comparing(
                                EpgProgram::getSince
                        ));
                    }

                    return epgs;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    epgPrograms -> updateChannelEpg(channelId, epgPrograms, reqNumber),
                    throwable -> {
                        Timber.e(throwable);
                        onLoadChannelEpgError(channelId, reqNumber);
                        errorManager.onError(this, throwable);
                    });
    }

    /**
     * The timer is ended for every response, stale or not. If the channel is no longer pending,
     * for example after resetEpgs, an EpgChanged is still posted before the response is discarded.
     */
    public void updateChannelEpg(int channelId, List<EpgProgram> epgPrograms, Integer reqNumber) {
        this.endPerformanceTimerUseCase.getValue().invoke(
                AnalyticsReportTypes.EPG_CHANNELS_DOWNLOAD_TIME,
                PerformanceAnalyticsEventType.EPG_CHANNEL_DOWNLOAD
        );

        if (!pendingRequestIds.containsKey(channelId)) {
            notifyEpgChanged(channelId);
        }

        if (!isCurrentRequest(channelId, reqNumber)) {
            Timber.i("ignore " + channelId + " update - not current request");
            return;
        }

        pendingRequestIds.remove(channelId);

        // Even an empty result stores an Epg, so the channel counts as loaded and
        // loadChannelIfNeeded will not refetch it.
        if (epgPrograms == null || epgPrograms.isEmpty()) {
            epgs.put(channelId, new Epg());
        } else {
            Epg epg = new Epg();
            epg.setEpgProgrammes(epgPrograms);
            epgs.put(channelId, epg);
        }
        notifyEpgChanged(channelId);
    }

    /**
     * A stale error is ignored. Otherwise the loading flag is cleared and listeners are notified,
     * while any previously cached channels stay as they were.
     */
    @UiThread
    public void loadAllChannelsError(Throwable throwable, long currRequestId) {
        if (currRequestId != requestId) {
            return;
        }

        errorManager.onError(this, throwable);
        loading = false;
        notifyChanged();
    }

    /**
     * The pending entry is dropped without storing a guide, so the channel stays unloaded and a
     * later loadChannelIfNeeded will try again.
     */
    public void onLoadChannelEpgError(int channelId, Integer reqNumber) {
        this.endPerformanceTimerUseCase.getValue().invoke(
                AnalyticsReportTypes.EPG_CHANNELS_DOWNLOAD_TIME,
                PerformanceAnalyticsEventType.EPG_CHANNEL_DOWNLOAD
        );

        if (!isCurrentRequest(channelId, reqNumber)) {
            return;
        }
        pendingRequestIds.remove(channelId);
        notifyEpgChanged(channelId);
    }

    /**
     * A login change only clears guides; a profile change below also drops the channel list.
     */
    @Subscribe
    public void onEvent(LoginManager.LoginStatusChanged event) {
        resetEpgs();
    }

    @Subscribe
    public void onEvent(ProfilesFragment.ChangeProfileEvent event) {
        reset();
    }

    public final void notifyEpgChanged(int channelId) {
        Timber.i("notify epg changed %s", channelId);
        bus.post(new EpgChanged(channelId));
    }

    public int countChannels() {
        return allChannels.size();
    }

    public Epg getChannel(int position) {
        return allChannels.get(position);
    }

    /**
     * Returns 0 until a guide for the channel has been stored.
     */
    public int countChannelPrograms(int channelId) {
        if (!isChannelLoaded(channelId)) {
            return 0;
        }

        return epgs.get(channelId).countPrograms();
    }

    /**
     * Returns null for an uncached channel, a null entry, or a position outside the programme
     * list.
     */
    public EpgProgram getChannelProgram(int channelId, int positionOnChannelList) {
        if (!epgs.containsKey(channelId)) {
            return null;
        }

        Epg epg = epgs.get(channelId);
        if (epg == null) {
            return null;
        }

        List<EpgProgram> programs = epg.getEpgProgrammes();
        if (programs.isEmpty() || positionOnChannelList < 0 || positionOnChannelList >= programs.size()) {
            return null;
        }

        return programs.get(positionOnChannelList);
    }

    public Epg getChannelById(int channelId) {
        return channelsMap.get(channelId);
    }

    /**
     * Gives -1 when the id is not in the current list.
     */
    public int getChannelIndexById(int channelId) {
        return allChannels.indexOf(channelsMap.get(channelId));
    }

    /**
     * Starts a fetch only for a channel in the current list that has no guide and no request in
     * flight.
     */
    public void loadChannelIfNeeded(int channelId) {
        if (!isLoadingChannel(channelId) && !isChannelLoaded(channelId) && isBasicDataLoaded(channelId)) {
            reloadChannel(channelId);
        }
    }

    /**
     * Returns -1 when the channel has no programmes or none has programId.
     */
    public int getProgramIndex(int channelId, int programId) {
        if (countChannelPrograms(channelId) == 0) {
            return -1;
        }

        return Iterables.indexOf(epgs.get(channelId).getEpgProgrammes(), program -> programId == program.getId());
    }

    public LocalDate getDay() {
        return day;
    }

    /**
     * Sets the program day.
     * @return true if on demand day has changed
     */
    public boolean setDate(LocalDate day) {
        Timber.i("set program date " + day + ", skip=" + (day.compareTo(this.day) == 0));

        // Same day: returns false and keeps the cached guides.
        if (day.compareTo(this.day) == 0) {
            Timber.i("same day, return");
            return false;
        }

        this.day = day;
        resetEpgs();
        return true;
    }

    /**
     * Compares the Integer values with equals, so a response matches only the request number
     * currently stored for that channel.
     */
    public final boolean isCurrentRequest(int channelId, Integer reqNumber) {
        if (!pendingRequestIds.containsKey(channelId)) {
            return false;
        }
        return pendingRequestIds.get(channelId).equals(reqNumber);
    }

    public final boolean isBasicDataLoaded(int channelId) {
        return channelsMap.containsKey(channelId);
    }

    public final boolean isChannelLoaded(int channelId) {
        return epgs.containsKey(channelId);
    }

    public final Integer newReqNumber() {
        return random.nextInt();
    }

    /**
     * hide() keeps callers from pushing into the subject; new subscribers get the latest list
     * replayed.
     */
    public Observable<List<Epg>> getEpgListObservable() {
        return epgsSubject.hide();
    }

    public List<Epg> getLoadedChannels() {
        // Returns a copy, so callers are unaffected when allChannels is later cleared and
        // refilled.
        return Lists.newArrayList(allChannels);
    }

    /**
     * Only moves the day back to today; cached guides for the old day remain until resetEpgs runs.
     */
    public void clearDate() {
        day = LocalDate.now();
    }

    public class ChannelsChanged {}

    /**
     * Bus event naming the one channel whose guide or loading state changed.
     */
    public class EpgChanged {
        public final int channelId;

        public EpgChanged(int channelId) {
            this.channelId = channelId;
        }

        public int getChannelId() {
            return channelId;
        }
    }
}
