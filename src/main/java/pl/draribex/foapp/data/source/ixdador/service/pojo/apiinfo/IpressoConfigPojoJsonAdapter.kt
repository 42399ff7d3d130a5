/*
 * Converts IpressoConfigPojo to and from a JSON object with the keys idCustomer, appId and iv, all
 * read and written through one shared nullable String adapter. Reading matches each key by its
 * index in options and skips unknown keys. It also records in a bit mask which of the three keys
 * appeared. When all three appeared, the public constructor builds the object. Otherwise a cached
 * reflective constructor receives the mask, so Kotlin supplies the defaults for the missing
 * fields. Writing emits the three keys in a fixed order and throws on a null value.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.apiinfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class IpressoConfigPojoJsonAdapter(moshi: Moshi) : JsonAdapter<IpressoConfigPojo>() {

    private val options = JsonReader.Options.of(
        "idCustomer",
        "appId",
        "iv"
    )

    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "idCustomer"
    )

    /**
     * Caches the reflective constructor lookup; concurrent first calls may each perform the lookup
     * before one result is stored.
     */
    @Volatile
    private var constructorRef: Constructor<IpressoConfigPojo>? = null

    override fun fromJson(reader: JsonReader): IpressoConfigPojo {
        var idCustomer: String? = null
        var appId: String? = null
        var iv: String? = null
        // Each field read clears its bit; remaining set bits tell the synthetic constructor which defaults to use
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    idCustomer = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    appId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    iv = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown keys are consumed together with their values so the next hasNext and
                    // selectName read the following entry.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with its three lowest bits cleared, so it means every key was read; for
        // example, reading only appId leaves 0xfffffffd and takes the constructor branch.
        if (mask == 0xfffffff8.toInt()) {
            return IpressoConfigPojo(
                idCustomer = idCustomer,
                appId = appId,
                iv = iv
            )
        } else {
            val localConstructor: Constructor<IpressoConfigPojo> = this.constructorRef ?:
                IpressoConfigPojo::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
            // The trailing null fills the marker parameter that identifies the synthetic defaults
            // constructor.
            return localConstructor.newInstance(
                idCustomer,
                appId,
                iv,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: IpressoConfigPojo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("idCustomer")
        nullableStringAdapter.toJson(writer, value.idCustomer)
        writer.name("appId")
        nullableStringAdapter.toJson(writer, value.appId)
        writer.name("iv")
        nullableStringAdapter.toJson(writer, value.iv)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(IpressoConfigPojo)"
}
