/*
 * Device fields sent with analytics events; any of them may be null.
 */
package pl.draribex.foapp.domain.model.analytics.parameters

data class DeviceParameters(
    val platform: String?,
    val deviceOs: String?,
    val deviceOsVersion: String?,
    val sessionId: String?
)
