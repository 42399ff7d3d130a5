/*
 * Converts DocumentPojo to and from a JSON object with the keys "title" and "content". One shared
 * nullable String adapter reads and writes both keys. While reading, a bit mask records which keys
 * appeared. The mask then decides between the plain constructor and a reflective defaults
 * constructor, which is cached after its first lookup. Writing emits both keys every time, even
 * when a value is null.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.document

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DocumentPojoJsonAdapter(moshi: Moshi) : JsonAdapter<DocumentPojo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "content")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "title")

  @Volatile
  private var constructorRef: Constructor<DocumentPojo>? = null

  override fun fromJson(reader: JsonReader): DocumentPojo {
    val result: DocumentPojo
    // Starts with every bit set. Bit 0 is cleared when "title" is seen and bit 1 when "content" is
    // seen. A repeated key only overwrites the earlier value.
    var mask0 = -1
    var title: String? = null
    var content: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped along with their values, so extra fields do not fail parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          content = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
      }
    }
    reader.endObject()
    // Both properties were read, so the primary constructor is enough
    if (mask0 == 0xfffffffc.toInt()) {
      result = DocumentPojo(
        title,
        content
      )
    } else {
      // Set bits tell the defaults constructor which parameters fall back to their defaults. For
      // example, with only "title" present the mask is -2, so content takes its default of null.
      // The constructor lookup is stored in the volatile field and reused on later calls.
      val localConstructor = constructorRef ?:
      DocumentPojo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      result = localConstructor.newInstance(
          title,
          content,
          mask0,
          null
      )
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: DocumentPojo?) {
    requireNotNull(value_) {
      "value_ was null! Wrap in .nullSafe() to write nullable values."
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("content")
    nullableStringAdapter.toJson(writer, value_.content)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("DocumentPojo").append(')') }
}
