/*
 * Adds the tenant from the use case as a "tenant" query parameter. When the tenant is an empty
 * string, the original request passes through unchanged.
 */
package pl.draribex.foapp.data.source.ixdador.service.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import pl.draribex.foapp.domain.interactor.ixdador.tenant.GetTenantUseCase

class AddTenantInterceptor(
        private val getTenant: GetTenantUseCase
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val tenant = getTenant()
        return if (tenant.isNotEmpty()) {
            val newUrl = chain.request().url.newBuilder()
                    .addQueryParameter("tenant", tenant)
                    .build()

            chain.proceed(chain.request().newBuilder().url(newUrl).build())

        } else {
            chain.proceed(chain.request())
        }
    }
}
