/*
 * Reads and writes BadgeTimePojo as a JSON object with three required fields. fromJson gathers
 * each named value into a nullable local and skips unknown names. It throws JsonDataException if a
 * field holds null or never appears. One string adapter serves both string fields. toJson writes
 * all three names in a fixed order and rejects a null instance.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.apiinfo.badge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BadgeTimePojoJsonAdapter(moshi: Moshi) : JsonAdapter<BadgeTimePojo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("badgeType", "productType",
      "hours")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "badgeType")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "hours")

  override fun fromJson(reader: JsonReader): BadgeTimePojo {
    // These stay null until their name is read, which lets the checks after endObject detect
    // fields that never appeared.
    var badgeType: String? = null
    var productType: String? = null
    var hours: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here, while the object is still being read, unlike a name
        // that is missing.
        0 -> badgeType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("badgeType",
            "badgeType", reader)
        1 -> productType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productType",
            "productType", reader)
        // Repeated names are not rejected; the last value read wins.
        2 -> hours = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hours", "hours",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Named arguments are evaluated in order, so the error reports the first absent field in
    // badgeType, productType, hours order.
    return BadgeTimePojo(
        badgeType = badgeType ?: throw Util.missingProperty("badgeType", "badgeType", reader),
        productType = productType ?: throw Util.missingProperty("productType", "productType",
            reader),
        hours = hours ?: throw Util.missingProperty("hours", "hours", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BadgeTimePojo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("badgeType")
    stringAdapter.toJson(writer, value_.badgeType)
    writer.name("productType")
    stringAdapter.toJson(writer, value_.productType)
    writer.name("hours")
    intAdapter.toJson(writer, value_.hours)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("BadgeTimePojo").append(')')
  }
}
