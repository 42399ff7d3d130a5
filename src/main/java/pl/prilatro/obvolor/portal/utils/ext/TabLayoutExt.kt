/*
 * Registers one tab listener that forwards each of the three tab events to an optional lambda.
 * Callers pass only the events they need, and the others default to doing nothing.
 */
package pl.prilatro.obvolor.portal.utils.ext

import com.google.android.material.tabs.TabLayout

fun TabLayout.addOnTabSelectedListeners(
    onTabSelected: (tab: TabLayout.Tab?) -> Unit = {},
    onTabUnselected: (tab: TabLayout.Tab?) -> Unit = {},
    onTabReselected: (tab: TabLayout.Tab?) -> Unit = {},
) {
    // Each call adds a new listener and returns nothing, so the caller holds no reference for
    // later removal.
    val listener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            onTabSelected.invoke(tab)
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            onTabUnselected.invoke(tab)
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
            onTabReselected.invoke(tab)
        }
    }
    addOnTabSelectedListener(listener)
}
