/*
 * Reads and writes SubtitlesPojo as a JSON object with the keys "url" and "language". fromJson
 * walks the object's keys, fills local values and clears one mask bit for each key it sees. It
 * then uses the plain constructor when both keys appeared, or the defaults constructor when either
 * was absent; that constructor is looked up once and cached in constructorRef. toJson writes both
 * keys in a fixed order and passes each string to one shared nullable adapter.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.playlist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi [JsonAdapter] for [SubtitlesPojo]
 */
@Suppress("UNUSED", "KotlinRedundantDiagnosticSuppress", "KotlinDebug")
internal class SubtitlesPojoJsonAdapter(moshi: Moshi) : JsonAdapter<SubtitlesPojo>() {
  /**
   * The index order here must match the when branches in fromJson: 0 is "url" and 1 is "language".
   * Reordering the names without changing the branches would swap the fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url", "language")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "src")

  @Volatile
  private var constructorRef: Constructor<SubtitlesPojo>? = null

  override fun toString(): String = "GeneratedJsonAdapter(SubtitlesPojo)"

  override fun fromJson(reader: JsonReader): SubtitlesPojo {
    reader.beginObject()
    var src: String? = null
    var language: String? = null
    // Each cleared bit marks a field present in the JSON
    var mask1 = 0xffffffff.toInt()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // src
          src = nullableStringAdapter.fromJson(reader)

          mask1 = mask1 and 0xfffffffe.toInt()
        }
        1 -> {
          // language
          language = nullableStringAdapter.fromJson(reader)

          mask1 = mask1 and 0xfffffffd.toInt()
        }
        else -> {
          // selectName returns -1 for an unknown key, so the name and its whole value, including
          // any nested content, are consumed and dropped.
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    // With both keys read, the mask is 0xfffffffc. If only "url" came, it stays 0xfffffffe, and
    // the set bit 1 tells the constructor to give language its default of null. An explicit JSON
    // null still clears its bit.
    return when (mask1) {
      0xfffffffc.toInt() -> {
        SubtitlesPojo(src, language)
      }
      else -> {
        // Missing fields fall back to their defaults through the synthetic constructor
        var localConstructorRef: Constructor<SubtitlesPojo>? = this.constructorRef
        if (localConstructorRef == null) {
          localConstructorRef = SubtitlesPojo::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
          )
          this.constructorRef = localConstructorRef
        }
        localConstructorRef.newInstance(
        src, language, mask1, null)
      }
    }
  }

  override fun toJson(writer: JsonWriter, value: SubtitlesPojo?) {
    if (value == null) {
      // A null input is rejected rather than written as JSON null; callers who need nulls written
      // must wrap this adapter with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    nullableStringAdapter.toJson(writer, value.src)

    writer.name("language")
    nullableStringAdapter.toJson(writer, value.language)

    writer.endObject()
  }
}
