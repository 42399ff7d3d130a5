package pl.draribex.foapp.data.source.ixdador.service.interceptor

import com.google.firebase.crashlytics.FirebaseCrashlytics
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import pl.draribex.foapp.apputils.exception.report
import pl.draribex.foapp.data.exception.NetworkExceptionParser
import pl.draribex.foapp.domain.exception.NetworkException
import timber.log.Timber

/**
 * Intercepts and reports all types of [NetworkException]s.
 */
class NetworkExceptionInterceptor : Interceptor {
    /**
     * Uses a specific error body length to avoid too large of a strings into analytics.
     */
    companion object {
        /**
         * 10240 bytes (10 KiB). Longer error bodies are cut off in the peeked copy only.
         */
        private const val ERROR_BODY_LEN_READ_LIMIT: Long = 10240
    }

    // Copies the response with a peeked body so the original body stays unconsumed.
    private fun copy(response: Response): Response {
        // peekBody reads at most the limit without consuming the stream, so later readers still
        // get the full body.
        val body = response.peekBody(ERROR_BODY_LEN_READ_LIMIT)
        return response.newBuilder().body(body).build()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)

        // Any failure while parsing or reporting is only logged, so the caller always receives the
        // original response.
        try {
            if (!response.isSuccessful) {
                val clone = copy(response)
                // A null result means the body was not recognised as a network exception, so
                // nothing is reported.
                NetworkExceptionParser.getNetworkException(clone)?.let {
                    onNetworkException(it, request, response)
                }
            }
        } catch (t: Throwable) {
            Timber.e(t)
        }
        return response
    }

    private fun onNetworkException(e: NetworkException, request: Request, response: Response) {
        // Ignored error types are neither logged to Crashlytics nor reported.
        if (canBeIgnored(e)) return

        // Try to log response and request to Crashlytics to see if we can find a necessary information to debug this error.
        runCatching {
            logRequestToCrashlytics(request)
            logResponseToCrashlytics(response, e)
        }

        // Report this network exception.
        e.report("Error from server", request.url.toString(), e.toShortString())
    }

    private fun canBeIgnored(e: NetworkException): Boolean {
        return when (e.errorType) {
            // OTC_NOT_VERIFIED is the only error type that is skipped.
            NetworkException.ErrorType.OTC_NOT_VERIFIED -> true
            else                                        -> false
        }
    }

    private fun logRequestToCrashlytics(request: Request) {
        "Request{method=${request.method}, url=${request.url}}"
            .also { FirebaseCrashlytics.getInstance().log(it) }
    }

    /**
     * Logs the raw error type alongside the status, so errors can be told apart even when the
     * response message is generic.
     */
    private fun logResponseToCrashlytics(response: Response, e: NetworkException) {
        "Response{code=${response.code}, message=${response.message}, url=${response.request.url}}\nError type: ${e.rawErrorType}"
            .also { FirebaseCrashlytics.getInstance().log(it) }
    }
}
