/*
 * Mirrors the ReportViewType values as compile-time string constants, with the JVM class name
 * fixed for Java callers.
 */
@file:JvmName("ReportViewTypeKt")

package pl.draribex.foapp.domain.model.analytics

const val VIEW_TYPE_MY_ACCOUNT = "MY_ACCOUNT"
const val VIEW_TYPE_SEARCH = "SEARCH"
const val VIEW_TYPE_SETTINGS = "SETTINGS"
const val VIEW_TYPE_MAIN = "MAIN"
const val VIEW_TYPE_CATEGORY = "CATEGORY"
const val VIEW_TYPE_DETAIL = "DETAIL"
/**
 * Named MY_FAVORITES, yet it holds the same string as ReportViewType.FAVORITES.
 */
const val VIEW_TYPE_MY_FAVORITES = "FAVORITES"
const val VIEW_TYPE_WATCH = "WATCH"
const val VIEW_TYPE_ONBOARDING = "ONBOARDING"
const val VIEW_TYPE_DOWNLOADS = "DOWNLOADS"
