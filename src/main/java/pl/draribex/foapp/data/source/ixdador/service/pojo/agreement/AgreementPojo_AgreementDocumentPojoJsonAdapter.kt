/*
 * Reads and writes the JSON object for an agreement document, mapping six keys to six nullable
 * constructor fields. fromJson scans the object once, stores each value it recognises and clears
 * one mask bit per key seen. It then builds the result with the plain constructor when every key
 * was present, or else with the reflective defaults constructor, which it caches. toJson writes
 * the same six keys in a fixed order through the same three typed adapters.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.agreement

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AgreementPojo_AgreementDocumentPojoJsonAdapter(moshi: Moshi) : JsonAdapter<AgreementPojo.AgreementDocumentPojo>() {
  /**
   * The position of each name is the branch number in fromJson and the mask bit that branch
   * clears, so reordering names breaks that mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "description",
      "content", "obligatory", "rank")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "obligatory")

  @Volatile
  private var constructorRef: Constructor<AgreementPojo.AgreementDocumentPojo>? = null

  override fun fromJson(reader: JsonReader): AgreementPojo.AgreementDocumentPojo {
    var id: Int? = null
    var name: String? = null
    var description: String? = null
    var content: String? = null
    var obligatory: Boolean? = null
    var rank: Int? = null
    // Starts with every bit set, and reading option n clears bit n, so any set bit among the low
    // six marks a key absent from the JSON.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null still clears the bit, so the field gets null rather than its
          // default, and a repeated key overwrites the earlier value.
          id = nullableIntAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          content = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          obligatory = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          rank = nullableIntAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This is -1 with exactly bits 0 to 5 cleared, meaning all six keys appeared.
    if (mask == 0xffffffc0.toInt()) {
      // All parameters have defaults, call the constructor directly
      return AgreementPojo.AgreementDocumentPojo(id, name, description, content, obligatory, rank)
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<AgreementPojo.AgreementDocumentPojo> =
        this.constructorRef ?: AgreementPojo.AgreementDocumentPojo::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java,
        String::class.java, String::class.java, Boolean::class.javaObjectType,
        Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      this.constructorRef = it
    }
    // For example, if only id and name were read, mask is 0xfffffffc, so bits 2 to 5 stay set and
    // the defaults constructor uses the declared defaults for description, content, obligatory and
    // rank.
    return localConstructor.newInstance(id,
        name,
        description,
        content,
        obligatory,
        rank,
        mask,
        /* DefaultConstructorMarker */ null)
  }

  override fun toJson(writer: JsonWriter, value_: AgreementPojo.AgreementDocumentPojo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("content")
    nullableStringAdapter.toJson(writer, value_.content)
    writer.name("obligatory")
    nullableBooleanAdapter.toJson(writer, value_.obligatory)
    writer.name("rank")
    nullableIntAdapter.toJson(writer, value_.rank)
    writer.endObject()
  }

  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("AgreementPojo.AgreementDocumentPojo").append(')') }
}
