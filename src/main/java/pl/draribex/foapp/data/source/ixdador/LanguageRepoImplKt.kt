/*
 * Default language codes used by LanguageRepoImpl for seeding and launcher builds.
 */
@file:JvmName("LanguageRepoImplKt")

package pl.draribex.foapp.data.source.ixdador

val DEFAULT_SUPPORTED_LANGUAGES = listOf("EN", "LV", "LT", "ET", "RU")

const val DEFAULT_LAUNCHER_LANGUAGE = "EN"
