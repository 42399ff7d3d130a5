/*
 * Builds the main menu as a live list by combining the menu from the repo with the sign-in,
 * network, profile and notification-count streams. On each emission it appends the embedded item,
 * keeps one item per id, orders the items by orderNumber and drops any item whose enabled flag,
 * login or online requirement, or platform exclusion does not fit the current state.
 */
package pl.draribex.foapp.domain.interactor.ixdador.menu

import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import pl.draribex.foapp.domain.DevLogger
import pl.draribex.foapp.domain.interactor.device.TrackNetworkStateUseCase
import pl.draribex.foapp.domain.interactor.ixdador.auth.TrackSignInStatusUseCase
import pl.draribex.foapp.domain.interactor.ixdador.notification.TrackNotificationCountUseCase
import pl.draribex.foapp.domain.interactor.ixdador.profile.TrackCurrentProfileUseCase
import pl.draribex.foapp.domain.model.MenuItem
import pl.draribex.foapp.domain.repo.AndroidDeviceInfoRepo
import pl.draribex.foapp.domain.repo.MainMenuRepo
import pl.draribex.foapp.domain.repo.StyleRepo

class TrackMainMenuUseCase(
    private val mainMenuRepo: MainMenuRepo,
    private val trackSignInStatusUseCase: TrackSignInStatusUseCase,
    private val trackNetworkStateUseCase: TrackNetworkStateUseCase,
    private val trackNotificationCountUseCase: TrackNotificationCountUseCase,
    private val trackCurrentProfileUseCase: TrackCurrentProfileUseCase,
    private val styleRepo: StyleRepo,
    private val deviceInfoRepo: AndroidDeviceInfoRepo,
    private val logger: DevLogger
) {

    companion object {
        private const val TAG = "TrackMainMenuUseCase"
    }

    /**
     * combineLatest emits only after all five sources have emitted once, then again whenever any
     * of them emits; isForcedKidMode and platformName are read inside the combiner, so a change to
     * them shows up only at the next emission.
     */
    operator fun invoke(): Observable<List<MenuItem>> {
        return Observables.combineLatest(
            mainMenuRepo.getMainMenu(),
            trackSignInStatusUseCase(),
            trackNetworkStateUseCase(),
            trackCurrentProfileUseCase(),
            trackNotificationCountUseCase(),
            { menu, isLoggedIn, isOnline, profile, notificationsCount ->
                logger.d(TAG, " menu ${menu.size} isLoggedIn=$isLoggedIn; isOnline=$isOnline")
                // compareValuesBy orders by id and then isRemoteItem, with false before true, so
                // for two items with id 5 the local one comes first and distinctBy, which keeps
                // the first of each id, drops the remote one; the stable sortedBy then sets the
                // final order.
                menu
                    .asSequence()
                    .plus(mainMenuRepo.getMainMenuEmbeddedItem(isLoggedIn, notificationsCount, profile.isKid, styleRepo.isForcedKidMode))
                    // local items win over remote ones with the same id
                    .sortedWith { a: MenuItem, b: MenuItem -> compareValuesBy(a, b, { it.id }, { it.isRemoteItem }) }
                    .distinctBy { it.id }
                    .sortedBy { it.orderNumber }
                    .filter { it.isEnabled }
                    .filter { !(!isLoggedIn && it.isLoginRequired) }
                    .filter { !(isLoggedIn && it.isLogoutRequired) }
                    .filter { !(!isOnline && it.isOnlineModeRequired) }
                    .filter { !(isOnline && it.isOfflineModeRequired) }
                    .filterNot { it.excludedFromPlatforms.contains(deviceInfoRepo.platformName) }
                    .toList()
            }
        )

    }
}
