/*
 * Converts SearchSectionPojo to and from a JSON object with the keys "name" and "label". Both keys
 * share one nullable String adapter. While reading, a bit mask tracks which keys were present.
 * That mask chooses between the plain constructor and a reflective defaults constructor, which is
 * cached once found. Writing always emits both keys, including null values.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.document

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchSectionPojoJsonAdapter(moshi: Moshi) : JsonAdapter<SearchSectionPojo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "label")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "name")

  @Volatile
  private var constructorRef: Constructor<SearchSectionPojo>? = null

  override fun fromJson(reader: JsonReader): SearchSectionPojo {
    val result: SearchSectionPojo
    // All bits start set. Reading "name" clears bit 0 and reading "label" clears bit 1. A
    // duplicate key just replaces the earlier value.
    var mask0 = -1
    var name: String? = null
    var label: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unrecognised keys and their values are skipped, so extra fields are tolerated.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          label = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
      }
    }
    reader.endObject()
    // Both properties were read, so the primary constructor is enough
    if (mask0 == 0xfffffffc.toInt()) {
      result = SearchSectionPojo(
        name,
        label
      )
    } else {
      // The mask tells the defaults constructor which parameters to default. For example, with
      // only "label" present the mask is -1 and ~2 = -3, leaving bit 0 set so name defaults to
      // null. The lookup result is kept in the volatile field for later calls.
      val localConstructor = constructorRef ?:
      SearchSectionPojo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      result = localConstructor.newInstance(
          name,
          label,
          mask0,
          null
      )
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: SearchSectionPojo?) {
    requireNotNull(value_) {
      "value_ was null! Wrap in .nullSafe() to write nullable values."
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("label")
    nullableStringAdapter.toJson(writer, value_.label)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("SearchSectionPojo").append(')') }
}
