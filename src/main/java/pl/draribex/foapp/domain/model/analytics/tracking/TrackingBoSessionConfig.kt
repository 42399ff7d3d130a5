/*
 * Holds one tracking session's server URL, session and customer ids, and optional product details.
 */
package pl.draribex.foapp.domain.model.analytics.tracking

data class TrackingBoSessionConfig(
    val trackingServerUrl: String,
    val sessionId: String,
    val customerId: Int,
    val subscriberId: Int?,
    val productId: Int?,
    val customData: CustomData?
) {
    /**
     * Extra fields for the session; both the whole object and productType may be null.
     */
    data class CustomData(
        val productType: String?
    )
}
