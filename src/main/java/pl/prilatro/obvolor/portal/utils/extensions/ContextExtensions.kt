package pl.prilatro.obvolor.portal.utils.extensions

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes

/**
 * The resource id that the theme attribute points at, e.g. the colour that a colour attribute
 * names (0 when the theme does not set it).
 */
fun Context.getAttrReference(@AttrRes attr: Int): Int =
    TypedValue().also { theme.resolveAttribute(attr, it, true) }.resourceId
