package pl.draribex.foapp.domain.model.redgalaxyitem.container

import pl.draribex.foapp.domain.model.redgalaxyitem.IxdaDorItem

/**
 * An item that holds items of type [T]: a section its elements, a serial its seasons, a season its
 * episodes.
 */
interface ContainerItem<T : IxdaDorItem> : IxdaDorItem
