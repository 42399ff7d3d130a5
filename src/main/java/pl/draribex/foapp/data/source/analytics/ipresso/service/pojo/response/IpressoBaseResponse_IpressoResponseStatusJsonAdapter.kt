/*
 * Converts an IpressoResponseStatus to and from a JSON object with the single key httpStatusCode,
 * using Moshi's Int adapter. Parsing follows the same bit-mask scheme as the outer adapter. If the
 * key appears, the plain constructor is used; if not, the cached synthetic constructor fills in
 * the declared default.
 */
package pl.draribex.foapp.data.source.analytics.ipresso.service.pojo.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import pl.draribex.foapp.data.source.analytics.ipresso.service.pojo.response.IpressoBaseResponse.IpressoResponseStatus

class IpressoBaseResponse_IpressoResponseStatusJsonAdapter(moshi: Moshi) : JsonAdapter<IpressoResponseStatus>() {
  private val options: JsonReader.Options = JsonReader.Options.of("httpStatusCode")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "httpStatusCode")

  @Volatile
  private var constructorRef: Constructor<IpressoResponseStatus>? = null

  override fun fromJson(reader: JsonReader): IpressoResponseStatus {
    // The 0 is only a placeholder: when the key is absent, bit 0 stays set and the synthetic
    // constructor uses the declared default instead.
    var httpStatusCode: Int? = 0
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is rejected with an exception rather than mapped to the default,
          // because the field is a non-null Int.
          httpStatusCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "httpStatusCode", "httpStatusCode", reader)
          mask0 = mask0 and 0x1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The field was read; no default needs to be applied.
    if (mask0 == 0xFFFFFFFE.toInt()) {
      return IpressoResponseStatus(
          httpStatusCode as Int
      )
    }
    val localConstructor: Constructor<IpressoResponseStatus> = this.constructorRef ?:
        IpressoResponseStatus::class.java.getDeclaredConstructor(Integer.TYPE, Integer.TYPE,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
    }
    return localConstructor.newInstance(
        httpStatusCode,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: IpressoResponseStatus?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("httpStatusCode")
    intAdapter.toJson(writer, value.httpStatusCode)
    writer.endObject()
  }

  override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("IpressoBaseResponse.IpressoResponseStatus").append(
      ')')
  }
}
