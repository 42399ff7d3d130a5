package pl.draribex.foapp.data.source.ixdador.helper

import java.util.Locale
import retrofit2.Response

object HeaderHelper {

	@JvmField
	val API_MODIFIED_AT_HEADER_NAME = "API-ModifiedAt".lowercase(Locale.ROOT)

	/**
	 * Retrieves value from `API-ModifiedAt` header. If there are multiple values provided for this header,
	 * only first is selected. If there is no value at all - empty string is returned instead.
	 */
	fun extractApiModifiedAt(response: Response<*>): String {
		// Names are compared lowercased in the root locale, so the match ignores case and the
		// device language.
		return response.headers()
			.toMultimap()
			.filter { it.key.lowercase(Locale.ROOT) == API_MODIFIED_AT_HEADER_NAME }
			.values.firstOrNull()?.firstOrNull() ?: ""
	}
}
