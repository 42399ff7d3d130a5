/*
 * Adapts a one-argument function to a LiveData Observer that forwards each value to it. Equality
 * and hash code come from the wrapped function, so two adapters around the same function compare
 * equal.
 */
package pl.prilatro.obvolor.portal.fragments.hero

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionAdapter(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function
    override fun equals(other: Any?): Boolean =
        other is Observer<*> &&
                other is FunctionAdapter &&
                function == other.getFunctionDelegate()

    override fun hashCode(): Int = function.hashCode()
}
