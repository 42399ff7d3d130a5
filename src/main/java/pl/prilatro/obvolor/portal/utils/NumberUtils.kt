/*
 * Converts an Int taken as dp into pixels with the context's display density, rounded to the
 * nearest pixel.
 */
package pl.prilatro.obvolor.portal.utils

import android.content.Context
import android.util.TypedValue

import androidx.annotation.Dimension

import kotlin.math.roundToInt

inline fun @receiver:Dimension(unit = Dimension.DP) Int.toDp(context: Context) =
  TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP, toFloat(),
    context.resources.displayMetrics
  ).roundToInt()
