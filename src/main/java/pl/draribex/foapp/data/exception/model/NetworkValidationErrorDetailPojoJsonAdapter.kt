/*
 * Converts NetworkValidationErrorDetailPojo to and from JSON with Moshi, using the same mask
 * scheme as the error-detail adapter. fromJson reads known keys, skips unknown ones, and clears
 * bit 1 for code and bit 2 for id. If both were seen it calls the constructor directly; otherwise
 * it uses the reflective defaults constructor cached in constructorRef.
 */
package pl.draribex.foapp.data.exception.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NetworkValidationErrorDetailPojoJsonAdapter(
        moshi: Moshi
) : JsonAdapter<NetworkValidationErrorDetailPojo>() {
    /**
     * Index 0 is code and index 1 is id, matching the when branches below.
     */
    val options: JsonReader.Options = JsonReader.Options.of("code", "id")

    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "code")

    @Volatile
    var constructorRef: Constructor<NetworkValidationErrorDetailPojo>? = null

    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(").append("NetworkValidationErrorDetailPojo").append(')')
    }

    override fun fromJson(reader: JsonReader): NetworkValidationErrorDetailPojo {
        var code: String? = null
        var id: String? = null
        // Starts with all bits set, so every key never read stays marked for its default.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) { when (reader.selectName(this.options)) {
            -1 -> { // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
            }
            0 -> {
                code = this.nullableStringAdapter.fromJson(reader)
                mask0 = mask0 and 1.inv()
            }
            1 -> {
                id = this.nullableStringAdapter.fromJson(reader)
                mask0 = mask0 and 2.inv()
            }
            else -> {  }
        }
        }
        reader.endObject()
        // Both fields were present, so no defaults are needed
        if (mask0 == -4) {
            return NetworkValidationErrorDetailPojo(
                code = code,
                id = id
            )
        }
        // Otherwise use the synthetic defaults constructor with the mask of missing fields
        val localConstructor: Constructor<NetworkValidationErrorDetailPojo> = this.constructorRef
            ?: NetworkValidationErrorDetailPojo::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // Example: with only id present, mask0 = -1 & ~2 = -3, so bit 1 is still set and code
        // takes its default; -4 would mean both bits were cleared.
        return localConstructor.newInstance(code, id, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: NetworkValidationErrorDetailPojo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Always writes both keys in options order; a null top-level value is rejected above
        // rather than written.
        writer.beginObject()
        writer.name("code")
        this.nullableStringAdapter.toJson(writer, value_.code)
        writer.name("id")
        this.nullableStringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
