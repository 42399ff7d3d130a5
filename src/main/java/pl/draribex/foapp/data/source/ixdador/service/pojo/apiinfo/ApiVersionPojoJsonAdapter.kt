/*
 * Converts JSON objects to and from ApiVersionPojo by streaming. fromJson matches known keys by
 * index and records in a bit mask which ones it saw. When all three keys arrived it calls the
 * plain constructor; otherwise it calls a cached synthetic constructor that applies the Kotlin
 * defaults to the missing ones. toJson writes the three properties back in a fixed order. Both
 * directions use the nullable Int and String adapters taken from the Moshi instance at
 * construction.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.apiinfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [ApiVersionPojo].
 */
class ApiVersionPojoJsonAdapter(moshi: Moshi) : JsonAdapter<ApiVersionPojo>() {

    /**
     * Key order fixes the indices that selectName returns (0 major, 1 minor, 2 version), and the
     * when branches in fromJson depend on them.
     */
    private val options = JsonReader.Options.of("major", "minor", "version")

    /**
     * Shared by major and minor; because it is nullable, a JSON null reads as null instead of
     * failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "major")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "version")

    /**
     * Looked up on the first partial object and reused after that; volatile so that other threads
     * see the constructor once it is stored.
     */
    @Volatile
    private var constructorRef: Constructor<ApiVersionPojo>? = null

    override fun fromJson(reader: JsonReader): ApiVersionPojo {
        // Each cleared bit marks a property present in the JSON
        var mask = -1
        var major: Int? = null
        var minor: Int? = null
        var version: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and its mask bit, already cleared,
            // stays cleared.
            when (reader.selectName(options)) {
                0 -> {
                    major = nullableIntAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    minor = nullableIntAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    version = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    // For an unknown key (-1), both the name and its value are skipped so that
                    // parsing continues with the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 0, 1 and 2 cleared, so all three keys appeared, even if some of them
        // carried null.
        if (mask == -8) {
            return ApiVersionPojo(major, minor, version)
        }
        // Missing properties fall back to the default-arguments constructor
        val localConstructor = constructorRef ?: ApiVersionPojo::class.java.getDeclaredConstructor(
            Int::class.javaObjectType,
            Int::class.javaObjectType,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // Set bits in mask tell the synthetic constructor which arguments take defaults; with only
        // major and version present, mask is -6, bit 1 stays set, and minor gets its default.
        return localConstructor.newInstance(major, minor, version, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: ApiVersionPojo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property name is written in the same order whether or not it was in the parsed
        // input.
        writer.beginObject()
        writer.name("major")
        nullableIntAdapter.toJson(writer, value.major)
        writer.name("minor")
        nullableIntAdapter.toJson(writer, value.minor)
        writer.name("version")
        nullableStringAdapter.toJson(writer, value.version)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ApiVersionPojo)"
}
