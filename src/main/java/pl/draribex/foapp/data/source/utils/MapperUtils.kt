/*
 * Helpers that copy values into maps or a Bundle only when the values carry content, turning them
 * into strings first where needed.
 */
package pl.draribex.foapp.data.source.utils

import android.os.Bundle

inline fun addNumberToMap(key: String, integer: Int?, map: MutableMap<String, Any>) {
    // Null, zero and negative numbers are dropped rather than stored.
    if (integer != null && integer > 0) {
        map[key] = integer
    }
}

inline fun addTextToMap(key: String, textValue: Any?, map: MutableMap<String, in String>) {
    if (textValue != null) {
        val stringValue = getStringValue(textValue)
        // An empty string, an empty collection (whose text "[]" is stripped to "") and the Int 0
        // are all skipped.
        if (stringValue.isNotEmpty() && textValue != 0) {
            map[key] = stringValue
        }
    }
}

inline fun addListToMap(key: String, list: List<Any>?, map: MutableMap<String, Any>) {
    if (!list.isNullOrEmpty()) {
        map[key] = list
    }
}

inline fun addToBundle(key: String, textValue: Any?, bundle: Bundle) {
    if (textValue != null) {
        val stringValue = getStringValue(textValue)
        if (stringValue.isNotEmpty() && textValue != 0) {
            bundle.putString(key, stringValue)
        }
    }
}

inline fun getStringValue(value: Any): String {
    var stringValue = value.toString()
    // For a list [a, b], the result is "a, b".
    if (value is java.util.AbstractCollection<*> || value is AbstractCollection<*>) { // list: strip the surrounding brackets
        stringValue = stringValue.substring(1, stringValue.length - 1)
    }
    return stringValue
}

fun assignHttpsSchemeToUrlIfMissing(url: String?): String {
    return when {
        url == null -> ""
        url.startsWith("https://") || url.startsWith("http://") -> url
        url.startsWith("//") -> "https:${url}"
        else -> "https://${url}"
    }
}


fun Map<String, Any?>?.addToBundle(bundle: Bundle) = this?.forEach {
    addToBundle(it.key, it.value, bundle)
}
