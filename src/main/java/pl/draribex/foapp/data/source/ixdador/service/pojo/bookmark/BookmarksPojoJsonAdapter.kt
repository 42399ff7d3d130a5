/*
 * Converts BookmarksPojo to and from a JSON object with keys id, type, title and items, handing
 * each value to a per-field adapter taken from the Moshi instance at construction. Reading records
 * which keys appeared in a bit mask. When all four appear, the constructor is called directly;
 * otherwise a reflectively found constructor receives the mask, and that lookup is cached in
 * constructorRef. Writing emits every key in a fixed order.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.bookmark

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import pl.galverex.mobile.amb.data.galverex.service.model.bookmarks.BookmarkTypePojo

class BookmarksPojoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookmarksPojo>() {
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("id", "type", "title", "items")

    @JvmField
    val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "id")

    @JvmField
    val bookmarkTypePojoAdapter: JsonAdapter<BookmarkTypePojo> =
        moshi.adapter(BookmarkTypePojo::class.java, emptySet(), "type")

    @JvmField
    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "title")

    @JvmField
    val listOfBookmarkPojoAdapter: JsonAdapter<List<BookmarkPojo>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BookmarkPojo::class.java),
            emptySet(), "items")

    /**
     * Filled on the first read that lacks a key; volatile so a stored value is visible to other
     * threads.
     */
    @Volatile
    @JvmField
    var constructorRef: Constructor<BookmarksPojo>? = null

    override fun fromJson(reader: JsonReader): BookmarksPojo {
        var id: Int? = null
        var type: BookmarkTypePojo? = null
        var title: String? = null
        var items: List<BookmarkPojo>? = null
        // Starts with all bits set; reading key n clears bit n (id 0, type 1, title 2, items 3).
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    type = bookmarkTypePojoAdapter.fromJson(reader)
                    // An explicit JSON null for type or items throws, though the key itself may be
                    // absent.
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    items = listOfBookmarkPojoAdapter.fromJson(reader)
                    if (items == null) {
                        throw Util.unexpectedNull("items", "items", reader)
                    }
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // Equal only when the low four bits are all cleared, meaning every key was read. For
        // example, reading just type and items leaves 0xfffffff5, so the reflective path runs.
        if (mask0 == 0xfffffff0.toInt()) {
            return BookmarksPojo(id, type!!, title, items!!)
        } else {
            var localConstructorRef = constructorRef
            if (localConstructorRef == null) {
                // Takes the four fields plus an Int mask and a marker; bits still set in the mask
                // mark keys that were not read.
                localConstructorRef = BookmarksPojo::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType, BookmarkTypePojo::class.java, String::class.java,
                    List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = localConstructorRef
            }
            return localConstructorRef!!.newInstance(id, type, title, items, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: BookmarksPojo?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // id and title use nullable adapters, so their keys are written even when the values are
        // null.
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("type")
        bookmarkTypePojoAdapter.toJson(writer, value_.type)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("items")
        listOfBookmarkPojoAdapter.toJson(writer, value_.items)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BookmarksPojo)"
}
