/*
 * Adapts the Ipresso configuration store to the IpressoLocalSource contract. Token and customer id
 * calls pass straight through, configuration updates run as a deferred Completable, and endpoint
 * lookups pick a stored URL by action.
 */
package pl.draribex.foapp.data.source.analytics.ipresso

import io.reactivex.Completable
import pl.draribex.foapp.data.source.analytics.ipresso.dao.IpressoConfigurationDao
import pl.draribex.foapp.domain.model.apiinfo.ApiInfo
import pl.draribex.foapp.domain.repo.analytics.IpressoLocalSource
import pl.draribex.foapp.domain.utils.analytics.IpressoAction

/**
 * Implementation of Ipresso repo layer.
 */
class IpressoRepoImpl(
    private val ipressoConfigurationDao: IpressoConfigurationDao,
) : IpressoLocalSource {
    override fun setPushToken(token: String) = ipressoConfigurationDao.setPushToken(token)
    override fun getPushToken(): String = ipressoConfigurationDao.getPushToken()
    override fun getCustomerId(): String = ipressoConfigurationDao.getCustomerId()
    /**
     * setCredentials runs only when the Completable is subscribed, and an exception thrown there
     * arrives as onError rather than at call time.
     */
    override fun updateIpressoConfiguration(apiInfo: ApiInfo): Completable = Completable.fromAction {
        ipressoConfigurationDao.setCredentials(apiInfo)
    }

    override fun getEndpoint(ipressoAction: IpressoAction): String {
        val url = when (ipressoAction) {
            IpressoAction.AUTHORIZATION -> ipressoConfigurationDao.getAuthorizationUrl()
            IpressoAction.REPORTS -> ipressoConfigurationDao.getReportingUrl()
        }
        // Blank also covers whitespace-only URLs, which throw to the caller instead of being
        // returned as an endpoint.
        if (url.isBlank()) throw IllegalStateException("url api is empty")
        return url
    }
}
