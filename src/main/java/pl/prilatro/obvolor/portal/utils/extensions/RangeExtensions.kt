/*
 * Reports whether two Guava ranges share no values, treating ranges whose intersection throws as
 * empty.
 */
package pl.prilatro.obvolor.portal.utils.extensions

fun <T : Comparable<*>> com.google.common.collect.Range<T>.hasEmptyIntersection(other: com.google.common.collect.Range<T>): Boolean {
    return runCatching {
        this@hasEmptyIntersection.intersection(other).isEmpty()
    }.getOrElse { true }
}
