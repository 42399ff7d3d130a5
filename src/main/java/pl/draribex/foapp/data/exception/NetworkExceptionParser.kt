/*
 * Builds a NetworkException from a failed HTTP response, given either as a Retrofit HttpException
 * or as a raw OkHttp response. On the Retrofit path, 500 and above or 404 skip the body and return
 * a fixed error type. Otherwise the error body is parsed as JSON with a shared Moshi adapter, and
 * fromPojo picks the code, id and message. A parse failure yields a null pojo, so a
 * NetworkException with only the HTTP status is still returned.
 */
package pl.draribex.foapp.data.exception

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import com.squareup.moshi.Moshi
import pl.draribex.foapp.data.exception.model.NetworkErrorDetailPojo
import pl.draribex.foapp.data.exception.model.NetworkValidationErrorDetailPojo
import pl.draribex.foapp.domain.exception.NetworkException

object NetworkExceptionParser {
    /**
     * Created once on first use and shared by both overloads.
     */
    private val errorJsonAdapter by lazy {
        val moshi = Moshi.Builder().build()
        moshi.adapter(NetworkErrorDetailPojo::class.java)
    }

    // Prefers the first validation error's code and id, keeping the top-level error message
    private fun NetworkException.Companion.fromPojo(code: Int, pojo: NetworkErrorDetailPojo?): NetworkException {
        val errors = pojo?.errors
        val (errorCode, errorId, errorMessage) = when {
            // Unparsed body: only the HTTP status is kept.
            pojo == null -> Triple(null, null, null)
            !errors.isNullOrEmpty() -> {
                val validationError: NetworkValidationErrorDetailPojo = errors[0]
                Triple(validationError.code, validationError.id, pojo.errorMessage)
            }
            else -> Triple(pojo.code, pojo.id, pojo.errorMessage)
        }
        return NetworkException(code, errorCode, errorId, errorMessage)
    }

    fun getNetworkException(error: HttpException): NetworkException {
        if (error.code() >= 500) return NetworkException(error.code(), NetworkException.ErrorType.SERVER_SIDE_ERROR)
        if (error.code() == 404) return NetworkException(error.code(), NetworkException.ErrorType.ITEM_NOT_FOUND)

        val errorPojo = try {
            // A missing body becomes an empty string, which does not parse and ends up as a null
            // pojo via the catch.
            val errorJson = error.response()?.errorBody()?.string() ?: ""
            errorJsonAdapter.fromJson(errorJson)
        } catch (throwable: Throwable) {
            null
        }

        return NetworkException.fromPojo(error.code(), errorPojo)
    }

    fun getNetworkException(response: okhttp3.Response): NetworkException? {
        // Returns null for success so callers can use it as a check; unlike the Retrofit overload,
        // 5xx and 404 get no special case here.
        if (response.isSuccessful) return null

        val errorPojo = try {
            // string() consumes the OkHttp body, so it cannot be read again afterwards.
            val errorJson = response.body?.string() ?: ""
            errorJsonAdapter.fromJson(errorJson)
        } catch (throwable: Throwable) {
            null
        }

        return NetworkException.fromPojo(response.code, errorPojo)
    }
}
