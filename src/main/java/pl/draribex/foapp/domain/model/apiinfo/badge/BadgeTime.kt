/*
 * Pairs a badge type with a product type and an hour count. EMPTY_LIST supplies one 168-hour entry
 * for each pairing of NEW or LAST_CHANCE with the four known product types.
 */
package pl.draribex.foapp.domain.model.apiinfo.badge

data class BadgeTime(
    val badgeType: BadgeType,
    val productType: ProductType,
    val hours: Int
) {

    companion object {

        /**
         * Holds eight entries, and none of them uses a NOT_KNOWN type.
         */
        val EMPTY_LIST = listOf(
            BadgeTime(BadgeType.LAST_CHANCE, ProductType.CLIP, 168),
            BadgeTime(BadgeType.LAST_CHANCE, ProductType.VOD, 168),
            BadgeTime(BadgeType.LAST_CHANCE, ProductType.SERIAL, 168),
            BadgeTime(BadgeType.LAST_CHANCE, ProductType.EPISODE, 168),
            BadgeTime(BadgeType.NEW, ProductType.CLIP, 168),
            BadgeTime(BadgeType.NEW, ProductType.VOD, 168),
            BadgeTime(BadgeType.NEW, ProductType.SERIAL, 168),
            BadgeTime(BadgeType.NEW, ProductType.EPISODE, 168),
        )
    }

}
