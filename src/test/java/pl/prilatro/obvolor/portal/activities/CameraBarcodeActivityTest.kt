/*
 * Checks device pairing in two ways. Following the add deeplink with a code the server issued
 * pairs it without a dialog, while a three-digit code shows the too-short error. Then the drawer's
 * add-device button opens the camera screen, where a detected QR link pairs a second code and is
 * passed back to the main screen.
 */
package pl.prilatro.obvolor.portal.activities

import android.Manifest
import android.util.SparseArray
import android.view.View
import com.google.android.gms.vision.barcode.Barcode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import pl.prilatro.obvolor.portal.BuildConfig
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.StartApp
import pl.prilatro.obvolor.portal.managers.SignIn

@RunWith(RobolectricTestRunner::class)
class CameraBarcodeActivityTest {
    companion object {
        /** The server starts before the application, which reads its address. */
        @JvmStatic @BeforeClass fun startServer() { StartApp.server }
    }

    @Test
    fun theAddLinkPairsABadCodeShowsItsErrorAndTheDrawersAddDeviceScansTheTvsCode() {
        val main = SignIn.anna(StartApp.launch())
        val shown = StartApp.server.newPairingCode()
        // The latest dialog before pairing. It is asserted unchanged afterwards, which shows that
        // a successful pairing opens no dialog.
        val before = ShadowDialog.getLatestDialog()
        main.actionHelper.follow("https://tv.example/deeplink/add?code=$shown")
        StartApp.waitFor(SignIn.timeout) { StartApp.server.pairedDevices("anna@example.com").takeIf { it == listOf(shown) } }
        assertSame(before, ShadowDialog.getLatestDialog())
        main.actionHelper.follow("https://tv.example/deeplink/add?code=123")
        StartApp.waitFor(SignIn.timeout) {
            ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && SignIn.showsText(it.window?.decorView, main.strings.get(R.string.otc_too_short)) }
        }

        main.findViewById<View>(R.id.add_device).performClick()
        // The permission is granted after the click but before the camera activity is set up, so
        // the setup already sees it.
        shadowOf(main.application).grantPermissions(Manifest.permission.CAMERA)
        // nextStartedActivity takes the intent that the add-device click started.
        val camera = Robolectric.buildActivity(CameraBarcodeActivity_::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // The camera's detector reads the QR code that the TV shows.
        val link = "${BuildConfig.WEB_URL}/deeplink/add?code=${StartApp.server.newPairingCode()}"
        // Feeds the presenter's stream one detected barcode, as the camera's detector would.
        camera.presenter.detectedBarcodes.onNext(SparseArray<Barcode>().apply { put(0, Barcode().apply { rawValue = link }) })
        StartApp.waitFor(SignIn.timeout) { camera.takeIf { it.isFinishing } }
        // Pairings add up in order: the deeplink's code, then the scanned one. The too-short code
        // adds none.
        assertEquals(listOf(shown, link.substringAfter("code=")), StartApp.server.pairedDevices("anna@example.com"))
        // The finishing camera screen starts the main screen with the whole scanned link as an
        // extra.
        assertEquals(link, shadowOf(camera).nextStartedActivity.getStringExtra(MainActivity.INAPP_DEEPLINK_EXTRA))
    }
}
