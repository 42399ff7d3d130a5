/*
 * Holds a profile's id, token and name as one immutable value.
 */
package pl.galverex.mobile.amb.domain.model.profile

data class BaseProfile(
        val id: Int,
        val token: String,
        val name: String
)
