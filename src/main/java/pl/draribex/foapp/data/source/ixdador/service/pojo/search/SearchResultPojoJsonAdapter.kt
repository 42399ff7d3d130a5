/*
 * Reads and writes SearchResultPojo as a JSON object with one "items" array, delegating each
 * element to the IxdaDorItemPojo list adapter obtained from Moshi. While reading, a bitmask notes
 * whether items appeared, and that decides between the direct constructor and the reflective one
 * that applies Kotlin defaults. Writing emits items unconditionally.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import pl.draribex.foapp.data.source.ixdador.service.pojo.redgalaxyitem.IxdaDorItemPojo

class SearchResultPojoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SearchResultPojo>() {
    /**
     * selectName returns 0 for "items" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("items")

    private val listOfIxdaDorItemPojoAdapter: JsonAdapter<List<IxdaDorItemPojo>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, IxdaDorItemPojo::class.java),
        emptySet(),
        "items"
    )

    @Volatile
    private var constructorRef: Constructor<SearchResultPojo>? = null

    override fun toString(): String = "GeneratedJsonAdapter(SearchResultPojo)"

    override fun fromJson(reader: JsonReader): SearchResultPojo {
        var items: List<IxdaDorItemPojo>? = null
        // Starts with every bit set, meaning every property is still missing.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for items raises an error rather than yielding the default list.
                    items = this.listOfIxdaDorItemPojoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "items", "items", reader
                    )
                    mask0 = mask0 and 1.inv()
                }
            }
        }
        reader.endObject()

        // All fields present: use the primary constructor, otherwise the synthetic defaults one
        if (mask0 == -2) {
            return SearchResultPojo(
                items = items as List<IxdaDorItemPojo>
            )
        }

        // With items missing, mask0 is -1 and its bit 0 tells the constructor to use listOf() in
        // place of the null items argument.
        return (constructorRef ?: SearchResultPojo::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }).newInstance(items, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: SearchResultPojo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        // The key is written even for an empty list, giving "items":[].
        writer.name("items")
        this.listOfIxdaDorItemPojoAdapter.toJson(writer, value.items)

        writer.endObject()
    }
}
