/*
 * Pairs a search phrase with its SearchSection in one Serializable value.
 */
package pl.prilatro.obvolor.portal.utils.search

import java.io.Serializable

import pl.prilatro.obvolor.portal.managers.SearchProvider

data class SearchDetails(val phrase: String, val section: SearchProvider.SearchSection) : Serializable
