/*
 * Sends the value from a new coroutine launched in the scope, so the caller never suspends, and
 * returns its Job.
 */
package pl.prilatro.obvolor.portal.utils.ext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

fun <T> Channel<T>.sendIn(scope: CoroutineScope, value: T) = scope.launch {
    send(value)
}
