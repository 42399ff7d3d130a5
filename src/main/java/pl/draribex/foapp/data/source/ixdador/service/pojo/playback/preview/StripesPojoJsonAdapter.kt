/*
 * Converts StripesPojo to and from JSON with Moshi, passing the nested config object and the
 * sprite list to adapters obtained from the Moshi instance. fromJson reads each known key into a
 * local variable and records in a bit mask which keys appeared. It then calls either the plain
 * constructor or a cached reflective constructor that applies defaults. toJson writes both keys
 * back in a fixed order.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.playback.preview

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StripesPojoJsonAdapter(moshi: Moshi) : JsonAdapter<StripesPojo>() {
    /**
     * The order matters: selectName returns 0 for "config" and 1 for "sprites", which matches the
     * when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("config", "sprites")

    private val nullableStripesConfigPojoAdapter: JsonAdapter<StripesConfigPojo?> =
        moshi.adapter(StripesConfigPojo::class.java, emptySet(), "config")

    private val nullableListOfStripesDataPojoAdapter:
        JsonAdapter<List<StripesDataPojo>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, StripesDataPojo::class.java),
            emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<StripesPojo>? = null

    override fun toString(): String = buildString(31) {
            append("GeneratedJsonAdapter(").append("StripesPojo").append(')')
        }

    override fun fromJson(reader: JsonReader): StripesPojo {
        var config: StripesConfigPojo? = null
        var data: List<StripesDataPojo>? = null
        // All bits start set, and reading a key clears its bit, so any bit still set marks a
        // parameter that should take its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped together with their value; a repeated known key
            // overwrites the value read earlier.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    config = nullableStripesConfigPojoAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    data = nullableListOfStripesDataPojoAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
            }
        }
        reader.endObject()
        // 0xfffffffc is -4, with bits 0 and 1 cleared, meaning both keys were seen and every
        // constructor argument is known.
        return if (mask0 == 0xfffffffc.toInt()) {

            StripesPojo(
                config = config,
                data = data,
            )
        } else {
            // A missing key needs the Kotlin synthetic constructor, which applies defaults
            // according to the mask; it is looked up reflectively on first need and then kept in
            // constructorRef.
            val localConstructor: Constructor<StripesPojo> = this.constructorRef ?:
                    StripesPojo::class.java.getDeclaredConstructor(StripesConfigPojo::class.java,
                            List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // For example, if only "config" is present the mask ends as -2, leaving bit 1 set, so
            // data takes its default of null.
            localConstructor.newInstance(config, data, mask0, null)
        }
    }

    /**
     * Throws on a null value rather than writing JSON null; both keys are always emitted, and null
     * fields are handed to the nested adapters.
     */
    override fun toJson(writer: JsonWriter, value: StripesPojo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("config")
        nullableStripesConfigPojoAdapter.toJson(writer, value.config)
        writer.name("sprites")
        nullableListOfStripesDataPojoAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
