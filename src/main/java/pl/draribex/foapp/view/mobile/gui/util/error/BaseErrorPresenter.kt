/*
 * Routes an incoming error by exception type to side effects, either the offline view or an
 * analytics report, and leaves visible display to subclasses that implement the rest of
 * ErrorPresenter. The returned Boolean tells the caller whether the error was handled here. The
 * offline delegate is injected lazily through Koin, while the analytics use case is fetched from
 * Koin on each report.
 */
package pl.draribex.foapp.view.mobile.gui.util.error

import io.reactivex.disposables.Disposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import pl.draribex.foapp.apputils.rx.fireAndForget
import pl.draribex.foapp.domain.exception.AppException
import pl.draribex.foapp.domain.exception.NetworkException
import pl.draribex.foapp.domain.interactor.analytics.ReportShowAppViewUseCase
import pl.draribex.foapp.domain.model.analytics.ReportViewType
import pl.draribex.foapp.view.mobile.gui.navigation.ShowOfflineViewDelegate

abstract class BaseErrorPresenter : ErrorPresenter, KoinComponent {

    val showOffline: ShowOfflineViewDelegate by inject()

    /**
     * The message and onAttentionRequested arguments are not used here. Only the throwable decides
     * the outcome, and a null throwable or any other type gives false.
     */
    override fun showGeneralError(message: CharSequence?, throwable: Throwable?, onAttentionRequested: Runnable?): Boolean {
        return when (throwable) {
            is AppException -> handleAppException(throwable)
            is NetworkException -> handleNetworkException(throwable)
            else -> {
                false
            }
        }
    }

    fun handleAppException(e: AppException): Boolean {
        return when (e.type) {
            // Only a lost internet connection counts as handled, and only after the offline view
            // has been shown.
            AppException.Type.INTERNET_DISCONNECTED -> {
                showOffline.show()
                true
            }
            else -> false
        }
    }

    // A suspended subscriber is only reported; the error is still left unhandled.
    fun handleNetworkException(e: NetworkException): Boolean {
        return when (e.errorType) {
            NetworkException.ErrorType.SUBSCRIBER_IS_SUSPENDED -> {
                reportBlockedAccount()
                false
            }
            else -> false
        }
    }

    /**
     * handleNetworkException ignores the returned Disposable.
     */
    fun reportBlockedAccount(): Disposable {
        return get<ReportShowAppViewUseCase>().invoke("BLOCKED_ACCOUNT", ReportViewType.MY_ACCOUNT.value).fireAndForget()
    }
}
