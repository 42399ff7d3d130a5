/*
 * Holds one menu entry read from JSON; every property is nullable and defaults to null.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo

import com.squareup.moshi.JsonClass

/**
 * Moshi codegen builds this class's adapter, which leaves any key absent from the JSON at its null
 * default.
 */
@JsonClass(generateAdapter = true)
data class MenuItemPojo(

    val id: Int? = null,

    val orderNumber: Int? = null,

    val isEnabled: Boolean? = null,

    val displayType: MenuItemDisplayTypePojo? = null,

    val excludedFromPlatforms: String? = null,

    val name: String? = null,

    val url: String? = null,

    val iconUrl: String? = null,

    val isLoginRequired: Boolean? = null,

    val isLogoutRequired: Boolean? = null,

    val isOnlineModeRequired: Boolean? = null,

    val isOfflineModeRequired: Boolean? = null,

    val isStbRequired: Boolean? = null,

    val isOpenMarketRequired: Boolean? = null
)
