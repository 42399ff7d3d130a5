package pl.prilatro.obvolor.portal.utils;

import android.content.Context;

import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient;
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient_;

public class IxdaDorClientSupplier {

    /**
     * Delegates to IxdaDorClient_.getInstance_ through an instance method that subclasses can
     * override.
     */
    public IxdaDorClient getRestClient(Context context) {
        return IxdaDorClient_.getInstance_(context);
    }

}
