/*
 * Each value string matches its constant name exactly, so the value and the name can stand in for
 * each other.
 */
package pl.draribex.foapp.domain.model.analytics

/**
 * List of possible viewID's
 */
enum class ReportViewType(val value: String) {
    MY_ACCOUNT("MY_ACCOUNT"),
    SETTINGS("SETTINGS"),
    MAIN("MAIN"),
    CATEGORY("CATEGORY"),
    DETAIL("DETAIL"),
    FAVORITES("FAVORITES"),
    SEARCH("SEARCH"),
    WATCH("WATCH"),
    ONBOARDING("ONBOARDING"),
    DOWNLOADS("DOWNLOADS")
}
