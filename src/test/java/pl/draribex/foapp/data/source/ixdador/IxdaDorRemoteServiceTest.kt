package pl.draribex.foapp.data.source.ixdador

import org.robolectric.RuntimeEnvironment
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.draribex.foapp.apputils.datetime.ZonedDateTimeAdapter
import pl.draribex.foapp.data.exception.mapNetworkExceptions
import pl.draribex.foapp.data.source.ixdador.converter.ApiInfoConverter
import pl.draribex.foapp.data.source.ixdador.service.IxdaDorRemoteService
import pl.draribex.foapp.data.source.ixdador.service.pojo.login.LoginRequestBody
import pl.draribex.foapp.domain.exception.NetworkException
import pl.galverex.android.i18n.I18N
import pl.galverex.mobile.amb.data.galverex.service.model.section.SectionContentTypePojo
import pl.prilatro.obvolor.portal.StartApp
import pl.prilatro.obvolor.portal.managers.AppStateController_
import pl.prilatro.obvolor.portal.managers.OfflineCache_
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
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

    private val server = StartApp.server

    // The Moshi set-up of NetworkModule that these responses need.
    private val service = Retrofit.Builder()
        .addConverterFactory(MoshiConverterFactory.create(
            Moshi.Builder()
                .add(ZonedDateTimeAdapter)
                .add(SectionContentTypePojo::class.java, EnumJsonAdapter.create(SectionContentTypePojo::class.java)
                    .withUnknownFallback(SectionContentTypePojo.NOT_KNOWN))
                .build()))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .baseUrl(server.baseUrl())
        .build()
        .create(IxdaDorRemoteService::class.java)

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
