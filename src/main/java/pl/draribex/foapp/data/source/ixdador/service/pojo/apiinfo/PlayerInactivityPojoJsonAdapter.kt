/*
 * Reads and writes PlayerInactivityPojo as a JSON object with two optional integer fields. Each
 * recognised key clears its bit in mask0. A fully populated object goes straight to the
 * constructor, while a partial one goes through the defaults constructor, which is looked up by
 * reflection once and cached.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.apiinfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PlayerInactivityPojoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PlayerInactivityPojo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("timeout", "timeToReact")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "timeout")

  @Volatile
  private var constructorRef: Constructor<PlayerInactivityPojo>? = null

  public override fun fromJson(reader: JsonReader): PlayerInactivityPojo {
    var timeout: Int? = null
    var timeToReact: Int? = null
    // Bit 0 tracks timeout and bit 1 tracks timeToReact; a bit stays set only while its key has
    // not been read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          timeout = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          timeToReact = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means bits 0 and 1 are both cleared. Example: {"timeout":30} leaves bit 1 set, so
    // mask0 is 0xfffffffd and timeToReact takes its declared default, null.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return PlayerInactivityPojo(
          timeout = timeout,
          timeToReact = timeToReact
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<PlayerInactivityPojo> = this.constructorRef ?:
        PlayerInactivityPojo::class.java.getDeclaredConstructor(Int::class.javaObjectType,
        Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).
        also { this.constructorRef = it }
    // Parameter order is timeout, timeToReact, the int mask, then a null marker matching the
    // looked-up signature.
    return localConstructor.newInstance(
        timeout,
        timeToReact,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: PlayerInactivityPojo?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both names are always written; a null value is emitted or dropped according to the writer's
    // serializeNulls setting.
    writer.beginObject()
    writer.name("timeout")
    nullableIntAdapter.toJson(writer, `value`.timeout)
    writer.name("timeToReact")
    nullableIntAdapter.toJson(writer, `value`.timeToReact)
    writer.endObject()
  }

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("PlayerInactivityPojo").append(')') }
}
