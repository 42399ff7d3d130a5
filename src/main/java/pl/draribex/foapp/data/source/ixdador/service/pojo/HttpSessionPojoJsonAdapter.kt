/*
 * Maps HttpSessionPojo to and from a JSON object with the numeric keys "till" and "now", both read
 * and written as nullable Long. fromJson loops over the names, skips unrecognised ones and clears
 * one mask bit per known key. It then chooses between the direct constructor and a cached
 * reflective one that applies defaults for keys that never appeared. toJson always writes "till"
 * before "now".
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HttpSessionPojoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HttpSessionPojo>() {
    /**
     * Option indices drive the when below: "till" is 0, "now" is 1, and unknown names give -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("till",
        "now")

    /**
     * Uses the boxed Long type so that JSON null can be read and written.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "till")

    @Volatile
    private var constructorRef: Constructor<HttpSessionPojo>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("HttpSessionPojo").append(')')
    }

    override fun fromJson(reader: JsonReader): HttpSessionPojo {
        var till: Long? = null
        var now: Long? = null
        // Begins as all ones. "till" clears bit 0 and "now" clears bit 1, whether the value is a
        // number or null. A later duplicate replaces the earlier value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    till = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    now = nullableLongAdapter.fromJson(reader)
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
        // 0xfffffffc means both fields were present. If only "till" arrived, mask0 is 0xfffffffe,
        // and bit 1 tells the constructor to use now's default.
        if (mask0 == 0xfffffffc.toInt()) {
            return HttpSessionPojo(
                till = till,
                now = now
            )
        }
        // Fetched on the first partial object and stored in the volatile field for later reads.
        var constructorRef = constructorRef
        if (constructorRef == null) {
            // Parameter types are two boxed Longs, the int mask and the default-constructor
            // marker, in that order.
            constructorRef = HttpSessionPojo::class.java.getDeclaredConstructor(
                Long::class.javaObjectType, Long::class.javaObjectType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = constructorRef
        }
        return constructorRef.newInstance(till,
            now,
            mask0,
            null)
    }

    override fun toJson(writer: JsonWriter, value_: HttpSessionPojo?) {
        // Throws on null; nullSafe is required to write null values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("till")
        nullableLongAdapter.toJson(writer, value_.till)
        writer.name("now")
        nullableLongAdapter.toJson(writer, value_.now)
        writer.endObject()
    }
}
