/*
 * Domain gender values, with the same three constants as GenderTypePojo.
 */
package pl.draribex.foapp.domain.model.subscriber

enum class GenderType {
    MALE,
    FEMALE,
    OTHER
}
