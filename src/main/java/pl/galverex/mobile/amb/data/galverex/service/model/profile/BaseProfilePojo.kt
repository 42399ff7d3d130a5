/*
 * Copies a domain BaseProfile into a plain holder of id, token and name through toPojo.
 */
package pl.galverex.mobile.amb.data.galverex.service.model.profile

import pl.galverex.mobile.amb.domain.model.profile.BaseProfile

data class BaseProfilePojo(
    val id: Int,
    val token: String,
    val name: String,
) {
    companion object {
        fun toPojo(baseProfile: BaseProfile): BaseProfilePojo {
            // Inside run, id, token and name refer to baseProfile's own properties.
            baseProfile.run {
                return BaseProfilePojo(
                    id,
                    token,
                    name,
                )
            }
        }
    }
}
