/*
 * Replaces a list's contents by clearing it, then adding the whole collection.
 */
package pl.draribex.foapp.view.mobile.gui.util

import androidx.databinding.ObservableArrayList

fun <E> ObservableArrayList<E>.update(list: Collection<E>) {
    this.clear()
    this.addAll(list)
}
