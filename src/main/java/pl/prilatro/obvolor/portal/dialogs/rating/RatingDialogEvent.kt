/*
 * Defines the two results a rating dialog reports: a successful change carrying a message and
 * rating, or an error message.
 */
package pl.prilatro.obvolor.portal.dialogs.rating

import androidx.annotation.StringRes

sealed interface RatingDialogEvent {
    class ChangeSuccessfuly(@StringRes val messageId: Int, val rating: Int) : RatingDialogEvent
    class Error(@StringRes val errorMessageResId: Int) : RatingDialogEvent
}
