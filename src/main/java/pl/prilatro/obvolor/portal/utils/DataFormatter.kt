/*
 * Joins the given strings with a middle-dot separator, skipping empty ones, so ("Drama", "", "HD")
 * becomes "Drama · HD".
 */
package pl.prilatro.obvolor.portal.utils

object DataFormatter {

    private const val SEPARATOR = " \u00b7 "

    @JvmStatic
    fun createMetadata(vararg data: String): String {
        return data
            .filter { it.isNotEmpty() }
            .joinToString(SEPARATOR)
    }

}
