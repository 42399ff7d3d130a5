/*
 * Holds a parcelable error description and derives display text from it, falling back to string
 * resources when the title and subtitle are blank. The has* flags are computed once at
 * construction. The lazy message properties combine the chosen title or subtitle with an errorInfo
 * tag built from the id, type and number.
 */
package pl.draribex.foapp.view.mobile.gui.util.error

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import pl.draribex.foapp.app.ResProvider
import pl.draribex.foapp.view.mobile.R

@Parcelize
data class ErrorUiModel(
    val title: CharSequence? = null,
    val subtitle: CharSequence? = null,
    val errorId: String? = null,
    val errorType: String? = null,
    val errorNumber: Int? = null
) : Parcelable {

    val hasTitle: Boolean = !title.isNullOrBlank()
    val hasSubtitle: Boolean = !subtitle.isNullOrBlank()
    val hasMessage: Boolean = hasTitle || hasSubtitle
    val hasErrorId: Boolean = !errorId.isNullOrBlank()
    val hasErrorType: Boolean = !errorType.isNullOrBlank()
    /**
     * A zero errorNumber counts as absent, the same as null.
     */
    val hasErrorNumber: Boolean = !(errorNumber == null || errorNumber == 0)

    /**
     * defaultTitle and defaultSubtitle are getters, so their resource lookup runs during
     * construction only when the matching text is blank.
     */
    val titleOrDefault: CharSequence = if (hasTitle) title!! else defaultTitle
    val subtitleOrDefault: CharSequence = if (hasSubtitle) subtitle!! else defaultSubtitle

    val defaultTitle: CharSequence
        get() = ResProvider.getSpannedString(R.string.default_error)

    val defaultSubtitle: CharSequence
        get() = ResProvider.getSpannedString(R.string.error_unknown)

    val singleLineMessage: CharSequence by lazy {
        when {
            hasTitle -> title!!
            hasSubtitle -> subtitle!!
            else -> defaultTitle
        }
    }

    val singleLineMessageWithPrefixInfo: CharSequence by lazy {
        when {
            errorInfo.isNotBlank() -> "[$errorInfo] $singleLineMessage"
            else -> singleLineMessage
        }
    }

    val singleLineMessageWithPostfixInfo: CharSequence by lazy {
        when {
            errorInfo.isNotBlank() -> "$singleLineMessage ($errorInfo)"
            else -> singleLineMessage
        }
    }

    /**
     * The first matching case wins. With errorNumber 404 and errorId "x1", the result is "404:x1".
     * Type joins id only when there is no title or subtitle; otherwise an id alone yields just the
     * id.
     */
    val errorInfo: String by lazy {
        when {
            !hasMessage && hasErrorType && hasErrorId -> "$errorType:$errorId"
            hasErrorNumber && hasErrorId -> "$errorNumber:$errorId"
            hasErrorId -> "$errorId"
            hasErrorNumber && hasErrorType -> "$errorNumber:$errorType"
            hasErrorType -> "$errorType"
            hasErrorNumber -> "$errorNumber"
            else -> ""
        }
    }

    /**
     * With title "Oops" and only errorNumber 5 set, this gives "Oops (5)".
     */
    override fun toString(): String {
        return singleLineMessageWithPostfixInfo.toString()
    }
}
