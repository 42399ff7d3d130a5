/*
 * Qualifier names for the ipresso Koin definitions: client, Retrofit and URL provider.
 */
package pl.draribex.foapp.appstructure.di.network

object IpressoNetworkModule {
    const val OK_HTTP = "ipresso_okHTTP"
    const val RETROFIT = "ipresso_Retrofit"
    const val BASE_URL_PROVIDER = "ipresso_BASE_URL"
}
