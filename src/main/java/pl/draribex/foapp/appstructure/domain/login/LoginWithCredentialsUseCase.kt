/*
 * Logs in with an email or phone number and a password. The shared device-info builder receives
 * the credentials, and the request is sent on the IO scheduler. A successful HTTP response emits
 * its body; any other status fails with an ApiException built from the response.
 */
package pl.draribex.foapp.appstructure.domain.login

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import pl.draribex.foapp.data.source.ixdador.service.pojo.login.SubscriberDetailPojo
import pl.prilatro.obvolor.portal.network.ixdador.ApiException
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient

class LoginWithCredentialsUseCase(
    private val getBasicLoginRequestBuilder: GetBasicLoginRequestBuilder,
    private val ixdaDorClient: IxdaDorClient
) {

    operator fun invoke(
        emailOrPhoneNumber: String,
        password: String
    ): Single<SubscriberDetailPojo> {
        return getBasicLoginRequestBuilder()
            .login(emailOrPhoneNumber)
            .password(password)
            .build()
            .let {
                ixdaDorClient.login(it).subscribeOn(Schedulers.io())
            }
            .flatMap {
                // isSuccessful checks the HTTP status only, so a non-2xx reply becomes an error
                // rather than an emitted body.
                if (it.isSuccessful) {
                    Single.just(it.body())
                } else {
                    Single.error(ApiException(it))
                }
            }
    }
}
