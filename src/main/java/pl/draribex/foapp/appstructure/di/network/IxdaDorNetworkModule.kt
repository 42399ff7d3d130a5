package pl.draribex.foapp.appstructure.di.network

object IxdaDorNetworkModule {

    /**
     * Koin qualifier names that keep the IxdaDor client bindings distinct.
     */
    const val OK_HTTP = "IxdaDor_okHTTP"
    const val RETROFIT = "IxdaDor_retrofit"
    const val RETROFIT_LEGACY = "IxdaDor_retrofit_legacy"
}
