package pl.draribex.foapp.view.mobile.gui.util.error.textprovider.exception

import android.text.Spanned
import pl.draribex.foapp.app.ResProvider
import pl.draribex.foapp.view.mobile.gui.util.error.ErrorUiModel

/**
 * T is contravariant, so a mapper for a supertype can stand in for a mapper of a subtype.
 */
abstract class BaseExceptionUiMapper<in T : Throwable> {

    abstract fun toUiModel(e: T): ErrorUiModel

    abstract fun toErrorMessage(e: T): Pair<Spanned?, Spanned?>

    /**
     * Resolves a single string resource id, or a pair of them (error and info message),
     * into spanned texts. Anything else yields a pair of nulls.
     */
    fun Any?.resIdsToErrorMessage(): Pair<Spanned?, Spanned?> {
        // A Pair counts only when both parts are Int. Pair(id, null) yields no message at all, not
        // just a missing info message.
        val (errorMessageResId, infoMessageResId) = when (this) {
            is Int -> Pair(this, null)
            is Pair<*, *> -> if (this.first is Int && this.second is Int) {
                Pair(this.first as Int, this.second as Int)
            } else Pair(null, null)
            else -> Pair(null, null)
        }
        // Null ids skip the resource lookup and stay null.
        val errorMessage = errorMessageResId?.let { ResProvider.getSpannedString(it) }
        val infoMessage = infoMessageResId?.let { ResProvider.getSpannedString(it) }
        return Pair(errorMessage, infoMessage)
    }
}
