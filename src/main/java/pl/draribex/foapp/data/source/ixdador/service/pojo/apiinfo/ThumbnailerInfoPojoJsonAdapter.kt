/*
 * Reads and writes ThumbnailerInfoPojo as a JSON object with one nullable integer field. fromJson
 * keeps a bit mask of which parameters with defaults were read. When all were read, it calls the
 * constructor directly. Otherwise it looks up, caches and invokes the defaults constructor through
 * reflection. toJson writes the field through the same nullable adapter and rejects a null
 * instance.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.apiinfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ThumbnailerInfoPojoJsonAdapter(moshi: Moshi) : JsonAdapter<ThumbnailerInfoPojo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("livePreviewIntervalSeconds")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "livePreviewIntervalSeconds")

  /**
   * Holds the reflected constructor after its first lookup; volatile so a value stored by one
   * thread is seen by others.
   */
  @Volatile
  private var constructorRef: Constructor<ThumbnailerInfoPojo>? = null

  override fun fromJson(reader: JsonReader): ThumbnailerInfoPojo {
    var livePreviewIntervalSeconds: Int? = null
    // Starts with every bit set (-1), meaning every default applies; each bit is cleared once its
    // parameter is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          livePreviewIntervalSeconds = nullableIntAdapter.fromJson(reader)
          // Clears bit 0, leaving the mask at 0xfffffffe (-2). This holds even when the JSON value
          // was null, so an explicit null counts as set.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With a single defaulted parameter, -2 means the name was present, so the plain constructor
    // can take the value as read.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set.
      return ThumbnailerInfoPojo(
          livePreviewIntervalSeconds
      )
    }
    // Reflectively invoke the synthetic defaults constructor.
    @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<ThumbnailerInfoPojo> =
        this.constructorRef ?:
        ThumbnailerInfoPojo::class.java.getDeclaredConstructor(Int::class.javaObjectType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
    // Passes the mask so the constructor applies the default for each bit still set, here bit 0,
    // with null in the marker slot.
    return localConstructor.newInstance(
        livePreviewIntervalSeconds,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: ThumbnailerInfoPojo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("livePreviewIntervalSeconds")
    // For a null value, the writer's serializeNulls setting decides whether the name and a JSON
    // null are written.
    nullableIntAdapter.toJson(writer, value_.livePreviewIntervalSeconds)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ThumbnailerInfoPojo").append(')')
  }
}
