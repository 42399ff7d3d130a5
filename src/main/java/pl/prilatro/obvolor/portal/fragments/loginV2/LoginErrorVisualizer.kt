/*
 * Turns an ApiError into a reaction on screen. ApiErrorMapper picks a handling method and resolves
 * message strings through ResProvider. The visualizer then either fills the inline error card or
 * asks the parent LoginV2Fragment to show a dialog.
 */
package pl.prilatro.obvolor.portal.fragments.loginV2

import androidx.fragment.app.Fragment
import pl.draribex.foapp.app.ResProvider
import pl.prilatro.obvolor.portal.databinding.LoginErrorCardBinding
import pl.prilatro.obvolor.portal.fragments.loginV2.binding.showWithError
import pl.prilatro.obvolor.portal.fragments.loginV2.models.ApiErrorMapper
import pl.prilatro.obvolor.portal.fragments.loginV2.models.ErrorHandlingMethod
import pl.prilatro.obvolor.portal.models.ApiError

class LoginErrorVisualizer(
    val loginErrorCardBinding: LoginErrorCardBinding,
    val parentFragment: Fragment?
) {
    fun showError(apiError: ApiError) {
        when (val errorHandlingMethod = ApiErrorMapper.map(
            apiError = apiError,
            getString = ResProvider::getString
        )) {
            is ErrorHandlingMethod.ShowError ->
                loginErrorCardBinding.showWithError(errorHandlingMethod.errorMessage)

            is ErrorHandlingMethod.ShowToast ->
                (parentFragment as? LoginV2Fragment)?.showErrorDialog(
                    errorMessage = errorHandlingMethod.errorMessage,
                    viewName = errorHandlingMethod.viewName
                )

            else -> {}
        }
    }
}
