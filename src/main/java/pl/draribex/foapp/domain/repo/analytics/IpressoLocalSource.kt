/*
 * Contract for locally held Ipresso settings: a customer id, an endpoint per IpressoAction, a push
 * token getter and setter, and a configuration update from ApiInfo.
 */
package pl.draribex.foapp.domain.repo.analytics

import io.reactivex.Completable
import pl.draribex.foapp.domain.model.apiinfo.ApiInfo
import pl.draribex.foapp.domain.utils.analytics.IpressoAction

interface IpressoLocalSource {
    fun getCustomerId(): String
    fun getEndpoint(ipressoAction: IpressoAction): String
    fun getPushToken(): String
    fun setPushToken(pushToken: String)
    fun updateIpressoConfiguration(apiInfo: ApiInfo): Completable
}
