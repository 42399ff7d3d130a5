/*
 * Converts VideoPreviewPojo to and from JSON with Moshi, using a string adapter for its single
 * "path" field. fromJson records in a bit mask whether "path" appeared. It then calls either the
 * direct constructor or a cached reflective constructor that applies defaults. toJson writes the
 * object back under the same key.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.playback.preview

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VideoPreviewPojoJsonAdapter(moshi: Moshi) : JsonAdapter<VideoPreviewPojo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("path")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "path")

    @Volatile
    private var constructorRef: Constructor<VideoPreviewPojo>? = null

    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("VideoPreviewPojo").append(')')
        }

    override fun fromJson(reader: JsonReader): VideoPreviewPojo {
        var path: String? = null
        // Bit 0 stays set until "path" is read, which marks the parameter as needing its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Any key other than "path" yields -1 and is skipped together with its value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    path = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
            }
        }
        reader.endObject()
        // 0xfffffffe is -2, with bit 0 cleared, so "path" was present even if its JSON value was
        // null.
        return if (mask0 == 0xfffffffe.toInt()) {
            VideoPreviewPojo(path)
        } else {
            // Without "path" the mask stays -1, so the synthetic defaults constructor is fetched
            // reflectively once and then reused from constructorRef.
            val localConstructor: Constructor<VideoPreviewPojo> = this.constructorRef ?:
                    VideoPreviewPojo::class.java.getDeclaredConstructor(String::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            localConstructor.newInstance(path, mask0, null)
        }
    }

    /**
     * A null value throws; otherwise "path" is always written, and a null string is handed to the
     * string adapter.
     */
    override fun toJson(writer: JsonWriter, value: VideoPreviewPojo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("path")
        nullableStringAdapter.toJson(writer, value.path)
        writer.endObject()
    }
}
