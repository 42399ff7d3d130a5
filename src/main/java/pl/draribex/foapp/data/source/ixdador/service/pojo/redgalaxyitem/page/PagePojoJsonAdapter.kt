/*
 * Maps a JSON object with "meta" and "items" keys to and from PagePojo. The meta object is handed
 * to the adapter Moshi resolves for PageMetadataPojo, and the items array to a list adapter for
 * IxdaDorItemPojo, so nested metadata and items are decoded in the same pass. fromJson tracks
 * present keys in a bit mask and picks the primary or the defaults constructor. toJson writes meta
 * before items.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.redgalaxyitem.page

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet
import pl.draribex.foapp.data.source.ixdador.service.pojo.redgalaxyitem.IxdaDorItemPojo

public class PagePojoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PagePojo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("meta", "items")

    private val nullablePageMetadataPojoAdapter: JsonAdapter<PageMetadataPojo?> =
        moshi.adapter<PageMetadataPojo?>(PageMetadataPojo::class.java, emptySet(), "meta")

    /**
     * The element type is passed as a parameterized List, so each element goes through the adapter
     * Moshi resolves for IxdaDorItemPojo.
     */
    private val nullableListOfIxdaDorItemPojoAdapter: JsonAdapter<List<IxdaDorItemPojo>?> =
        moshi.adapter<List<IxdaDorItemPojo>?>(Types.newParameterizedType(List::class.java,
            IxdaDorItemPojo::class.java), emptySet(), "items")

    /**
     * Volatile, so a constructor cached by one thread is seen by the others; before that, each
     * thread may look it up for itself.
     */
    @Volatile
    private var constructorRef: Constructor<PagePojo>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PagePojo)"

    override fun fromJson(reader: JsonReader): PagePojo {
        var meta: PageMetadataPojo? = null
        var items: List<IxdaDorItemPojo>? = null
        var mask0 = -1
        reader.beginObject()
        // Keys may come in any order, and a repeated key overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null "meta" still clears its bit, so the null is passed as given
                    // rather than as a default.
                    meta = nullablePageMetadataPojoAdapter.fromJson(reader)
                    mask0 = mask0 and (1u.inv().toInt())
                }
                1 -> {
                    items = nullableListOfIxdaDorItemPojoAdapter.fromJson(reader)
                    mask0 = mask0 and (2u.inv().toInt())
                }
            }
        }
        reader.endObject()
        // 0xfffffffc is -4, with both bits cleared. For example, {"items":[]} leaves the mask at
        // -2, so meta takes its default, null, and items is an empty list.
        if (mask0 == 0xfffffffc.toInt()) {
            return PagePojo(
                meta = meta,
                items = items,
            )
        }
        // The list parameter is looked up by its erased class List, because reflective constructor
        // signatures carry no type arguments.
        val localConstructor: Constructor<PagePojo> = this.constructorRef ?:
            PagePojo::class.java.getDeclaredConstructor(PageMetadataPojo::class.java,
                List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
            meta,
            items,
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: PagePojo?) {
        // Null input is rejected here; wrap the adapter with nullSafe() to accept it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("meta")
        nullablePageMetadataPojoAdapter.toJson(writer, value_.meta)
        writer.name("items")
        nullableListOfIxdaDorItemPojoAdapter.toJson(writer, value_.items)
        writer.endObject()
    }
}
