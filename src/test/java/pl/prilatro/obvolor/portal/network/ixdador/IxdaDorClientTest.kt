package pl.prilatro.obvolor.portal.network.ixdador

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pl.draribex.foapp.appstructure.domain.login.LoginWithCredentialsUseCase
import pl.draribex.foapp.appstructure.domain.login.OnLoginSuccessUseCase
import pl.prilatro.obvolor.portal.StartApp

/**
 * The app's password login (the use cases its login screen runs) through IxdaDorClient against the
 * stand-in portal server.
 */
@RunWith(RobolectricTestRunner::class)
class IxdaDorClientTest {

    private val client get() = IxdaDorClient_.getInstance_(RuntimeEnvironment.getApplication())
    private val loginWithCredentials get() = KoinJavaComponent.get<LoginWithCredentialsUseCase>(LoginWithCredentialsUseCase::class.java)

    @After
    fun forgetClient() {
        // The bean outlives the test's application; the next test's app builds its own.
        IxdaDorClient_.instance_ = null
    }

    @Test
    fun signsInAndReadsTheSubscribersFavouritesWithItsToken() {
        val subscriber = loginWithCredentials("anna@example.com", "anna-pass-1").blockingGet()
        KoinJavaComponent.get<OnLoginSuccessUseCase>(OnLoginSuccessUseCase::class.java)(subscriber).blockingAwait()

        assertEquals(subscriber.token, client.apiToken)
        assertEquals("Favourites", client.favorites.blockingGet().title)
    }

    @Test
    fun aWrongPasswordFailsWithTheInvalidLoginError() {
        val error = loginWithCredentials("anna@example.com", "not-her-password").test().await().errors().single()

        assertEquals(ErrorCode.SUBSCRIBER_INVALID_LOGIN_OR_PASSWORD, ErrorCode.fromString((error as ApiException).errorCode))
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun pointTheAppAtTheStandIn() {
            // The JVM's one stand-in (BuildConfig reads the addresses once).
            StartApp.server
        }
    }
}
