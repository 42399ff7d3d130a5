/*
 * Converts PlayerConfigPojo.TimeShift to and from a JSON object with one known key, start, which
 * is read and written through the ZonedDateTime adapter from the Moshi instance. Any other keys
 * are skipped on reading.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.playback

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.threeten.bp.ZonedDateTime

class PlayerConfigPojo_TimeShiftJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PlayerConfigPojo.TimeShift>() {
  private val options: JsonReader.Options = JsonReader.Options.of("start")

  private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
      moshi.adapter(ZonedDateTime::class.java, emptySet(), "start")

  @Volatile
  private var constructorRef: Constructor<PlayerConfigPojo.TimeShift>? = null

  override fun fromJson(reader: JsonReader): PlayerConfigPojo.TimeShift {
    var start: ZonedDateTime? = null
    // Bit 0x1 stays set while start is missing, and a set bit makes the reflective constructor use
    // start's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          start = nullableZonedDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and (0x1 as Int).inv()
        }
      }
    }
    reader.endObject()
    // ~0x1 means start was seen, even as null; an input such as {} leaves mask0 at -1 and takes
    // the reflective branch.
    return if (mask0 == (0x1.inv() as Int)) {
      // All parameters present
      PlayerConfigPojo.TimeShift(
          start = start
      )
    } else {
      // Reflection instantiation
      val localConstructor: Constructor<PlayerConfigPojo.TimeShift> = this.constructorRef ?:
          PlayerConfigPojo.TimeShift::class.java.getDeclaredConstructor(ZonedDateTime::class.java,
          Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      // The constructor, stored once in constructorRef, takes start, the int mask and a null
      // marker in that order.
      localConstructor.newInstance(
          start,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PlayerConfigPojo.TimeShift?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("start")
    // A null start is handed to the nullable adapter rather than skipped.
    nullableZonedDateTimeAdapter.toJson(writer, value_.start)
    writer.endObject()
  }

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("PlayerConfigPojo.TimeShift").append(')')
  }
}
