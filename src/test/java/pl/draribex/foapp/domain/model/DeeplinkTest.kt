/*
 * Checks how Deeplink compares and renders. Home and HomeKid must equal a Section built from their
 * own constants with the flags shown, but not another section. Detail must render exactly the
 * expected URIs.
 */
package pl.draribex.foapp.domain.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.draribex.foapp.domain.model.redgalaxyitem.IxdaDorItem

@RunWith(RobolectricTestRunner::class)
class DeeplinkTest {

    @Test
    fun homeEqualsTheMainSectionOnly() {
        // The flag differs between the two cases, true for home and false for kid home, and
        // equality is asserted only with these values.
        assertEquals(Deeplink.Home, Deeplink.Section(Deeplink.HOME_SECTION, true))
        assertEquals(Deeplink.HomeKid, Deeplink.Section(Deeplink.HOME_KID_SECTION, false))
        assertNotEquals(Deeplink.Home, Deeplink.Section("movies", false))
    }

    @Test
    fun detailUriCarriesArticleAndFavourite() {
        // An EPISODE item is written under the serial path, with the favourite flag as a query
        // parameter.
        assertEquals(
            "http://localhost/deeplink/detail/serial/anyItemSlug,7/anyArticleSlug,3?favourite=true",
            Deeplink.Detail(IxdaDorItem.Type.EPISODE, "7", "3", true).toUriString()
        )
        assertEquals("http://localhost/deeplink/detail/vod/anyItemSlug,7",
            Deeplink.Detail(IxdaDorItem.Type.VOD, "7", " ").toUriString())
    }
}
