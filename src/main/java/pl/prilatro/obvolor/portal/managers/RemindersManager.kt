/*
 * Keeps the signed-in user's product reminders: the client's reminder list is loaded into an id
 * set and into the bookmarks data store, whose updates feed the reminders observable. Adds and
 * deletes go through the client under one shared loading flag. On success they update the ids and
 * the store, and emit item and state change events. Platform settings fetched after injection
 * decide whether reminders are allowed and how many minutes before an EPG programme one can still
 * be set. clear() drops pending calls and empties the state, and load() refills it.
 */
package pl.prilatro.obvolor.portal.managers

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import org.androidannotations.annotations.AfterInject
import org.androidannotations.annotations.Bean
import org.androidannotations.annotations.EBean
import org.androidannotations.annotations.RootContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import pl.draribex.foapp.apputils.rx.fireAndForget
import pl.draribex.foapp.domain.interactor.analytics.LegacyReminderUseCase
import pl.draribex.foapp.domain.interactor.ixdador.apiinfo.TrackApiInfoUseCase
import pl.draribex.foapp.domain.interactor.ixdador.server.ServerTime
import pl.draribex.foapp.domain.utils.DateUtils
import pl.prilatro.obvolor.portal.bookmark.BookmarksDataStore
import pl.prilatro.obvolor.portal.models.Bookmark
import pl.prilatro.obvolor.portal.models.Bookmarks
import pl.prilatro.obvolor.portal.models.EpgProgram
import pl.prilatro.obvolor.portal.models.Product
import pl.prilatro.obvolor.portal.network.analytics.parameter.Parameters
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient
import pl.prilatro.obvolor.portal.utils.NotificationUtils
import pl.prilatro.obvolor.portal.utils.ScheduleHelper
import timber.log.Timber

@EBean(scope = EBean.Scope.Singleton)
open class RemindersManager : KoinComponent {
    @Bean
    lateinit var client: IxdaDorClient

    @Bean
    lateinit var loginManager: LoginManager

    @Bean
    lateinit var errorManager: ErrorManager

    @Bean
    lateinit var offlineCache: OfflineCache

    @Bean
    lateinit var scheduleHelper: ScheduleHelper

    @RootContext
    lateinit var context: Context

    val getApiInfoUseCase: TrackApiInfoUseCase by inject()
    val addReminder: LegacyReminderUseCase by inject()

    /**
     * Mirrors the ids held in the bookmarks data store so that hasAny and isReminderSetForProduct
     * can answer without scanning the store.
     */
    private val remindersIds = HashSet<Int>()
    /**
     * Shared by load, addReminder and deleteReminder, so only one request runs at a time. A call
     * made while it is set is dropped without any event or error.
     */
    private var loading = false
    /**
     * Starts with an empty list, so a new subscriber gets the current list at once. The data store
     * pushes each change into it through onNext.
     */
    private val remindersSubject: BehaviorSubject<List<Product>> = BehaviorSubject.createDefault(emptyList())
    val bookmarksDataStore = BookmarksDataStore(remindersSubject::onNext)

    /**
     * Together with allowReminders, this stays at its default until API info arrives, so every
     * availability check returns false before then.
     */
    private var epgReminderTimeInMinutes = 0
    private var allowReminders = false

    private val itemStateChangedSubject: PublishSubject<ItemStateChanged> = PublishSubject.create()
    private val stateChangedPublishSubject: PublishSubject<StateChanged> = PublishSubject.create()
    private val showReminderSubject: PublishSubject<ShowReminderNotificationDialog> = PublishSubject.create()

    val remindersObservable: Observable<List<Product>> get() = remindersSubject.hide()
    val itemStateChangedObservable: Observable<ItemStateChanged> get() = itemStateChangedSubject
    val showRemindersEventObservable: Observable<ShowReminderNotificationDialog> get() = showReminderSubject.hide()
    val stateChangedObservable: Observable<StateChanged> get() = stateChangedPublishSubject

    class ItemStateChanged(val productId: Int)

    class StateChanged
    class ShowReminderNotificationDialog

    fun hasAny() = remindersIds.size > 0

    private val compositeDisposable = CompositeDisposable()

    /**
     * AndroidAnnotations runs this after the beans are injected, so client and loginManager are
     * set before load uses them.
     */
    @AfterInject
    fun setup() {
        setupPlatformSettings()
        load()
    }

    private fun setupPlatformSettings() {
        // The map stores allowReminders as a side effect before passing platformSettings on, so
        // each emission updates both values.
        getApiInfoUseCase()
            .map {
                allowReminders = it.allowReminders
                it.platformSettings
            }
            .subscribeBy(
                onError = Timber::e,
                onNext = {
                    epgReminderTimeInMinutes = it.reminderTimeBeforeInMinutes
                }
            )
            .addTo(compositeDisposable)
    }

