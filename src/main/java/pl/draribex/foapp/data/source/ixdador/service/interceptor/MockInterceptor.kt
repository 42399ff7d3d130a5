/*
 * Performs the real request, then discards its body and returns a response built from a fixed
 * MockResponse. The status code, body and content type come from MockResponse, and the response is
 * reported as HTTP/2. The real response's headers and request are kept. The network call still
 * happens, and only what reaches the caller is replaced.
 */
package pl.draribex.foapp.data.source.ixdador.service.interceptor

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class MockInterceptor(
    private val mockResponse: MockResponse
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // The real body is closed here because the replacement response never hands it to a caller
        // who would close it, and closing it releases its connection.
        response.body?.close()

        return response.newBuilder()
            .code(mockResponse.code)
            .protocol(Protocol.HTTP_2)
            .message(mockResponse.bodyString)
            .body(
                mockResponse.bodyString.toByteArray(Charsets.UTF_8)
                    .toResponseBody(mockResponse.contentType.toMediaType())
            ).addHeader("content-type", mockResponse.contentType)
            .build()
    }

    /**
     * An object with response details used to construct a mock response that will be returned to the user.
     */
    data class MockResponse(
        val code: Int,
        val bodyString: String,
        val contentType: String
    ) {
        companion object {
            /**
             * A mock JSON response with status code 200.
             */
            val haProxyPlatformExcludedResponse: MockResponse = MockResponse(
                200,
                """
                    { "hello": "world" }
                """.trimIndent(),
                "application/json"
            )
        }
    }
}
