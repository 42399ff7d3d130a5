/*
 * A closed set of sort choices, each a parcelable singleton pairing a field name with a direction
 * string. matchSortOrder maps a field/order pair back to one of them, and any pair outside the
 * listed combinations falls back to TitleAsc with a debug log. Equality and hashing use only the
 * two strings.
 */
package pl.prilatro.obvolor.portal.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import timber.log.Timber

sealed class SortOrder(val sort: String?, val order: String?) : Parcelable {
    /**
     * Only the sort and order strings are compared, not the subclass, so any two instances with
     * the same pair are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SortOrder) return false

        if (sort != other.sort) return false
        if (order != other.order) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field hashes as 0, so NotSorted hashes to 0 (31 * 0 + 0).
        var result = sort?.hashCode() ?: 0
        result = 31 * result + (order?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "${this::class.simpleName}(sort='$sort', order='$order')"
    }

    @Parcelize
    object TitleAsc : SortOrder(SORTING_FIELD_TITLE, SORTING_ORDER_ASC)

    @Parcelize
    object TitleDesc : SortOrder(SORTING_FIELD_TITLE, SORTING_ORDER_DESC)

    @Parcelize
    object SinceDesc : SortOrder(SORTING_FIELD_SINCE, SORTING_ORDER_DESC)

    @Parcelize
    object SinceAsc : SortOrder(SORTING_FIELD_SINCE, SORTING_ORDER_ASC)

    @Parcelize
    object RatingDesc : SortOrder(SORTING_FIELD_RATING, SORTING_ORDER_DESC)

    @Parcelize
    object CreatedAtDesc : SortOrder(SORTING_FIELD_CREATED_AT, SORTING_ORDER_DESC)

    /**
     * matchSortOrder never returns this, since it only accepts non-null strings.
     */
    @Parcelize
    object NotSorted : SortOrder(null, null)

    companion object {

        const val SORTING_FIELD_TITLE = "title"
        const val SORTING_FIELD_SINCE = "since"
        const val SORTING_FIELD_RATING = "rating"
        const val SORTING_FIELD_CREATED_AT = "createdAt"

        const val SORTING_ORDER_ASC = "asc"
        const val SORTING_ORDER_DESC = "desc"

        val DEFAULT = TitleAsc

        /**
         * The order is checked before the field, and matching is case-sensitive. For example,
         * ("rating", "asc") has no ascending match and yields TitleAsc, while ("rating", "desc")
         * yields RatingDesc.
         */
        fun matchSortOrder(field: String, order: String): SortOrder {
            return if (order == SORTING_ORDER_ASC) {
                when (field) {
                    SORTING_FIELD_TITLE -> TitleAsc
                    SORTING_FIELD_SINCE -> SinceAsc
                    else -> notSupported(field, order)
                }
            } else if (order == SORTING_ORDER_DESC) {
                when (field) {
                    SORTING_FIELD_RATING -> RatingDesc
                    SORTING_FIELD_SINCE -> SinceDesc
                    SORTING_FIELD_TITLE -> TitleDesc
                    SORTING_FIELD_CREATED_AT -> CreatedAtDesc
                    else -> notSupported(field, order)
                }
            } else notSupported(field, order)
        }

        /**
         * Logs the rejected pair, then returns the same object as DEFAULT.
         */
        fun notSupported(field: String?, order: String?): SortOrder {
            Timber.d("Sorting by field=$field, order= $order not supported, using TitleAsc instead!!")

            return TitleAsc
        }
    }
}
