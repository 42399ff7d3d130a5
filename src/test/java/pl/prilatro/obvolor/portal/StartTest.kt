/*
 * Launches the app signed out and checks where it lands: the home sections fragment on top of the
 * main container, its section titles, the side menu's labels and the bottom bar's entries.
 */
package pl.prilatro.obvolor.portal

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.prilatro.obvolor.portal.fragments.home.HomeSectionsFragment

@RunWith(RobolectricTestRunner::class)
class StartTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = StartApp.startServer()
    }

    @Test
    fun launcherOpensHomeWithSectionsSideMenuAndBottomBar() {
        val main = StartApp.launch()

        val home = main.supportFragmentManager.findFragmentById(R.id.main_container)
        assertTrue(home is HomeSectionsFragment)
        val screen = StartApp.texts(main.findViewById(R.id.main_container))
        // containsAll ignores order and extra titles, and the failure message prints the whole
        // list.
        assertTrue(screen.toString(), screen.containsAll(listOf("New films", "Series")))

        val sideMenu = StartApp.sideMenu(main)
        assertTrue(sideMenu.toString(), sideMenu.containsAll(listOf("Home", "Films", "Series", "TV", "Settings")))

        // Unlike the side menu, the bottom bar must match exactly and in order, with the same
        // count in its menu.
        assertEquals(listOf("Home", "Films", "TV", "Search"), main.bottomNavigation.items.map { it.name })
        assertEquals(4, main.bottomNavigation.menu.size())
    }
}
