/*
 * Holds the service name for analytics; it is null when unset.
 */
package pl.draribex.foapp.domain.model.analytics.parameters

data class ServiceParameters(
    val service: String? = null
)
