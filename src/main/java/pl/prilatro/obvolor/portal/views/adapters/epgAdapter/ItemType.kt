/*
 * Row kinds; EpgProgramAdapter uses each ordinal as its view type.
 */
package pl.prilatro.obvolor.portal.views.adapters.epgAdapter

enum class ItemType {
    Program
}
