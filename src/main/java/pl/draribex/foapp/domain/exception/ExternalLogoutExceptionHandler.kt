/*
 * Decides whether a network failure should force a logout, and leaves the reaction to that logout
 * to subclasses. The companion gets the sign-in status use case through Koin on first access and
 * waits for its first emission. Only when the user is signed in do six session- or account-related
 * error types return true; every other type returns false.
 */
package pl.draribex.foapp.domain.exception

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import pl.draribex.foapp.domain.interactor.ixdador.auth.TrackSignInStatusUseCase

abstract class ExternalLogoutExceptionHandler {

  companion object : KoinComponent {

    val trackSignInStatusUseCase: TrackSignInStatusUseCase by inject()

    fun shouldLogoutOnException(networkException: NetworkException): Boolean {
      // Blocks the calling thread until the status stream emits its first value; an error from the
      // stream is rethrown here.
      val currentUserIsLoggedIn = trackSignInStatusUseCase().blockingFirst()

      if (!currentUserIsLoggedIn) {
        return false
      }

      return when (networkException.errorType) {
        NetworkException.ErrorType.DEVICE_LOGGED_OUT,
        NetworkException.ErrorType.DEVICE_NOT_EXISTS,
        NetworkException.ErrorType.SUBSCRIBER_NOT_ACTIVE,
        NetworkException.ErrorType.SUBSCRIBER_IS_SUSPENDED,
        NetworkException.ErrorType.AGREEMENTS_NOT_ALL_ACCEPTED,
        NetworkException.ErrorType.AUTHENTICATION_REQUIRED -> true
        else -> false
      }
    }
  }

  abstract fun onExternalLogout(e: Throwable)
}
