/*
 * Returns the app config repository's logout permission flag each time the use case is invoked.
 */
package pl.draribex.foapp.domain.interactor.ixdador.appconfig

import pl.draribex.foapp.domain.repo.AppConfigRepo

class GetLogoutPermissionUseCase(private val appConfigRepo: AppConfigRepo) {
    operator fun invoke(): Boolean =
        appConfigRepo.logoutPermission
}
