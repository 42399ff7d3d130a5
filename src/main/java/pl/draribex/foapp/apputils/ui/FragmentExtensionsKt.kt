/*
 * Stores a ViewConfig in fragment arguments and lazily reads it back, typed, on first access.
 */
package pl.draribex.foapp.apputils.ui

import androidx.fragment.app.Fragment

inline fun <reified ViewConfigClass : ViewConfig> Fragment.viewConfig() = lazy {
    ViewConfig.deserialize<ViewConfigClass>(requireArguments())
}

fun <FragmentClass : Fragment> FragmentClass.withViewConfig(viewConfig: ViewConfig) = apply {
    arguments = viewConfig.parcelize()
}
