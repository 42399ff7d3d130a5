/*
 * Rounds a Duration to whole seconds with halves to even, so 1500 ms gives 2 and 2500 ms gives 2.
 */
@file:JvmName("TimeUtilsKt")

package pl.draribex.foapp.domain.utils

import kotlin.math.round
import org.threeten.bp.Duration

fun Duration.getRoundedSeconds() = round(toMillis().toFloat() / 1000).toInt()
