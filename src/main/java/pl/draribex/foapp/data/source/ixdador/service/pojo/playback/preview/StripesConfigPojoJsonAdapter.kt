/*
 * Converts StripesConfigPojo to and from a JSON object with "height" and "width" keys, using one
 * shared nullable Int adapter for both. fromJson clears a mask bit for each key it meets. It picks
 * the plain constructor when both keys arrived, otherwise the cached defaults constructor. toJson
 * writes both keys in a fixed order.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.playback.preview

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StripesConfigPojoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StripesConfigPojo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("height", "width")

    /**
     * Looked up once under the name "height" but also used for width, since both fields share the
     * Int? type.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "height")

    @Volatile
    private var constructorRef: Constructor<StripesConfigPojo>? = null

    override fun toString(): String = "GeneratedJsonAdapter(StripesConfigPojo)"

    override fun fromJson(reader: JsonReader): StripesConfigPojo {
        var height: Int? = null
        var width: Int? = null
        reader.beginObject()
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null still clears the bit, so the null is passed through as
                    // given rather than treated as an absent key.
                    height = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    width = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"width": 5} clears only bit 1, leaving mask0 at -3; bit 0 is still set, so the
        // defaults constructor fills height with null.
        if (mask0 == -4) {
            return StripesConfigPojo(height, width)
        }
        // Some fields were absent: let the synthetic defaults constructor fill them in
        val localConstructor: Constructor<StripesConfigPojo> = this.constructorRef
            ?: StripesConfigPojo::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        return localConstructor.newInstance(height, width, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: StripesConfigPojo?) {
        // A null StripesConfigPojo is rejected here, so callers must wrap the adapter with
        // nullSafe() to write one.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("height")
        nullableIntAdapter.toJson(writer, value.height)
        writer.name("width")
        nullableIntAdapter.toJson(writer, value.width)
        writer.endObject()
    }
}
