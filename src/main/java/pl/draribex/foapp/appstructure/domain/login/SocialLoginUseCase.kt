/*
 * Logs in with a token from an external social provider. It builds a login request from the basic
 * builder, sends it on the IO scheduler, and emits the response body on success or an ApiException
 * for any non-successful HTTP response.
 */
package pl.draribex.foapp.appstructure.domain.login

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import pl.draribex.foapp.data.source.ixdador.service.pojo.login.SubscriberDetailPojo
import pl.prilatro.obvolor.portal.models.LoginRequest
import pl.prilatro.obvolor.portal.network.ixdador.ApiException
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient

class SocialLoginUseCase(
    private val getBasicLoginRequestBuilder: GetBasicLoginRequestBuilder,
    private val ixdaDorClient: IxdaDorClient
) {
    operator fun invoke(externalToken: String, socialLoginType: String): Single<SubscriberDetailPojo> {
        // The same external token is sent both as the external token and as the access token.
        val request: LoginRequest = getBasicLoginRequestBuilder.invoke()
            .externalToken(externalToken)
            .externalTokenType(socialLoginType)
            .accessToken(externalToken)
            .build()

        return ixdaDorClient.login(request)
            .subscribeOn(Schedulers.io())
            .flatMap { response ->
                if (response.isSuccessful) Single.just(response.body())
                else Single.error(ApiException(response))
            }
    }
}
