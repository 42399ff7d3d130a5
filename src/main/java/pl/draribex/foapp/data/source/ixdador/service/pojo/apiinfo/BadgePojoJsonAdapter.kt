/*
 * Converts JSON objects to and from BadgePojo. fromJson matches the two keys by index and clears
 * one mask bit for each key it sees. It calls the plain constructor only when both keys arrived;
 * otherwise it calls a cached synthetic constructor that fills the missing ones with their Kotlin
 * defaults. toJson writes both limits back in a fixed order through the single nullable Long
 * adapter.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.apiinfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [BadgePojo].
 */
class BadgePojoJsonAdapter(moshi: Moshi) : JsonAdapter<BadgePojo>() {

    /**
     * Index 0 is newDaysLimit and index 1 is lastChanceDaysLimit, matching the when branches in
     * fromJson.
     */
    private val options = JsonReader.Options.of("newDaysLimit", "lastChanceDaysLimit")

    /**
     * Serves both properties; because it is nullable, a JSON null reads as null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "newDaysLimit")

    /**
     * Cached after the first reflective lookup; volatile so that threads see it once it is stored.
     */
    @Volatile
    private var constructorRef: Constructor<BadgePojo>? = null

    override fun fromJson(reader: JsonReader): BadgePojo {
        // Each cleared bit marks a property present in the JSON
        var mask = -1
        var newDaysLimit: Long? = null
        var lastChanceDaysLimit: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    newDaysLimit = nullableLongAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    lastChanceDaysLimit = nullableLongAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, so both keys were present; with only
        // lastChanceDaysLimit present, mask is -2 and newDaysLimit falls through to its default
        // below.
        if (mask == -4) {
            return BadgePojo(newDaysLimit, lastChanceDaysLimit)
        }
        // Missing properties fall back to the default-arguments constructor
        val localConstructor = constructorRef ?: BadgePojo::class.java.getDeclaredConstructor(
            Long::class.javaObjectType,
            Long::class.javaObjectType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // Bit i still set in mask makes argument i take its declared default.
        return localConstructor.newInstance(newDaysLimit, lastChanceDaysLimit, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: BadgePojo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both names are written in the same order whether or not they were in the parsed input.
        writer.beginObject()
        writer.name("newDaysLimit")
        nullableLongAdapter.toJson(writer, value.newDaysLimit)
        writer.name("lastChanceDaysLimit")
        nullableLongAdapter.toJson(writer, value.lastChanceDaysLimit)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BadgePojo)"
}
