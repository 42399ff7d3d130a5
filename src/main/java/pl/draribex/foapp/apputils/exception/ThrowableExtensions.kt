/*
 * isCausedBy searches the throwable, its cause chain and its suppressed throwables, depth first,
 * for an instance of a class; setRootCause walks to the last cause and attaches a throwable there.
 */
package pl.draribex.foapp.apputils.exception

import kotlin.reflect.KClass

@Suppress("NestedBlockDepth")
fun Throwable.isCausedBy(exceptionClass: KClass<out Any>): Boolean {
    if (exceptionClass.java.isInstance(this)) {
        return true
    }

    val cause = this.cause
    if (cause != null && cause.isCausedBy(exceptionClass)) {
        return true
    }

    for (suppressedException in this.suppressed) {
        if (suppressedException != null && suppressedException.isCausedBy(exceptionClass)) {
            return true
        }
    }

    return false
}

@Suppress("SwallowedException")
fun Throwable.setRootCause(e: Throwable) {
    if (this == e) {
        return
    }

    val cause = this.cause
    if (cause != null) {
        cause.setRootCause(e)
    } else {
        // initCause throws if the cause was already set, even to null, and runCatching drops that.
        runCatching { initCause(e) }
    }
}
