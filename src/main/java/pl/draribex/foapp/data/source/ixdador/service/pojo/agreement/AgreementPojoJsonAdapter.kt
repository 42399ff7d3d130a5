/*
 * Reads and writes AgreementPojo as a JSON object with seven optional members. fromJson collects
 * each member into a local and records which names appeared in a bit mask. It then builds the
 * object with the ordinary constructor when all seven appeared, or otherwise with a reflectively
 * found defaults constructor that fills in the missing ones. The member adapters come from the
 * Moshi instance at construction, and the nested agreement member is handed to the adapter Moshi
 * supplies for AgreementDocumentPojo. toJson writes all seven names in a fixed order.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.agreement

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AgreementPojoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AgreementPojo>() {
  /**
   * The name order here fixes the indices matched in fromJson, from id at 0 through agreement at
   * 6.
   */
  @JvmField
  val options: JsonReader.Options = JsonReader.Options.of("id", "name", "description",
      "content", "obligatory", "value", "agreement")

  @JvmField
  val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  @JvmField
  val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  @JvmField
  val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "obligatory")

  @JvmField
  val nullableAgreementDocumentPojoAdapter:
      JsonAdapter<AgreementPojo.AgreementDocumentPojo?> =
      moshi.adapter(AgreementPojo.AgreementDocumentPojo::class.java, emptySet(), "agreement")

  /**
   * Caches the reflective constructor lookup so later calls reuse it, and Volatile makes a stored
   * value visible to other threads.
   */
  @Volatile
  @JvmField
  var constructorRef: Constructor<AgreementPojo>? = null

  public override fun fromJson(reader: JsonReader): AgreementPojo {
    var id: Int? = null
    var name: String? = null
    var description: String? = null
    var content: String? = null
    var obligatory: Boolean? = null
    var value: Boolean? = null
    var agreement: AgreementPojo.AgreementDocumentPojo? = null
    // Starts with every bit set. Bit n stands for the option at index n and is cleared once that
    // name is read, even when its value is an explicit null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated name overwrites the earlier value and clears the same bit again.
      when (reader.selectName(options)) {
        0 -> {
          id = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          content = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          obligatory = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          value = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          agreement = nullableAgreementDocumentPojoAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff80 is -1 with the low seven bits cleared, which means all seven names appeared. If
    // only id and name appeared, mask0 is 0xfffffffc and the else branch runs.
    if (mask0 == 0xffffff80.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AgreementPojo(
          id = id,
          name = name,
          description = description,
          content = content,
          obligatory = obligatory,
          value = value,
          agreement = agreement
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<AgreementPojo> = this.constructorRef ?:
          AgreementPojo::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, AgreementPojo.AgreementDocumentPojo::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      // The mask argument tells the defaults constructor to use the declared default, null, for
      // every field whose bit is still set. The final null fills the marker parameter.
      return localConstructor.newInstance(
          id,
          name,
          description,
          content,
          obligatory,
          value,
          agreement,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: AgreementPojo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Names are written in the same order as in options.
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
    writer.name("value")
    nullableBooleanAdapter.toJson(writer, value_.value)
    writer.name("agreement")
    nullableAgreementDocumentPojoAdapter.toJson(writer, value_.agreement)
    writer.endObject()
  }

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("AgreementPojo").append(')')
    }
}
