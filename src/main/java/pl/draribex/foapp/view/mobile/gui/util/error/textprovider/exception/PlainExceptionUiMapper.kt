/*
 * Fallback mapper for any Throwable: only a failure that isCausedBy reports as an
 * UnknownHostException gets text, and the rest get a null title and subtitle.
 */
package pl.draribex.foapp.view.mobile.gui.util.error.textprovider.exception

import android.text.Spanned
import java.net.UnknownHostException
import pl.draribex.foapp.apputils.exception.isCausedBy
import pl.draribex.foapp.view.mobile.R
import pl.draribex.foapp.view.mobile.gui.util.error.ErrorUiModel

object PlainExceptionUiMapper : BaseExceptionUiMapper<Throwable>() {

    override fun toErrorMessage(e: Throwable): Pair<Spanned?, Spanned?> =
        when {
            e.isCausedBy(UnknownHostException::class) -> R.string.error_server_unavailable
            else -> null
        }.resIdsToErrorMessage()

    override fun toUiModel(e: Throwable): ErrorUiModel {
        val errorMessages = toErrorMessage(e)
        return ErrorUiModel(
            title = errorMessages.first,
            subtitle = errorMessages.second,
            errorType = e::class.java.simpleName
        )
    }
}
