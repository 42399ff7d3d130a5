/*
 * Lists the four display kinds a MenuItem can carry.
 */
package pl.draribex.foapp.domain.model

enum class MenuItemType {
    HEADER, STATIC, REDIRECT, NOT_KNOWN
}
