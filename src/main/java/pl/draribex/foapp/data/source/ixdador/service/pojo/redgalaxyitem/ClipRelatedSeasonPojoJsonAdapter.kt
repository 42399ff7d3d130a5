/*
 * Converts ClipRelatedSeasonPojo to and from JSON objects with Moshi. fromJson reads keys in any
 * order, decodes each known value through a nullable adapter, and tracks with a bitmask which keys
 * were present. Missing keys are then filled from constructor defaults through a cached reflective
 * constructor. toJson writes both fields in a fixed order.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.redgalaxyitem

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ClipRelatedSeasonPojoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ClipRelatedSeasonPojo>() {
    /**
     * The position of each name gives the selectName index: 0 number, 1 relatedProductItemType.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("number",
        "relatedProductItemType")

    /**
     * Uses the boxed Integer type, so a JSON null decodes to null instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "number")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "relatedProductItemType")

    /**
     * Caches the reflective constructor after the first lookup; volatile so other threads see the
     * stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<ClipRelatedSeasonPojo>? = null

    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("ClipRelatedSeasonPojo").append(')') }

    override fun fromJson(reader: JsonReader): ClipRelatedSeasonPojo {
        var number: Int? = null
        var relatedProductItemType: String? = null
        // Starts with every bit set. Reading number clears bit 0 and reading
        // relatedProductItemType clears bit 1; any bit left set marks a key that needs its
        // default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names (index -1) are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    number = nullableIntAdapter.fromJson(reader)
                    // This still runs for an explicit JSON null, so null counts as present.
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    relatedProductItemType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, meaning both keys appeared.
        return if (mask0 == -4) {
            ClipRelatedSeasonPojo(number, relatedProductItemType)
        } else {
            // Properties absent from the JSON get their defaults through the synthetic constructor
            val localConstructor: Constructor<ClipRelatedSeasonPojo> = this.constructorRef ?:
            ClipRelatedSeasonPojo::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // For example, input {"number":3} leaves mask -2 with bit 1 set, so the constructor
            // keeps 3 and gives relatedProductItemType its null default. The final null fills the
            // marker parameter.
            localConstructor.newInstance(number, relatedProductItemType, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ClipRelatedSeasonPojo?) {
        // Writing a null value is rejected; nullable values must go through nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Names are written even for null properties; the writer's serializeNulls setting decides
        // whether they appear in the output.
        writer.name("number")
        nullableIntAdapter.toJson(writer, value_.number)
        writer.name("relatedProductItemType")
        nullableStringAdapter.toJson(writer, value_.relatedProductItemType)
        writer.endObject()
    }
}
