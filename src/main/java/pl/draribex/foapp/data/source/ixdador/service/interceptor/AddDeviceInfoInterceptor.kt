/*
 * Stamps every request with the repo's device identifier and device description as "API-DeviceUid"
 * and "API-DeviceInfo" headers. There is no condition, and both repo values are read again on each
 * call.
 */
package pl.draribex.foapp.data.source.ixdador.service.interceptor

import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Response
import pl.draribex.foapp.domain.repo.AndroidDeviceInfoRepo

class AddDeviceInfoInterceptor (
        private val infoProvider: AndroidDeviceInfoRepo
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val headers = Headers.Builder().apply { addAll(chain.request().headers) }
        val deviceInfo = infoProvider.deviceInfo
        val deviceUid = infoProvider.deviceId

        // add appends rather than replaces, so a header of the same name already on the request
        // stays alongside.
        headers.add("API-DeviceUid", deviceUid)
                .add("API-DeviceInfo", deviceInfo)

        return chain.proceed(chain.request().newBuilder().headers(headers.build()).build())
    }
}
