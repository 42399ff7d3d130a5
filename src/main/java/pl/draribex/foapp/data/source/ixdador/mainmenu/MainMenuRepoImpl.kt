/*
 * Builds the app's menus from the current profile. The bottom menu is fetched from the remote menu
 * service on each call. The main menu is held in a BehaviorSubject: updateMainMenu refills it and
 * getMainMenu replays it to subscribers. Both paths take the first emitted profile and pick a
 * MenuType from the STB build flag, login state and kid settings. Both fall back to an empty list
 * when the remote call fails. Embedded items come instead from a local DAO and are filtered by
 * build type.
 */
package pl.draribex.foapp.data.source.ixdador.mainmenu

import android.content.Context
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import pl.draribex.foapp.data.BuildConfig
import pl.draribex.foapp.data.source.ixdador.converter.ixdador.document.MenuItemConverter
import pl.draribex.foapp.data.source.ixdador.db.dao.MainMenuLocalItemsDao
import pl.draribex.foapp.data.source.ixdador.enums.MenuType
import pl.draribex.foapp.data.source.ixdador.service.IxdaDorRemoteService
import pl.draribex.foapp.domain.model.MenuItem
import pl.draribex.foapp.domain.model.Profile
import pl.draribex.foapp.domain.repo.MainMenuRepo
import pl.draribex.foapp.domain.repo.ProfileRepo
import pl.draribex.foapp.domain.repo.StyleRepo
import timber.log.Timber

class MainMenuRepoImpl(
        val ctx: Context,
        private val ixdaDorRemoteService: IxdaDorRemoteService,
        private val profileRepo: ProfileRepo,
        private val styleRepo: StyleRepo
) : MainMenuRepo {

    /**
     * Last menu type written into the subject. It is null until the first update completes, so the
     * first updateMainMenu call always counts as a change.
     */
    private var currentMenuType: MenuType? = null

    /**
     * Starts with an empty list so that subscribers get a value at once and then the latest list
     * on each later subscription.
     */
    private val mainMenuSubject = BehaviorSubject.createDefault(listOf<MenuItem>())

    override fun getBottomMenu(): Observable<List<MenuItem>> =
        profileRepo.trackCurrentProfile().firstOrError()
            .doOnError { Timber.e(it, "getBottomMenu() - error getting profile") }
            .flatMap { profile ->
                val menuType = when {
                    (BuildConfig.IS_STB && !(profile.uid != Profile.NOT_LOGGED_IN_PROFILE.uid)) -> MenuType.EMPTY
                    // Through the double negation, an STB build showing the not-logged-in profile
                    // gets EMPTY. Otherwise a non-kid profile without forced kid mode gets BOTTOM,
                    // and any other profile gets BOTTOM_KIDS.
                    !profile.isKid && !styleRepo.isForcedKidMode -> MenuType.BOTTOM
                    else -> MenuType.BOTTOM_KIDS
                }
                when (menuType) {
                    // The EMPTY case makes no network call.
                    MenuType.EMPTY -> Single.just<List<MenuItem>>(emptyList())
                    else -> {
                        // Fetch and conversion errors become an empty list, so only a failure to
                        // obtain the profile reaches subscribers as an error.
                        ixdaDorRemoteService.getMenu(menuType.getName())
                                .subscribeOn(Schedulers.io())
                                .map { MenuItemConverter.pojoListToDomainList(it) }
                                .onErrorReturnItem(emptyList())
                    }
                }
            }
            .toObservable()

    /**
     * Items are delivered on the computation scheduler and logged as orderNumber=name pairs.
     */
    override fun getMainMenu() = mainMenuSubject.observeOn(Schedulers.computation())
        .doOnNext { items ->
            Timber.d("getMainMenu() doOnNext ${items.map { "${it.orderNumber}=${it.name}" }}")
        }

    /**
     * Top items come before bottom items in the result, and both are read synchronously from the
     * local DAO.
     */
    override fun getMainMenuEmbeddedItem(isKids: Boolean, position: Int, hasSubscription: Boolean, isEmbedded: Boolean): List<MenuItem> =
        getMainMenuTopItem() + getMainMenuBottomItem(isKids, position, hasSubscription, isEmbedded)

    // Outside STB builds STB-only items are dropped; on STB open-market items are dropped
    private fun getMainMenuTopItem() = MainMenuLocalItemsDao.getTopMenuItem(ctx)
        .filter { if (BuildConfig.IS_STB) true else !it.isStbRequired }
        .filter { if (BuildConfig.IS_STB) !it.isOpenMarketRequired else true }

    /**
     * Applies the same build-type filtering as the top items.
     */
    private fun getMainMenuBottomItem(isKids: Boolean, position: Int, hasSubscription: Boolean, isEmbedded: Boolean) =
        MainMenuLocalItemsDao.getBottomMenuItem(ctx, isKids, position, hasSubscription, isEmbedded)
            .filter { if (BuildConfig.IS_STB) true else !it.isStbRequired }
            .filter { if (BuildConfig.IS_STB) !it.isOpenMarketRequired else true }

    /**
     * Work is skipped when the computed type equals the last applied one, unless forceUpdate is
     * set. Remote errors become an empty list, so a failed fetch still records its type. The next
     * unforced call with that type then does nothing.
     */
    override fun updateMainMenu(forceUpdate: Boolean): Completable =
        profileRepo.trackCurrentProfile().firstOrError()
            .doOnError { Timber.e(it, "updateMainMenu() - error getting profile") }
            .flatMapCompletable { profile ->
                val menuType = when {
                    (BuildConfig.IS_STB && !(profile.uid != Profile.NOT_LOGGED_IN_PROFILE.uid)) -> MenuType.EMPTY
                    // Same rules as the bottom menu, but yields NORMAL or KIDS. For example, a kid
                    // profile on a non-STB build gets KIDS.
                    !profile.isKid && !styleRepo.isForcedKidMode -> MenuType.NORMAL
                    else -> MenuType.KIDS
                }

                val isMenuTypeChanged = menuType != currentMenuType
                if (!isMenuTypeChanged && !forceUpdate) {
                    return@flatMapCompletable Completable.complete()
                }

                Timber.d("updateMainMenu() profile.name=${profile.name} profile.isKid=${profile.isKid} menuType=${menuType.getName()}")
                when (menuType) {
                    MenuType.EMPTY -> updateMainMenuAsEmpty()
                    else -> updateMainMenuFromServer(menuType.getName())
                }.doOnComplete { currentMenuType = menuType }
            }

    private fun updateMainMenuFromServer(menuName: String) =
        ixdaDorRemoteService.getMenu(menuName)
            .subscribeOn(Schedulers.io())
            .map { MenuItemConverter.pojoListToDomainList(it) }
            .onErrorReturnItem(emptyList())
            .flatMapCompletable {
                // Deferring the emission into fromAction means the subject changes only when the
                // returned Completable is subscribed.
                Completable.fromAction {
                    Timber.d("flatMapCompletable updateMainMenu() menu.size=${it.size}")
                    mainMenuSubject.onNext(it)
                }
            }

    private fun updateMainMenuAsEmpty() =
        Completable.fromCallable {
            // Clears the menu for every current subscriber of getMainMenu.
            mainMenuSubject.onNext(listOf())
        }
}
