/*
 * Turns any Throwable into an id and content pair read from an ApiException wrapped around it.
 */
package pl.prilatro.obvolor.portal.models

import pl.prilatro.obvolor.portal.network.ixdador.ApiException
import pl.prilatro.obvolor.portal.network.ixdador.ErrorCode

data class ApiError(val id: String, val content: String) {
  companion object {
    fun from(throwable: Throwable): ApiError {
      val exception = ApiException(throwable)
      // Null or empty codes fall back to ERROR_UNSPECIFIED's value; null ids become empty strings.
      return ApiError(
        content = exception.errorCode?.takeIf { it.isNotEmpty() } ?: ErrorCode
          .ERROR_UNSPECIFIED.value,
        id = exception.errorId.orEmpty()
      )
    }
  }
}
