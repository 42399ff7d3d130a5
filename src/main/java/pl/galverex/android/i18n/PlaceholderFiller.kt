package pl.galverex.android.i18n

class PlaceholderFiller {

    // Replaces the {...} placeholders one by one, in order, with the given values
    fun fillPlaceholders(translation : String, vararg values: String) : String {
        var alteredTranslation = translation

        values.forEach {
            val regex = Regex("\\{[^\\}]*\\}")
            // Each value replaces the leftmost placeholder still present. For example, "{a} of
            // {b}" with "1", "2" gives "1 of 2".
            alteredTranslation = regex.replaceFirst(alteredTranslation, Regex.escapeReplacement(it))
        }
        return alteredTranslation
    }
}
