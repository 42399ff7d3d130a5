/*
 * Pairs two Long limits, both named in days; equality compares both fields.
 */
package pl.draribex.foapp.domain.model.apiinfo

data class BadgeInfo(
    val newDaysLimit: Long,
    val lastChanceDaysLimit: Long,
)
