/*
 * Defines identity and content checks for comparing old and new values; getChangePayload always
 * returns null.
 */
package pl.draribex.foapp.apputils.ui

abstract class ObjectDiffer<Value : Any> {
    abstract fun areItemsTheSame(
            oldItem: Value,
            newItem: Value
    ): Boolean

    abstract fun areContentsTheSame(
            oldItem: Value,
            newItem: Value
    ): Boolean

    fun getChangePayload(
            oldItem: Value,
            newItem: Value
    ): Any? = null
}
