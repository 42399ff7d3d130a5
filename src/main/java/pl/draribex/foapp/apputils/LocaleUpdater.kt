/*
 * Declares a single operation that takes a Context and returns a Context.
 */
package pl.draribex.foapp.apputils

import android.content.Context

interface LocaleUpdater {
    fun update(context: Context): Context
}
