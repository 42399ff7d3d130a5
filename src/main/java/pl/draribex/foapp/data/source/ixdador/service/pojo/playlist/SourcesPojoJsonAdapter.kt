/*
 * Converts SourcesPojo to and from JSON through a single list adapter for SourcePojo, reused for
 * all five format keys. fromJson reads the object once and clears a mask bit for each key it sees.
 * It then builds the object directly when every key was present. Otherwise it uses a cached
 * reflective constructor that applies defaults for the missing ones. toJson writes the five names
 * in fixed order.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.playlist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet
import pl.draribex.foapp.data.source.ixdador.service.pojo.playlist.drm.SourcePojo

@Suppress("unused", "UNCHECKED_CAST")
class SourcesPojoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SourcesPojo>() {
  /**
   * Positions 0 to 4 map to the when branches in fromJson and to mask bits 0x1, 0x2, 0x4, 0x8 and
   * 0x10 in the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("DASH", "DASH_HEVC", "HLS",
      "HLS_HEVC", "MP4")

  /**
   * One instance serves every field because all five share the type List<SourcePojo>?.
   */
  private val nullableListOfSourcePojoAdapter: JsonAdapter<List<SourcePojo>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SourcePojo::class.java),
      emptySet(), "dashSources")

  @Volatile
  private var constructorRef: Constructor<SourcesPojo>? = null

  override fun fromJson(reader: JsonReader): SourcesPojo {
    // Starts with every bit set; a bit still set after the loop marks a format key absent from the
    // input.
    var mask0 = -1
    var dashSources: List<SourcePojo>? = null
    var dashHevcSources: List<SourcePojo>? = null
    var hlsSources: List<SourcePojo>? = null
    var hlsHevcSources: List<SourcePojo>? = null
    var mp4Sources: List<SourcePojo>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          dashSources = nullableListOfSourcePojoAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          dashHevcSources = nullableListOfSourcePojoAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          hlsSources = nullableListOfSourcePojoAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          hlsHevcSources = nullableListOfSourcePojoAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          mp4Sources = nullableListOfSourcePojoAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -32 is -1 with the low five bits cleared, meaning all five keys appeared. If only "HLS" and
    // "MP4" arrive, mask0 is -1 and not 0x14, which is -21. That leaves the DASH, DASH_HEVC and
    // HLS_HEVC bits set, so those three take their defaults.
    if (mask0 == -32) {
      return SourcesPojo(
        dashSources = dashSources,
        dashHevcSources = dashHevcSources,
        hlsSources = hlsSources,
        hlsHevcSources = hlsHevcSources,
        mp4Sources = mp4Sources
      )
    }
    // The lookup needs the five List parameters plus the int mask and the marker type, matching
    // the arguments passed below.
    val localConstructor: Constructor<SourcesPojo> = this.constructorRef ?:
        SourcesPojo::class.java.getDeclaredConstructor(List::class.java, List::class.java,
        List::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
      dashSources,
      dashHevcSources,
      hlsSources,
      hlsHevcSources,
      mp4Sources,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value: SourcesPojo?) {
    // A null SourcesPojo cannot be written directly; callers needing that must wrap this adapter
    // with nullSafe.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Lists that are null may be omitted from the output unless the writer serializes nulls.
    writer.name("DASH")
    nullableListOfSourcePojoAdapter.toJson(writer, value.dashSources)
    writer.name("DASH_HEVC")
    nullableListOfSourcePojoAdapter.toJson(writer, value.dashHevcSources)
    writer.name("HLS")
    nullableListOfSourcePojoAdapter.toJson(writer, value.hlsSources)
    writer.name("HLS_HEVC")
    nullableListOfSourcePojoAdapter.toJson(writer, value.hlsHevcSources)
    writer.name("MP4")
    nullableListOfSourcePojoAdapter.toJson(writer, value.mp4Sources)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("SourcesPojo").append(')') }
}
