/*
 * Pairs integer major and minor version numbers with a separate version name string.
 */
package pl.draribex.foapp.domain.model.apiinfo

data class ApiVersion(
    val major: Int,
    val minor: Int,
    val versionName: String
)
