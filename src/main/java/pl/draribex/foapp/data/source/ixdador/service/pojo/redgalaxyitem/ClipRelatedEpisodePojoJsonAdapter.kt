/*
 * Converts ClipRelatedEpisodePojo to and from JSON objects with Moshi. fromJson accepts keys in
 * any order, hands each known value to a nullable per-field adapter, and records in a bitmask
 * which keys appeared. toJson writes the three fields in a fixed order. The reflective constructor
 * used for missing keys is looked up on first need and then cached.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.redgalaxyitem

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ClipRelatedEpisodePojoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ClipRelatedEpisodePojo>() {
    /**
     * The order of names fixes the indices selectName returns: 0 number, 1 relatedProductItemType,
     * 2 relatedProductMainCategory, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("number",
        "relatedProductItemType", "relatedProductMainCategory")

    /**
     * Uses the boxed Integer type, so a JSON null decodes to null instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "number")

    private val nullableIxdaDorItemTypePojoAdapter: JsonAdapter<IxdaDorItemTypePojo?> =
        moshi.adapter(IxdaDorItemTypePojo::class.java, emptySet(), "relatedProductItemType")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "relatedProductMainCategory")

    /**
     * Caches the reflective constructor after the first lookup; volatile so a reference stored by
     * one thread is visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<ClipRelatedEpisodePojo>? = null

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ClipRelatedEpisodePojo").append(')') }

    override fun fromJson(reader: JsonReader): ClipRelatedEpisodePojo {
        var number: Int? = null
        var relatedProductItemType: IxdaDorItemTypePojo? = null
        var relatedProductMainCategory: String? = null
        // Starts with every bit set, and each key that is read clears its own bit (bit 0 number,
        // bit 1 item type, bit 2 category), so a bit still set marks a missing key whose default
        // must apply.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A result of -1 means an unrecognised name; skipping both the name and its
                    // value ignores extra fields.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    number = nullableIntAdapter.fromJson(reader)
                    // An explicit JSON null still counts as present and clears the bit.
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    relatedProductItemType = nullableIxdaDorItemTypePojoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    relatedProductMainCategory = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with its low three bits cleared, meaning all three keys were seen, so the plain
        // constructor is enough.
        return if (mask0 == -8) {
            ClipRelatedEpisodePojo(number, relatedProductItemType, relatedProductMainCategory)
        } else {
            // Properties absent from the JSON get their defaults through the synthetic constructor
            val localConstructor: Constructor<ClipRelatedEpisodePojo> = this.constructorRef ?:
                ClipRelatedEpisodePojo::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                    IxdaDorItemTypePojo::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask tells the synthetic constructor which arguments to replace with defaults.
            // For example, JSON with only number gives mask -2 (bits 1 and 2 still set), so both
            // other properties take null. The trailing null fills the marker parameter.
            localConstructor.newInstance(number, relatedProductItemType, relatedProductMainCategory,
                mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ClipRelatedEpisodePojo?) {
        if (value_ == null) {
            // Only non-null values can be written here; callers holding a nullable value must use
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Each name is written even when the property is null; whether it appears in the output
        // depends on the writer's serializeNulls setting.
        writer.name("number")
        nullableIntAdapter.toJson(writer, value_.number)
        writer.name("relatedProductItemType")
        nullableIxdaDorItemTypePojoAdapter.toJson(writer, value_.relatedProductItemType)
        writer.name("relatedProductMainCategory")
        nullableStringAdapter.toJson(writer, value_.relatedProductMainCategory)
        writer.endObject()
    }
}
