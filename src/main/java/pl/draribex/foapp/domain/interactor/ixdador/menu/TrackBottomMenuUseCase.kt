/*
 * Produces the bottom menu as a stream that recomputes a list from the latest menu, sign-in status
 * and network state. Each recomputation sorts, deduplicates and filters the items against those
 * states and the device platform.
 */
package pl.draribex.foapp.domain.interactor.ixdador.menu

import io.reactivex.rxkotlin.Observables
import pl.draribex.foapp.domain.DevLogger
import pl.draribex.foapp.domain.interactor.device.TrackNetworkStateUseCase
import pl.draribex.foapp.domain.interactor.ixdador.auth.TrackSignInStatusUseCase
import pl.draribex.foapp.domain.model.MenuItem
import pl.draribex.foapp.domain.repo.AndroidDeviceInfoRepo
import pl.draribex.foapp.domain.repo.MainMenuRepo

class TrackBottomMenuUseCase(
        val mainMenuRepo: MainMenuRepo,
        val trackSignInStatusUseCase: TrackSignInStatusUseCase,
        val trackNetworkStateUseCase: TrackNetworkStateUseCase,
        val deviceInfoRepo: AndroidDeviceInfoRepo,
        val logger: DevLogger
) {

    /**
     * combineLatest emits nothing until all three sources have emitted once, then rebuilds the
     * whole list on any single change.
     */
    operator fun invoke()
            = Observables.combineLatest(
                    mainMenuRepo.getBottomMenu(),
                    trackSignInStatusUseCase(),
                    trackNetworkStateUseCase()
            ) { menu, isLoggedIn, isOnline -> 
                logger.d(TAG, " menu ${menu.size} isLoggedIn=$isLoggedIn; isOnline=$isOnline")
                // Deduplication runs before filtering: with two items at order 3, the local one
                // sorts first (false before true) and is kept, so the remote one is dropped even
                // if the local one is then filtered out as disabled.
                menu.asSequence()
                        // by order number, then local items before remote ones
                        .sortedWith(compareBy<MenuItem>({ it.orderNumber }, { it.isRemoteItem }))
                        .distinctBy { it.orderNumber }
                        .filter { it.isEnabled }
                        .filter { isLoggedIn || !it.isLoginRequired }
                        .filter { !isLoggedIn || !it.isLogoutRequired }
                        .filter { isOnline || !it.isOnlineModeRequired }
                        .filter { !isOnline || !it.isOfflineModeRequired }
                        .filterNot { it.excludedFromPlatforms.contains(deviceInfoRepo.platformName) }
                        .toList()
            }

    companion object {
        private val TAG = TrackBottomMenuUseCase::class.java.simpleName
    }

}
