/*
 * Channel layout choice: a single list, or a grid with a column count.
 */
package pl.prilatro.obvolor.portal.fragments.epg.data

sealed class ChannelsStyleSealed {
    object List : ChannelsStyleSealed()

    class Grid(val columnsNumber: Int) : ChannelsStyleSealed()
}
