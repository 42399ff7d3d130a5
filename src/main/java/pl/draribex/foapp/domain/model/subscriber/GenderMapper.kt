/*
 * Turns an optional GenderType into its name, or an empty string for null.
 */
package pl.draribex.foapp.domain.model.subscriber

object GenderMapper {
    fun map(type: GenderType?): String = type?.name.orEmpty()
}
