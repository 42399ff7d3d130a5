/*
 * Pairs a genre name with its key; equality and hashing compare both values.
 */
package pl.draribex.foapp.domain.model

data class Genre(
    val name: String,
    val key: String
)
