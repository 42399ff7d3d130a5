/*
 * Converts MainCategoryPojo to and from a JSON object with seven keys, and reads each one as a
 * nullable value. fromJson reads the object once. It keeps each recognised value in a local and
 * clears that key's bit in a mask. If every key appeared, it builds the object with the plain
 * constructor; otherwise it uses the default-argument constructor. That constructor is found by
 * reflection once and cached in constructorRef, and toJson writes the keys back in the same order.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.category

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MainCategoryPojoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MainCategoryPojo>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "name", "slug", "label", "type", "key", "level")
    /**
     * The id adapter is built for the boxed Integer type, so a JSON null reads as null instead of
     * failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): MainCategoryPojo {
        reader.beginObject()
        // All bits start set, and reading key n clears bit n, where n is the key's position in
        // options; a low bit still set therefore marks a missing key.
        var mask = -1
        var id: Int? = null
        var name: String? = null
        var slug: String? = null
        var label: String? = null
        var type: String? = null
        var key: String? = null
        var level: String? = null

        // Unknown keys give -1 and are skipped along with their values; if a key repeats, its last
        // value wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    slug = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    label = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    key = nullableStringAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    level = nullableStringAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }
            }
        }

        reader.endObject()

        // All seven fields present: no defaults needed
        return if (mask == -128) {
            // Here mask is -128, which is -1 with bits 0 to 6 cleared; nulls read from the JSON
            // are passed on as they are.
            MainCategoryPojo(
                id = id,
                name = name,
                slug = slug,
                label = label,
                type = type,
                key = key,
                level = level
            )
        } else {
            // Example: JSON with only id and name leaves mask at -4, and its set bits 2 to 6 make
            // the default-argument constructor apply MainCategoryPojo's own defaults to slug,
            // label, type, key and level. That constructor's parameters end with the mask as a
            // primitive int and a marker.
            val constructor = this.constructorRef ?: MainCategoryPojo::class.java
                .getDeclaredConstructor(
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Arguments whose mask bit is set are ignored in favour of defaults, and the trailing
            // null fills the marker parameter.
            constructor.newInstance(
                id,
                name,
                slug,
                label,
                type,
                key,
                level,
                mask,
                null
            )
        }
    }

    /**
     * Null input throws, so callers that need nullable values wrap this adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: MainCategoryPojo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            // A null field is written as JSON null, and the writer's serializeNulls setting
            // decides whether it is kept or dropped.
            writer.beginObject()
            writer.name("id")
            nullableIntAdapter.toJson(writer, value.id)
            writer.name("name")
            nullableStringAdapter.toJson(writer, value.name)
            writer.name("slug")
            nullableStringAdapter.toJson(writer, value.slug)
            writer.name("label")
            nullableStringAdapter.toJson(writer, value.label)
            writer.name("type")
            nullableStringAdapter.toJson(writer, value.type)
            writer.name("key")
            nullableStringAdapter.toJson(writer, value.key)
            writer.name("level")
            nullableStringAdapter.toJson(writer, value.level)
            writer.endObject()
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(MainCategoryPojo)"

    /**
     * Set the first time it is needed and volatile so other threads see it; if two threads race,
     * the lookup just runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<MainCategoryPojo>? = null
}
