package pl.prilatro.obvolor.portal.network;

import android.content.Context;

import com.google.gson.Gson;

import kotlin.Lazy;

import org.androidannotations.annotations.RootContext;
import org.koin.java.KoinJavaComponent;

import pl.prilatro.obvolor.portal.models.Epg;
import pl.prilatro.obvolor.portal.models.EpgProgram;
import pl.prilatro.obvolor.portal.models.Product;
import pl.prilatro.obvolor.portal.utils.RuntimeTypeAdapterFactory;

/**
 * Base of the app's REST clients. The Gson is the one Koin's network module builds, so every
 * client and every cache reads and writes the models the same way.
 */
public class BaseRestClient {

    @RootContext
    public Context context;

    public final Lazy<Gson> gson = KoinJavaComponent.inject(Gson.class);

    public static Gson getGson() {
        return KoinJavaComponent.get(Gson.class);
    }

    /**
     * Reads a Product by its "type": LIVE gives Epg, PROGRAMME gives EpgProgram, any other type a
     * plain Product. The type field is kept on the object.
     */
    public static RuntimeTypeAdapterFactory<Product> getProductTypeAdapterFactory() {
        return RuntimeTypeAdapterFactory
                .of(Product.class, "type", true)
                .registerSubtype(Epg.class, "LIVE")
                .registerSubtype(EpgProgram.class, "PROGRAMME");
    }

    /**
     * Runs once the bean's dependencies are set; subclasses build their connectors here.
     */
    public void setup() {
    }
}
