/*
 * Holds one menu entry with its display type, target link, ordering and the conditions under which
 * it is shown. Construction fails fast when two opposing requirements are both set.
 */
package pl.draribex.foapp.domain.model

data class MenuItem(
    val id: Int,
    val orderNumber: Int,
    val isEnabled: Boolean = true,
    val displayType: MenuItemType,
    val name: String,
    val url: Deeplink,
    val iconUrl: String?,
    val excludedFromPlatforms: List<String> = emptyList(),
    val isRemoteItem: Boolean,
    val isOfflineModeRequired: Boolean = false,
    val isOnlineModeRequired: Boolean = false,
    val isLoginRequired: Boolean = false,
    val isLogoutRequired: Boolean = false,
    val isStbRequired: Boolean = false,
    val isOpenMarketRequired: Boolean = false
) {
    /**
     * Each require throws IllegalArgumentException. For example, isLoginRequired = true together
     * with isLogoutRequired = true cannot be built, while either flag alone, or neither, is
     * accepted.
     */
    init {
        require (!(isOfflineModeRequired && isOnlineModeRequired)) {
            "isOfflineModeRequired and isOnlineModeRequired must not be same time true"
        }
        require (!(isLoginRequired && isLogoutRequired)) {
            "isLoginRequired and isLogoutRequired must not be same time true"
        }
        require (!(isStbRequired && isOpenMarketRequired)) {
            "isStbRequired and isOpenMarketRequired must not be same time true"
        }
    }
}
