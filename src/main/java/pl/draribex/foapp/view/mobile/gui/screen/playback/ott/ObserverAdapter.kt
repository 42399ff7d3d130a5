/*
 * Lets a plain Kotlin function act as a LiveData Observer by passing each onChanged value straight
 * to it. Equality and hash come from the wrapped function, so two adapters built around one
 * function count as the same observer in any lookup that compares by equality.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.ott

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverAdapter<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function(value)
    }

    /**
     * Exposes the wrapped function so that equals can compare it with the function inside another
     * adapter.
     */
    override fun getFunctionDelegate(): Function<*> = function

    // Two adapters are equal when they wrap the same function
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) function == other.getFunctionDelegate() else false

    /**
     * Hashes the function itself, so adapters that are equal also share a hash code, as the equals
     * contract requires.
     */
    override fun hashCode(): Int = function.hashCode()
}
