@file:JvmName("SeekThumbProviderKt")

package pl.draribex.foapp.view.mobile.gui.screen.playback.thumbnail

// Check if the search was successful, if not return insertion point
internal fun Int.indexOrInsertionPoint(): Int =
    if (this >= 0) this else -(this + 1)
