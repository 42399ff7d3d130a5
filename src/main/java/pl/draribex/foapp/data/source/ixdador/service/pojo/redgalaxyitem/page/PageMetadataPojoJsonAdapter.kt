/*
 * Converts a JSON object with totalCount, firstResult and maxResults keys to and from
 * PageMetadataPojo through Moshi. fromJson records which keys were present in a bit mask. With all
 * three present it calls the primary constructor; otherwise the cached defaults constructor fills
 * in the missing ones. toJson writes the three keys in a fixed order.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.redgalaxyitem.page

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

public class PageMetadataPojoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PageMetadataPojo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("totalCount", "firstResult",
        "maxResults")

    /**
     * One adapter serves all three fields because they share the type Int?.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
        emptySet(), "totalCount")

    /**
     * Volatile, so a constructor cached by one thread is seen by the others; before that, each
     * thread may look it up for itself.
     */
    @Volatile
    private var constructorRef: Constructor<PageMetadataPojo>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PageMetadataPojo)"

    override fun fromJson(reader: JsonReader): PageMetadataPojo {
        var totalCount: Int? = null
        var firstResult: Int? = null
        var maxResults: Int? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may come in any order, and a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    totalCount = nullableIntAdapter.fromJson(reader)
                    // 1u.inv().toInt() equals -2, which clears bit 0 just as 1.inv() would; bits 1
                    // and 2 are cleared the same way for the other keys.
                    mask0 = mask0 and (1u.inv().toInt())
                }
                1 -> {
                    firstResult = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (2u.inv().toInt())
                }
                2 -> {
                    maxResults = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (4u.inv().toInt())
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -8, with bits 0 to 2 cleared, so every key was read. For example,
        // {"totalCount":3,"maxResults":10} leaves -1 & ~1 & ~4 = -6, so firstResult takes the
        // default path and ends up null.
        if (mask0 == 0xfffffff8.toInt()) {
            return PageMetadataPojo(
                totalCount = totalCount,
                firstResult = firstResult,
                maxResults = maxResults,
            )
        }
        val localConstructor: Constructor<PageMetadataPojo> = this.constructorRef ?:
            PageMetadataPojo::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The mask tells the constructor which parameters take their defaults, and the trailing
        // null fills the marker slot.
        return localConstructor.newInstance(
            totalCount,
            firstResult,
            maxResults,
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: PageMetadataPojo?) {
        // A null value is rejected, so callers that need to write nulls must wrap this adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("totalCount")
        nullableIntAdapter.toJson(writer, value_.totalCount)
        writer.name("firstResult")
        nullableIntAdapter.toJson(writer, value_.firstResult)
        writer.name("maxResults")
        nullableIntAdapter.toJson(writer, value_.maxResults)
        writer.endObject()
    }
}
