/*
 * Single-method interface that supplies a base URL string on demand.
 */
package pl.draribex.foapp.appstructure.di.network.interceptor

fun interface BaseUrlProvider {

    fun provide(): String
}
