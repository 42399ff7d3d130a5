/*
 * Converts JSON objects to and from BookmarkInfoPojo. fromJson matches the two keys by index and
 * clears one mask bit for each key it finds. With both keys present it uses the plain constructor;
 * otherwise a cached synthetic constructor applies the defaults for the absent keys. toJson writes
 * both values back in a fixed order through the one nullable Int adapter.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.apiinfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [BookmarkInfoPojo].
 */
class BookmarkInfoPojoJsonAdapter(moshi: Moshi) : JsonAdapter<BookmarkInfoPojo>() {

    /**
     * Index 0 is minTime and index 1 is percentageWatched, which the when branches in fromJson
     * rely on.
     */
    private val options = JsonReader.Options.of("minTime", "percentageWatched")

    /**
     * Shared by both properties; because it is nullable, a JSON null reads as null instead of
     * failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "minTime")

    /**
     * Filled on the first object with a missing key and reused after that; volatile for visibility
     * across threads.
     */
    @Volatile
    private var constructorRef: Constructor<BookmarkInfoPojo>? = null

    override fun fromJson(reader: JsonReader): BookmarkInfoPojo {
        // Each cleared bit marks a property present in the JSON
        var mask = -1
        var minTime: Int? = null
        var percentageWatched: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and its mask bit stays cleared.
            when (reader.selectName(options)) {
                0 -> {
                    minTime = nullableIntAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    percentageWatched = nullableIntAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values so that parsing
                    // continues.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared; with only minTime present, mask is -3, bit 1 stays
        // set, and percentageWatched takes its default below.
        if (mask == -4) {
            return BookmarkInfoPojo(minTime, percentageWatched)
        }
        // Missing properties fall back to the default-arguments constructor
        val localConstructor = constructorRef ?: BookmarkInfoPojo::class.java.getDeclaredConstructor(
            Int::class.javaObjectType,
            Int::class.javaObjectType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // The mask tells the synthetic constructor which arguments to replace with defaults.
        return localConstructor.newInstance(minTime, percentageWatched, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: BookmarkInfoPojo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both names are written in the same order whether or not they were in the parsed input.
        writer.beginObject()
        writer.name("minTime")
        nullableIntAdapter.toJson(writer, value.minTime)
        writer.name("percentageWatched")
        nullableIntAdapter.toJson(writer, value.percentageWatched)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BookmarkInfoPojo)"
}
