/*
 * Converts BookmarkPojo to and from JSON, passing each field's value to a nested Moshi adapter.
 * Reading fills four locals plus a bit mask of which names appeared. It then calls the constructor
 * directly when all four appeared, and otherwise calls the Kotlin defaults constructor, found by a
 * reflective lookup that is cached. Writing emits the four names in a fixed order.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.bookmark

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.threeten.bp.ZonedDateTime
import pl.draribex.foapp.data.source.ixdador.service.pojo.redgalaxyitem.IxdaDorItemPojo

internal class BookmarkPojoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookmarkPojo>() {
    /**
     * The order of names here fixes the indices that selectName returns, which the when branches
     * below match: item is 0 and watchedAt is 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("item", "playTime", "modifiedAt",
        "watchedAt")

    private val nullableIxdaDorItemPojoAdapter:
            JsonAdapter<IxdaDorItemPojo?> = moshi.adapter(IxdaDorItemPojo::class.java,
        emptySet(), "item")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "playTime")

    private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
        moshi.adapter(ZonedDateTime::class.java, emptySet(), "modifiedAt")

    /**
     * Caches the reflective constructor lookup; if two threads find it null at once, each looks it
     * up and stores an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<BookmarkPojo>? = null

    override fun fromJson(reader: JsonReader): BookmarkPojo {
        var item: IxdaDorItemPojo? = null
        var playTime: Int? = null
        var modifiedAt: ZonedDateTime? = null
        var watchedAt: ZonedDateTime? = null
        // All bits start set, and each field read clears its own bit, so a set bit marks a
        // parameter that should take its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    item = nullableIxdaDorItemPojoAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null
                    // counts as present.
                    mask0 = mask0 and 0x0001.inv()
                }
                1 -> {
                    playTime = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0002.inv()
                }
                2 -> {
                    modifiedAt = nullableZonedDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0004.inv()
                }
                3 -> {
                    watchedAt = nullableZonedDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0008.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means bits 0 to 3 are all cleared, so every field appeared; for example, a
        // body with only item and playTime leaves 0xfffffffc and takes the else branch.
        if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return BookmarkPojo(
                item = item,
                playTime = playTime,
                modifiedAt = modifiedAt,
                watchedAt = watchedAt
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<BookmarkPojo> = this.constructorRef ?:
            BookmarkPojo::class.java.getDeclaredConstructor(IxdaDorItemPojo::class.java,
                Int::class.javaObjectType, ZonedDateTime::class.java, ZonedDateTime::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
            // Arguments follow the constructor's declared order: the four fields, then the mask
            // whose set bits pick defaults, then a null marker.
            return localConstructor.newInstance(
                /* item = */ item,
                /* playTime = */ playTime,
                /* modifiedAt = */ modifiedAt,
                /* watchedAt = */ watchedAt,
                /* mask0 = */ mask0,
                /* DefaultConstructorMarker = */ null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: BookmarkPojo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Always writes all four names in the same order, passing null field values to their
        // adapters rather than leaving them out here.
        writer.beginObject()
        writer.name("item")
        nullableIxdaDorItemPojoAdapter.toJson(writer, value_.item)
        writer.name("playTime")
        nullableIntAdapter.toJson(writer, value_.playTime)
        writer.name("modifiedAt")
        nullableZonedDateTimeAdapter.toJson(writer, value_.modifiedAt)
        writer.name("watchedAt")
        nullableZonedDateTimeAdapter.toJson(writer, value_.watchedAt)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("BookmarkPojo").append(')') }
}
