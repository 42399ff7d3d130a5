package pl.draribex.foapp.data.source.ixdador

import android.content.Context
import android.content.res.Resources
import org.robolectric.RuntimeEnvironment
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.draribex.foapp.apputils.datetime.ZonedDateTimeAdapter
import pl.draribex.foapp.data.exception.mapNetworkExceptions
import pl.draribex.foapp.data.source.ixdador.converter.ApiInfoConverter
import pl.draribex.foapp.data.source.ixdador.service.IxdaDorRemoteService
import pl.draribex.foapp.data.source.ixdador.service.pojo.login.LoginRequestBody
import pl.draribex.foapp.domain.exception.NetworkException
import pl.draribex.foapp.domain.interactor.translations.FetchTranslationsUseCase
import pl.galverex.android.i18n.I18N
import pl.galverex.android.i18n.I18nInitObject
import pl.galverex.android.i18n.I18nResProvider
import pl.galverex.mobile.amb.data.galverex.service.model.section.SectionContentTypePojo
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import standin.portal.PortalServer

/**
 * The data layer's calls of the app start and of the login against the stand-in portal.
 */
@RunWith(RobolectricTestRunner::class)
class IxdaDorRemoteServiceTest {

    private val server = PortalServer.start(0)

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

    @After
    fun stopServer() = server.stop()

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
        val app: Context = RuntimeEnvironment.getApplication()
        I18nInitObject.apiUrl = server.baseUrl()
        I18nInitObject.i18nResProvider = object : I18nResProvider {
            override fun get(): Resources = app.resources
            override fun appContext() = app
            override fun getString(id: Int) = app.getString(id)
            override fun getString(id: Int, vararg formatArgs: Any) = app.getString(id, *formatArgs)
        }

        FetchTranslationsUseCase(TranslationsRepoImpl()).invoke("LV").blockingAwait()

        assertEquals("Sākums", I18N.getI18NString("Home"))
    }
}
