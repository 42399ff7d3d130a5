/*
 * Reads and writes DrmPojo as a JSON object whose "WIDEVINE" and "CLEAR_KEY" keys each hold a
 * nested source object. fromJson hands each nested value to the SourcePojo adapter obtained from
 * Moshi and records in a bitmask which keys appeared. It then builds the result either directly or
 * through the cached defaults constructor. toJson mirrors this and always names both keys in the
 * same order.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.playlist.drm

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi [JsonAdapter] for [DrmPojo]
 */
@Suppress("UNUSED", "KotlinRedundantDiagnosticSuppress", "KotlinDebug")
internal class DrmPojoJsonAdapter(moshi: Moshi) : JsonAdapter<DrmPojo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("WIDEVINE", "CLEAR_KEY")

  /**
   * One adapter serves both fields because both are SourcePojo?; "widevine" is only the name
   * passed along with the lookup.
   */
  private val nullableSourcePojoAdapter: JsonAdapter<SourcePojo?> =
      moshi.adapter(SourcePojo::class.java, emptySet(), "widevine")

  /**
   * The constructor is filled on first need. Volatile makes a constructor stored by one thread
   * visible to the others, and a race between threads only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<DrmPojo>? = null

  override fun toString(): String = "GeneratedJsonAdapter(DrmPojo)"

  override fun fromJson(reader: JsonReader): DrmPojo {
    reader.beginObject()
    var widevine: SourcePojo? = null
    var clearKey: SourcePojo? = null
    // Each cleared bit marks a field present in the JSON
    var mask1 = 0xffffffff.toInt()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // widevine
          widevine = nullableSourcePojoAdapter.fromJson(reader)

          // A repeated key overwrites the earlier value, and clearing a bit that is already
          // cleared changes nothing.
          mask1 = mask1 and 0xfffffffe.toInt()
        }
        1 -> {
          // clearKey
          clearKey = nullableSourcePojoAdapter.fromJson(reader)

          mask1 = mask1 and 0xfffffffd.toInt()
        }
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    return when (mask1) {
      0xfffffffc.toInt() -> {
        DrmPojo(widevine, clearKey)
      }
      else -> {
        // Missing fields fall back to their defaults through the synthetic constructor
        var localConstructorRef: Constructor<DrmPojo>? = this.constructorRef
        if (localConstructorRef == null) {
          // This parameter list must match the Kotlin defaults constructor: both fields, then the
          // int mask and the marker. Adding a field to DrmPojo changes that list.
          localConstructorRef = DrmPojo::class.java.getDeclaredConstructor(
            SourcePojo::class.java, SourcePojo::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
          )
          this.constructorRef = localConstructorRef
        }
        localConstructorRef.newInstance(
        widevine, clearKey, mask1, null)
      }
    }
  }

  override fun toJson(writer: JsonWriter, value: DrmPojo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("WIDEVINE")
    nullableSourcePojoAdapter.toJson(writer, value.widevine)

    writer.name("CLEAR_KEY")
    nullableSourcePojoAdapter.toJson(writer, value.clearKey)

    writer.endObject()
  }
}
