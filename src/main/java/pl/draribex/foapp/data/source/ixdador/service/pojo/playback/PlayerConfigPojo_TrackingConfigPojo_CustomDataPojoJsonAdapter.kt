/*
 * Reads and writes the nested CustomDataPojo as a JSON object with one optional "productType"
 * string. fromJson records in a bit mask whether that key appeared. If it did, the class
 * constructor is called directly. If it did not, a reflectively found synthetic constructor
 * receives the mask so the class's own default applies. toJson always writes the key.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.playback

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import pl.draribex.foapp.data.source.ixdador.service.pojo.playback.PlayerConfigPojo.TrackingConfigPojo.CustomDataPojo

class PlayerConfigPojo_TrackingConfigPojo_CustomDataPojoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CustomDataPojo>() {
    /**
     * selectName returns 0 for "productType" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("productType")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "productType",
        )

    @Volatile
    private var constructorRef: Constructor<CustomDataPojo>? = null

    override fun fromJson(reader: JsonReader): CustomDataPojo {
        var productType: String?
        reader.beginObject()
        // All bits start set, meaning every parameter still needs its default, and reading a key
        // clears its bit; with "productType" present, -1 and ~1 gives -2.
        var mask0 = -1
        productType = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 ->
                    {
                        // Unknown name, skip it.
                        reader.skipName()
                        reader.skipValue()
                    }

                0 -> {
                    // A duplicate key overwrites the earlier value; its bit is already clear.
                    productType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
            }
        }
        reader.endObject()
        // -2 means the key was present, even as JSON null, so the plain constructor receives the
        // value read.
        if (mask0 == -2) {
            return CustomDataPojo(
                productType = productType,
            )
        } else {
            // The constructor is cached after the first lookup, and @Volatile lets other threads
            // see it; a race between threads can at worst repeat the lookup.
            var localConstructor = constructorRef
            if (localConstructor ==
                null
            ) {
                localConstructor =
                    CustomDataPojo::class.java.getDeclaredConstructor(
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    )
                constructorRef = localConstructor
            }
            // The set bit 0 in the mask makes the constructor ignore the null passed here and use
            // the parameter's default; the trailing null fills the marker slot.
            return localConstructor.newInstance(
                productType,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CustomDataPojo?,
    ) {
        requireNotNull(value_) {
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        }

        writer.beginObject()
        writer.name("productType")
        // A null productType is passed to the adapter as null; whether the name then appears in
        // the output depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.productType)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PlayerConfigPojo.TrackingConfigPojo.CustomDataPojo)"
}
