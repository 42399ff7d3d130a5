/*
 * An exception tagged with a Type, whose message defaults to that type's name, optionally wrapping
 * a cause.
 */
package pl.draribex.foapp.domain.exception

open class PlayerException : AppException {

    @JvmOverloads
    constructor(
        type: Type,
        message: String? = type.name
    ) : super(type, message)

    @JvmOverloads
    constructor(
        type: Type,
        message: String? = type.name,
        cause: Throwable?
    ) : super(type, message, cause)
}
