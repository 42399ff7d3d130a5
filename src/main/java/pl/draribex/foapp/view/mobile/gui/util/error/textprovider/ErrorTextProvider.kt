/*
 * Picks a mapper by exception type to build the error model, then lets a non-blank custom message
 * replace the model's title.
 */
package pl.draribex.foapp.view.mobile.gui.util.error.textprovider

import pl.draribex.foapp.domain.exception.AppException
import pl.draribex.foapp.domain.exception.NetworkException
import pl.draribex.foapp.view.mobile.gui.util.error.ErrorUiModel
import pl.draribex.foapp.view.mobile.gui.util.error.textprovider.exception.AppExceptionUiMapper
import pl.draribex.foapp.view.mobile.gui.util.error.textprovider.exception.NetworkExceptionUiMapper
import pl.draribex.foapp.view.mobile.gui.util.error.textprovider.exception.PlainExceptionUiMapper

object ErrorTextProvider {

    fun get(e: Throwable?, customErrorMessage: CharSequence? = null): ErrorUiModel {
        val errorUiModel = when {
            e is NetworkException -> NetworkExceptionUiMapper.toUiModel(e)
            e is AppException -> AppExceptionUiMapper.toUiModel(e)
            // A plain exception is mapped only when there is no custom message. With one, such as
            // an IOException plus "Retry later", the plain mapper is skipped and an empty model
            // gets "Retry later" as its title.
            e != null && customErrorMessage.isNullOrBlank() -> PlainExceptionUiMapper.toUiModel(e)
            else -> ErrorUiModel()
        }

        // A null or blank custom message keeps the title the mapper produced.
        return errorUiModel.copy(
            title = customErrorMessage?.takeIf { it.isNotBlank() } ?: errorUiModel.title
        )
    }
}
