package pl.draribex.foapp.data.source.ixdador

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pl.draribex.foapp.data.exception.mapNetworkExceptions
import pl.draribex.foapp.data.source.ixdador.converter.ApiInfoConverter
import pl.draribex.foapp.data.source.ixdador.service.IxdaDorRemoteService
import pl.draribex.foapp.data.source.ixdador.service.pojo.login.LoginRequestBody
import pl.draribex.foapp.domain.exception.NetworkException
import pl.galverex.android.i18n.I18N
import pl.prilatro.obvolor.portal.StartApp
import pl.prilatro.obvolor.portal.managers.AppStateController_
import pl.prilatro.obvolor.portal.managers.OfflineCache_
import java.time.Duration

/**
 * The data layer's calls of the app start and of the login against the stand-in portal.
 */
@RunWith(RobolectricTestRunner::class)
class IxdaDorRemoteServiceTest {
    companion object {
        /** The server starts before the application, which reads its address. */
        @JvmStatic @BeforeClass fun startServer() { StartApp.server }
    }

    // The app's own service: its Retrofit, Moshi and interceptors, at the address the setting gives.
    private val service get() = KoinJavaComponent.get<IxdaDorRemoteService>(IxdaDorRemoteService::class.java)

    @Test
    fun apiInfoOfTheStartIsConverted() {
        val apiInfo = ApiInfoConverter.pojoToDomain(service.getApiInfo().blockingGet().body()!!)

        assertEquals("LV", apiInfo.defaultLanguage)
        assertEquals(listOf("LV", "EN", "RU"), apiInfo.languages)
        assertEquals(95, apiInfo.bookmarkInfo.percentageWatched)
    }

    @Test
    fun wrongPasswordGivesItsErrorType() {
        val error = service.postSubscriberLogin(LoginRequestBody.fromStandardInput("anna@example.com", "wrong"))
            .mapNetworkExceptions()
            .test()
            .errors()
            .single()

        assertTrue(error is NetworkException)
        assertEquals(NetworkException.ErrorType.SUBSCRIBER_INVALID_LOGIN_OR_PASSWORD, (error as NetworkException).errorType)
    }

    @Test
    fun translationsOfTheStartAreFetched() {
        // The subscriber's language; the start fetches the translations after the API info.
        OfflineCache_.getInstance_(RuntimeEnvironment.getApplication()).putLanguage("LV")

        val start = AppStateController_.getInstance_(RuntimeEnvironment.getApplication()).fetchApiInfo().test()
        StartApp.waitFor(Duration.ofSeconds(30)) { start.takeIf { it.completions() + it.errorCount() > 0 } }

        start.assertComplete()
        assertEquals("Sākums", I18N.getI18NString("Home"))
    }
}
