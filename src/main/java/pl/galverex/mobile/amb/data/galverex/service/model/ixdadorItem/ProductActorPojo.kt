/*
 * Holds an actor's name, which Moshi reads from the JSON key name.
 */
package pl.galverex.mobile.amb.data.galverex.service.model.ixdadorItem

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductActorPojo(
        val name: String? = null)