    fun load() {
        // Nothing happens when logged out or while a request is running. The flag is reset only in
        // setupReminders or onReminderError, because this chain has no doFinally.
        if (loginManager.isLoggedIn && !loading) {
            loading = true
            client.getReminders()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { onReminderError(it, "Fetching reminders error") },
                    onSuccess = this::setupReminders
                )
                .addTo(compositeDisposable)
        }
    }

    fun addReminder(product: Product) {
        if (loading) {
            return
        }

        loading = true
        client.addReminder(Bookmark(product.id))
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                loading = false
            }
            .subscribeBy(
                onError = { onReminderError(it, "Adding reminder error") },
                onComplete = { onReminderAdded(product) }
            )
            .addTo(compositeDisposable)
    }

    fun deleteReminder(product: Product) {
        if (loading) {
            return
        }

        loading = true
        client.deleteReminder(product.id)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                loading = false
            }
            .subscribeBy(
                onError = { onReminderError(it, "Removing reminder error") },
                onComplete = { onReminderDeleted(product) }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Reports only for the first display schedule, and only when it is both soon and active. A
     * product with no schedule is reported with its own till. A schedule that is not soon, or not
     * active, reports nothing.
     */
    private fun onReminder(product: Product?) {
        if (product == null) return
        val params = Parameters.videoMetaData(product, false)
        val schedule = product.displaySchedules?.firstOrNull()
        if (schedule != null) {
            if (schedule.isSoon() && schedule.isActive()) {
                addReminder(params, DateUtils.toIpressoFormat(schedule.till)).fireAndForget()
            }
        } else {
            addReminder(params, DateUtils.toIpressoFormat(product.till)).fireAndForget()
        }
    }

    private fun onReminderAdded(product: Product) {
        onReminder(product)
        showNotificationDialogIfNeeded()

        // Guards against a duplicate: the store and the events stay unchanged if the id is already
        // known, but the analytics report and the dialog check above still run.
        if (!remindersIds.contains(product.id)) {
            remindersIds.add(product.id)
            bookmarksDataStore.addToList(product)
            notifyReminderChanged(product.id)
        }
    }

    /**
     * Not guarded, so change events are emitted even when the id was not in the set.
     */
    private fun onReminderDeleted(product: Product) {
        remindersIds.remove(product.id)
        bookmarksDataStore.remove(product.id)
        notifyReminderChanged(product.id)
    }

    private fun onReminderError(error: Throwable, message: String) {
        // Needed because load has no doFinally. For add and delete, this simply repeats their own
        // reset.
        loading = false
        errorManager.onError(this, error, message)
    }

    private fun notifyReminderChanged(id: Int) {
        itemStateChangedSubject.onNext(ItemStateChanged(id))
        stateChangedPublishSubject.onNext(StateChanged())
    }

    /**
     * Replaces all state instead of merging. For example, two Bookmarks with 2 and 3 items give 5
     * ids. No change events are emitted here; only the reminders subject updates, through the
     * store.
     */
    private fun setupReminders(products: List<Bookmarks>) {
        loading = false
        bookmarksDataStore.clearAll()
        remindersIds.clear()

        val items: List<Bookmarks.ProductWrapper> = products.map(Bookmarks::getItems).flatten()

        items.forEach {
            val item = it.item
            remindersIds.add(item.id)
            bookmarksDataStore.addToList(item)
        }
    }

    fun isReminderAvailableForEpgProgramme(epg: EpgProgram): Boolean {
        // Uses server time, not device time. With 15 minutes and a programme starting at 20:00,
        // this is true only before 19:45.
        return loginManager.isLoggedIn && allowReminders && ServerTime.asZonedDateTime().toInstant().isBefore(epg.since.minusSeconds((epgReminderTimeInMinutes * 60).toLong()))
    }

    fun isReminderAvailableForTheProduct(product: Product): Boolean {
        // Episodes never qualify. Live EPG programmes use the product's own check with the
        // configured minutes, serials use their flag, and anything else needs a current or next
        // schedule that is soon.
        return loginManager.isLoggedIn && allowReminders && !product.isEpisode && when {
            product.isLiveEpgProgramme -> product.isReminderAvailableForProgramme(epgReminderTimeInMinutes.toLong())
            product.isSerial -> product.isAllowReminders
            else -> isSoon(product)
        }
    }

    fun isSoon(product: Product): Boolean {
        // A product without a current or upcoming schedule gives null here and so counts as not
        // soon.
        return scheduleHelper.currentDisplaySchedulesOrFirstNext(product)?.isSoon() == true
    }

    fun isReminderSetForProduct(productId: Int): Boolean {
        return remindersIds.contains(productId)
    }

    /**
     * Does nothing when reminders are unavailable. The choice between adding and deleting comes
     * from the loaded ids, so a reminder that load has not yet picked up is added again.
     */
    fun toggleReminderOnProduct(product: Product) {
        if (isReminderAvailableForTheProduct(product)) {
            if (isReminderSetForProduct(product.id)) {
                deleteReminder(product)
            } else {
                addReminder(product)
            }
        }
    }

    private fun showNotificationDialogIfNeeded() {
        val notificationManagerCompat = NotificationManagerCompat.from(context)
        // Checked after every successful add, so the dialog event repeats for as long as
        // notifications stay disabled.
        if (!NotificationUtils.areNotificationsEnabled(notificationManagerCompat)) {
            showReminderSubject.onNext(ShowReminderNotificationDialog())
        }
    }

    fun clear() {
        // clear rather than dispose keeps the container usable for later loads. This also stops
        // the platform-settings subscription, so those settings keep their last values.
        compositeDisposable.clear()
        loading = false
        bookmarksDataStore.clearAll()
        remindersIds.clear()
    }
}
