/*
 * Small URL helpers that ensure a trailing slash and turn protocol-relative //host links into
 * https links.
 */
package pl.draribex.foapp.data.source.utils

fun String.addEndSlashToBaseUrl() = if (this.endsWith('/')) this else "$this/"

fun String.addHttpsSchemeIfNeeded(): String = if (this.startsWith("//")) "https:$this" else this
