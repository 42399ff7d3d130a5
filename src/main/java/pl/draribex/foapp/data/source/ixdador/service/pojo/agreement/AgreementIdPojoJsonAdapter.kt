/*
 * Converts AgreementIdPojo to and from a JSON object with a single required "id" member. fromJson
 * matches each name against options, reads "id" through intAdapter and skips every other member,
 * while toJson writes that one member back. Both directions rely on intAdapter, which is obtained
 * from the Moshi instance passed to the constructor.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.agreement

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AgreementIdPojoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AgreementIdPojo>() {
  @JvmField
  val options: JsonReader.Options = JsonReader.Options.of("id")

  @JvmField
  val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "id")

  public override fun fromJson(reader: JsonReader): AgreementIdPojo {
    var id: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for id fails here, and a repeated id key overwrites the earlier
        // value.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the id key never appeared, the local is still null and parsing fails with
    // missingProperty.
    return AgreementIdPojo(
        id = id ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AgreementIdPojo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.endObject()
  }

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("AgreementIdPojo").append(')')
    }
}
