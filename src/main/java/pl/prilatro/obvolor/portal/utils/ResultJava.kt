/*
 * A sealed result that holds either a value or a throwable, with static factories so that Java
 * callers can build either case.
 */
package pl.prilatro.obvolor.portal.utils

import kotlin.jvm.JvmStatic

sealed class ResultJava<T> {
    class Success<T>(val value: T) : ResultJava<T>()
    class Error<T>(val throwable: Throwable) : ResultJava<T>()

    companion object {

        @JvmStatic
        fun <T> success(value: T): ResultJava<T> = Success(value)

        @JvmStatic
        fun <T> error(throwable: Throwable): ResultJava<T> = Error<T>(throwable)
    }
}
