/*
 * Reads and writes GenrePojo as a JSON object with the keys "name" and "key". fromJson matches
 * names against a fixed option list, skips unknown ones and tracks the keys it saw in a bit mask.
 * If both keys appeared, it calls the normal constructor. Otherwise it uses a lazily cached
 * reflective constructor that takes the mask to fill defaults. toJson emits "name" then "key".
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GenrePojoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GenrePojo>() {
    /**
     * selectName maps "name" to 0, "key" to 1 and anything else to -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name",
        "key")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "name")

    @Volatile
    private var constructorRef: Constructor<GenrePojo>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("GenrePojo").append(')')
    }

    override fun fromJson(reader: JsonReader): GenrePojo {
        var name: String? = null
        var key: String? = null
        // All bits set at the start. Reading "name" clears bit 0 and reading "key" clears bit 1,
        // including when the JSON value is null. If a key is duplicated, the last value wins.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    key = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equal to 0xfffffffc only when both bits were cleared. With just "key" present, mask0 is
        // 0xfffffffe, and the remaining bit 0 asks the constructor for name's default.
        if (mask0 == 0xfffffffc.toInt()) {
            return GenrePojo(
                name = name,
                key = key
            )
        }
        // Resolved once and cached in the volatile field for reuse.
        var constructorRef = constructorRef
        if (constructorRef == null) {
            constructorRef = GenrePojo::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = constructorRef
        }
        return constructorRef.newInstance(name,
            key,
            mask0,
            null)
    }

    override fun toJson(writer: JsonWriter, value_: GenrePojo?) {
        // Null input throws; nullSafe must wrap the adapter to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("key")
        nullableStringAdapter.toJson(writer, value_.key)
        writer.endObject()
    }
}
