/*
 * Converts NetworkErrorDetailPojo to and from JSON with Moshi, reading the key "message" into
 * errorMessage. fromJson walks the object once, storing each known key through the string or list
 * adapter and clearing that key's bit in a mask, and it skips unknown keys. If all four keys
 * appeared it calls the normal constructor. Otherwise the Kotlin defaults constructor, found by
 * reflection and cached in constructorRef, fills in the missing properties. toJson writes the four
 * keys in a fixed order and rejects a null value.
 */
package pl.draribex.foapp.data.exception.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NetworkErrorDetailPojoJsonAdapter(
        moshi: Moshi
) : JsonAdapter<NetworkErrorDetailPojo>() {
    /**
     * Key order sets the index that selectName returns, so the when branches 0 to 3 depend on it.
     */
    val options: JsonReader.Options = JsonReader.Options.of("code", "id", "errors", "message")

    /**
     * One string adapter serves code, id and message.
     */
    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "code")

    val nullableListOfNetworkValidationErrorDetailPojoAdapter: JsonAdapter<List<NetworkValidationErrorDetailPojo>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, NetworkValidationErrorDetailPojo::class.java), emptySet(), "errors")

    /**
     * Cached defaults constructor, looked up on first use; volatile so that a value stored by one
     * thread is visible to others.
     */
    @Volatile
    var constructorRef: Constructor<NetworkErrorDetailPojo>? = null

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("NetworkErrorDetailPojo").append(')')
    }

    override fun fromJson(reader: JsonReader): NetworkErrorDetailPojo {
        var code: String? = null
        var id: String? = null
        var errors: List<NetworkValidationErrorDetailPojo>? = null
        var errorMessage: String? = null
        // All bits start set, and each key read clears its bit (1 code, 2 id, 4 errors, 8
        // message); a key sent as an explicit null still counts as present.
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
            2 -> {
                errors = this.nullableListOfNetworkValidationErrorDetailPojoAdapter.fromJson(reader)
                mask0 = mask0 and 4.inv()
            }
            3 -> {
                errorMessage = this.nullableStringAdapter.fromJson(reader)
                mask0 = mask0 and 8.inv()
            }
            else -> {  }
        }
        }
        reader.endObject()
        // All four fields were present, so no defaults are needed
        if (mask0 == -16) {
            return NetworkErrorDetailPojo(
                code = code,
                id = id,
                errors = errors,
                errorMessage = errorMessage
            )
        }
        // Otherwise use the synthetic defaults constructor with the mask of missing fields
        val localConstructor: Constructor<NetworkErrorDetailPojo> = this.constructorRef
            ?: NetworkErrorDetailPojo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                List::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // Set bits tell the defaults constructor which arguments to replace: with only code and
        // message present, mask0 is -1 & ~1 & ~8 = -10, so id and errors take their defaults; the
        // trailing null fills the marker parameter.
        return localConstructor.newInstance(code, id, errors, errorMessage, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: NetworkErrorDetailPojo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names all four keys in options order, with "message" written from errorMessage; null
        // values are handed to the adapters, and the writer decides whether they appear.
        writer.beginObject()
        writer.name("code")
        this.nullableStringAdapter.toJson(writer, value_.code)
        writer.name("id")
        this.nullableStringAdapter.toJson(writer, value_.id)
        writer.name("errors")
        this.nullableListOfNetworkValidationErrorDetailPojoAdapter.toJson(writer, value_.errors)
        writer.name("message")
        this.nullableStringAdapter.toJson(writer, value_.errorMessage)
        writer.endObject()
    }
}
