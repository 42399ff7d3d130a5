/*
 * Drives the profiles screen: edit mode, adding, renaming and removing a profile, then picking the
 * kids profile. The account starts with three profiles. edit() opens a profile by its shown name
 * and either saves a new name or removes the profile. Each step waits for the list to show the
 * result before the next step. Choosing Kids switches on kids mode, sets the profile name and
 * rebuilds the menus.
 */
package pl.prilatro.obvolor.portal.fragments

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.draribex.foapp.app.ResProvider
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.StartApp
import pl.prilatro.obvolor.portal.managers.SignIn

@RunWith(RobolectricTestRunner::class)
class ProfilesFragmentTest {
    companion object {
        /** The server starts before the application, which reads its address. */
        @JvmStatic @BeforeClass fun startServer() { StartApp.server }
    }

    @Test
    fun aProfileIsCreatedRenamedAndRemovedAndTheKidsProfileSwitchesToKidsMode() {
        val main = SignIn.anna(StartApp.launch())
        main.showProfiles(false)
        val profiles = SignIn.waitFor(main, ProfilesFragment::class.java, R.id.front_container)
        // Three profiles at the start. After its own add and remove, the test expects to be back
        // at three.
        val list = StartApp.waitFor(SignIn.timeout) { profiles.recyclerView.takeIf { it.childCount == 3 } }

        profiles.editProfiles.performClick()
        // A null newName removes the profile; otherwise the name is typed and accepted.
        fun edit(name: String, newName: String?) {
            StartApp.waitFor(SignIn.timeout) { list.takeIf { SignIn.showsText(it, name) } }
            SignIn.click(list, name)
            // The name field shows only once the editor is open.
            val field = StartApp.waitFor(SignIn.timeout) { profiles.name.takeIf { it.isShown } }
            if (newName != null) {
                field.setText(newName)
                profiles.editorAccept.performClick()
            } else {
                profiles.remove.performClick()
                // Remove only asks; remover_accept confirms.
                profiles.requireView().findViewById<View>(R.id.remover_accept).performClick()
            }
        }
        // The main profile's editor tells that it cannot be removed, and offers no Delete.
        SignIn.click(list, "Anna")
        // Opening the main profile shows this note instead of a Delete button.
        val note = SignIn.waitFor(main) { profiles.mainProfileInfo.takeIf { it.isShown } }
        assertEquals(ResProvider.getString(R.string.cant_remove_main_profile), SignIn.textOf(note))
        assertFalse(profiles.remove.isShown)
        profiles.requireView().findViewById<View>(R.id.editor_cancel).performClick()
        // The add tile is found by its label, so adding goes through the same editor as renaming.
        edit(ResProvider.getString(R.string.profile_add), "Guest")
        // At least four children: the three profiles plus Guest.
        StartApp.waitFor(SignIn.timeout) { list.takeIf { SignIn.showsText(it, "Guest") && it.childCount >= 4 } }
        edit("Guest", "Visitor")
        StartApp.waitFor(SignIn.timeout) { list.takeIf { SignIn.showsText(it, "Visitor") } }
        edit("Visitor", null)
        // Both the list and the manager's count are checked, so the removal has reached the
        // manager.
        StartApp.waitFor(SignIn.timeout) { list.takeIf { !SignIn.showsText(it, "Visitor") && profiles.profileManager.countProfiles() == 3 } }

        profiles.closeButton.performClick()
        main.showProfiles(false)
        val again = SignIn.waitFor(main, ProfilesFragment::class.java, R.id.front_container)
        // The screen is reopened and Kids is picked in normal mode, not edit mode.
        SignIn.click(StartApp.waitFor(SignIn.timeout) { again.recyclerView.takeIf { it.childCount == 3 } }, "Kids")
        // get() reads the preference's current value, and takeIf keeps the wait going while it is
        // false.
        StartApp.waitFor(SignIn.timeout) { main.preferencesManager.isKidsModeEnabled().get().takeIf { it } }
        assertEquals("Kids", main.profileManager.profileName)
        assertTrue(main.preferencesManager.isKidsModeEnabled().get())
        // The main screen is made again in the kids theme, with the kids menus.
        StartApp.waitFor(SignIn.timeout) { main.menuItemProvider.menuItems.map { it.name }.takeIf { it == listOf("Kids", "TV") } }
    }
}
