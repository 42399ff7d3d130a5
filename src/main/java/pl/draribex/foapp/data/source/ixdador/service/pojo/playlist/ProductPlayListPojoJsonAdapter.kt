/*
 * Converts ProductPlayListPojo to and from JSON with Moshi, handing each key's value to a nested
 * adapter taken from the Moshi instance at construction. fromJson reads the object once and clears
 * a bit in a mask for each recognised key. The mask then decides between the plain constructor and
 * a cached reflective one that fills in defaults for keys never seen. toJson writes all three
 * names in a fixed order.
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
import pl.draribex.foapp.data.source.ixdador.service.pojo.playlist.drm.DrmPojo

@Suppress("unused", "UNCHECKED_CAST")
class ProductPlayListPojoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProductPlayListPojo>() {
  /**
   * Index order must match the when branches in fromJson: 0 is sources, 1 drm, 2 subtitles.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sources", "drm", "subtitles")

  private val nullableSourcesPojoAdapter: JsonAdapter<SourcesPojo?> =
      moshi.adapter(SourcesPojo::class.java, emptySet(), "sources")

  private val nullableDrmPojoAdapter: JsonAdapter<DrmPojo?> =
      moshi.adapter(DrmPojo::class.java, emptySet(), "drm")

  private val nullableListOfSubtitlesPojoAdapter: JsonAdapter<List<SubtitlesPojo>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SubtitlesPojo::class.java), emptySet(), "subtitles")

  /**
   * Set on the first call that needs defaults; concurrent first calls may each look it up before
   * one write sticks.
   */
  @Volatile
  private var constructorRef: Constructor<ProductPlayListPojo>? = null

  override fun fromJson(reader: JsonReader): ProductPlayListPojo {
    // All bits start set and each key read clears its own bit, so a set bit marks a field never
    // supplied; a repeated key just overwrites the variable.
    var mask0 = -1
    var sources: SourcesPojo? = null
    var drm: DrmPojo? = null
    var subtitles: List<SubtitlesPojo>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          sources = nullableSourcesPojoAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          drm = nullableDrmPojoAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          subtitles = nullableListOfSubtitlesPojoAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -8 is -1 with bits 0 to 2 cleared: every key appeared, even if its value was null. With only
    // "drm" present mask0 is -3, so bits 0 and 2 stay set and the constructor below uses defaults
    // for sources and subtitles.
    if (mask0 == -8) {
      return ProductPlayListPojo(
        sources = sources,
        drm = drm,
        subtitles = subtitles
      )
    }
    val localConstructor: Constructor<ProductPlayListPojo> = this.constructorRef ?:
        ProductPlayListPojo::class.java.getDeclaredConstructor(SourcesPojo::class.java,
        DrmPojo::class.java, List::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The trailing null fills the marker parameter of that constructor.
    return localConstructor.newInstance(sources, drm, subtitles, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: ProductPlayListPojo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // A null value here may be dropped from the output unless the writer is set to serialize
    // nulls.
    writer.name("sources")
    nullableSourcesPojoAdapter.toJson(writer, value.sources)
    writer.name("drm")
    nullableDrmPojoAdapter.toJson(writer, value.drm)
    writer.name("subtitles")
    nullableListOfSubtitlesPojoAdapter.toJson(writer, value.subtitles)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ProductPlayListPojo").append(')') }
}
