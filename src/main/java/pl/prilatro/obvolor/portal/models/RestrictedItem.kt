package pl.prilatro.obvolor.portal.models

/***
 * This interface is used to define restriction type
 * of a content.
 *
 * @property restrictionType Type of the restriction.
 * @property restrictedToBundles List of bundles that user need to have to have access to the
 *                               content. Used only in case of `restrictionType` equal
 *                               to `SUBSCRIBED_TO` or `NOT_SUBSCRIBED_TO`.
 */
interface RestrictedItem {
    /**
     * A null type or one not listed in isAllowed leaves the content allowed.
     */
    val restrictionType: RestrictionType?
    val restrictedToBundles: List<RestrictedToBundle>?
}
