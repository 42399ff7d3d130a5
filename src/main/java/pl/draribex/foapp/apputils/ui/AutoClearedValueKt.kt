/*
 * Shorthand for delegating a fragment property to AutoClearedValue.
 */
package pl.draribex.foapp.apputils.ui

import androidx.fragment.app.Fragment

fun <T : Any> Fragment.autoCleared(doBeforeClear: T.() -> Unit = {}) = AutoClearedValue(this, doBeforeClear)
