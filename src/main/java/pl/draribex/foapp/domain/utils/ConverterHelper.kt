/*
 * Returns the first usable candidate from an array, or else the default.
 */
package pl.draribex.foapp.domain.utils

object ConverterHelper {

    fun firstNotEmpty(args: Array<String?>, default: String = ""): String {
        args.forEach {
            if (!it.isNullOrEmpty()) {
                return it
            }
        }
        return default
    }

    /**
     * Only nulls are skipped, so zero counts as usable: [null, 0, 5] gives 0.
     */
    fun firstNotEmpty(args: Array<Int?>, default: Int = 0): Int {
        return args.filterNotNull().firstOrNull() ?: default
    }
}
