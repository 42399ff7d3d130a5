/*
 * Holds the suffix that is appended to a section label when a catalog request includes a category
 * id.
 */
package pl.draribex.foapp.data.source.ixdador

const val CATALOG_SUFFIX = "_catalog"
