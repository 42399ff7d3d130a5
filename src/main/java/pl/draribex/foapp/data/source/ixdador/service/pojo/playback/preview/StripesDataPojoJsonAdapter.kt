/*
 * Converts StripesDataPojo to and from a JSON object with "dts" and "path" keys. The list is read
 * by a Moshi adapter for the parameterized type List<Long>, and the path by a String adapter.
 * fromJson records the keys it finds in mask0 and chooses between the plain constructor and a
 * defaults constructor that is found by reflection and cached for reuse. toJson writes both keys,
 * and each null field is handed to its nullable adapter.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.playback.preview

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StripesDataPojoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StripesDataPojo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("dts", "path")

    /**
     * Types.newParameterizedType builds the List<Long> type so that Moshi supplies a list adapter
     * whose elements are read as boxed Long.
     */
    private val nullableListOfLongAdapter: JsonAdapter<List<Long>?> = moshi.adapter(Types.newParameterizedType(
        List::class.java, Long::class.javaObjectType), emptySet(), "dts")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "path")

    @Volatile
    private var constructorRef: Constructor<StripesDataPojo>? = null

    override fun toString(): String = "GeneratedJsonAdapter(StripesDataPojo)"

    override fun fromJson(reader: JsonReader): StripesDataPojo {
        var dts: List<Long>? = null
        var path: String? = null
        reader.beginObject()
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    dts = nullableListOfLongAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    path = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == -4) {
            return StripesDataPojo(dts, path)
        }
        // Some fields were absent: let the synthetic defaults constructor fill them in
        val localConstructor: Constructor<StripesDataPojo> = this.constructorRef
            ?: StripesDataPojo::class.java.getDeclaredConstructor(List::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // The erased List class is enough for the lookup above, because the defaults constructor
        // takes a raw List. mask0 goes into the Int slot and null into the marker slot. Example:
        // only "path" present leaves mask0 at -3, so bit 0 makes dts take its default null.
        return localConstructor.newInstance(dts, path, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: StripesDataPojo?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("dts")
        nullableListOfLongAdapter.toJson(writer, value.dts)
        writer.name("path")
        nullableStringAdapter.toJson(writer, value.path)
        writer.endObject()
    }
}
