/*
 * Reads and writes SourcePojo, a JSON object with a single "src" string. fromJson reads keys until
 * the object ends, keeps "src" and skips anything else. It uses the plain constructor when "src"
 * was present and otherwise the cached defaults constructor, so an object with no "src" key yields
 * src = null.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.playlist.drm

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi [JsonAdapter] for [SourcePojo]
 */
@Suppress("UNUSED", "KotlinRedundantDiagnosticSuppress", "KotlinDebug")
internal class SourcePojoJsonAdapter(moshi: Moshi) : JsonAdapter<SourcePojo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("src")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "src")

  @Volatile
  private var constructorRef: Constructor<SourcePojo>? = null

  override fun toString(): String = "GeneratedJsonAdapter(SourcePojo)"

  override fun fromJson(reader: JsonReader): SourcePojo {
    reader.beginObject()
    var src: String? = null
    // Each cleared bit marks a field present in the JSON
    var mask1 = 0xffffffff.toInt()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // src
          src = nullableStringAdapter.fromJson(reader)

          // This single field has only bit 0, so a present "src" gives 0xfffffffe, which is
          // matched below; an empty object {} leaves the mask at 0xffffffff.
          mask1 = mask1 and 0xfffffffe.toInt()
        }
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    return when (mask1) {
      0xfffffffe.toInt() -> {
        SourcePojo(src)
      }
      else -> {
        // Missing fields fall back to their defaults through the synthetic constructor
        var localConstructorRef: Constructor<SourcePojo>? = this.constructorRef
        if (localConstructorRef == null) {
          localConstructorRef = SourcePojo::class.java.getDeclaredConstructor(
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
          )
          this.constructorRef = localConstructorRef
        }
        // Here mask1 still has bit 0 set, which tells the constructor to use the default for src;
        // the trailing null fills the marker parameter.
        localConstructorRef.newInstance(
        src, mask1, null)
      }
    }
  }

  override fun toJson(writer: JsonWriter, value: SourcePojo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // "src" is written even when value.src is null; the nested adapter decides how that null is
    // emitted.
    writer.name("src")
    nullableStringAdapter.toJson(writer, value.src)

    writer.endObject()
  }
}
