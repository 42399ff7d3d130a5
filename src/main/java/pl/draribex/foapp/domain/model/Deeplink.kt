package pl.draribex.foapp.domain.model

/**
 * Whole text must match, unlike containsMatchIn, which accepts any substring match.
 */
infix fun Regex.contains(text: CharSequence) = matches(text)
