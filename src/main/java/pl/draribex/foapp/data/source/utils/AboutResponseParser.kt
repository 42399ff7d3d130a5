package pl.draribex.foapp.data.source.utils

object AboutResponseParser {
    val MISSING_WEB_URL_PATTERN = "(href=\")(/[^/][^\"]*\")".toPattern()
    const val MISSING_WEB_URL_REPLACEMENT = "$1https://tv.example$2"

    fun parse(aboutResponse: String): String {
        return MISSING_WEB_URL_PATTERN.matcher(aboutResponse).replaceAll(MISSING_WEB_URL_REPLACEMENT)
    }
}
