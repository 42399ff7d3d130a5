package pl.draribex.foapp.domain.utils.analytics

/**
 * The two kinds of iPresso calls, each with its own endpoint.
 */
enum class IpressoAction {
    AUTHORIZATION,
    REPORTS
}
