/*
 * Reads and writes AdultPin JSON for Moshi. fromJson matches the two known keys by index and skips
 * any other key. It tracks in a bitmask whether the defaultable password was present, and that
 * mask picks the construction path; toJson writes both keys in a fixed order.
 */
package pl.draribex.foapp.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdultPinJsonAdapter(moshi: Moshi) : JsonAdapter<AdultPin>() {
  private val options: JsonReader.Options = JsonReader.Options.of("pin", "subscriberPassword")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "pin")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "subscriberPassword")

  @Volatile
  private var constructorRef: Constructor<AdultPin>? = null

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("AdultPin").append(')') }

  override fun fromJson(reader: JsonReader): AdultPin {
    var pin: String? = null
    var subscriberPassword: String? = null
    // All bits set means every defaultable parameter is still missing; bit 1 stands for
    // subscriberPassword.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> pin = nullableStringAdapter.fromJson(reader)
        1 -> {
          // An explicit JSON null throws here instead of falling back to the default.
          subscriberPassword =
              stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subscriberPassword",
                  "subscriberPassword", reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This value is -1 with bit 1 cleared, so the password was read and the plain constructor is
    // enough; {"pin":"1234"} leaves mask0 at -1 and goes on below.
    if (mask0 == 0xfffffffd.toInt()) {
      return AdultPin(
        pin = pin,
        subscriberPassword = subscriberPassword as String
      )
    }
    // Found once and cached in the volatile field; concurrent first calls can only repeat the
    // lookup.
    val localConstructor: Constructor<AdultPin> = this.constructorRef ?:
        AdultPin::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
    }
    // Set mask bits make this constructor use the declared default, so a missing password becomes
    // empty.
    return localConstructor.newInstance(
        pin,
        subscriberPassword,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: AdultPin?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pin")
    nullableStringAdapter.toJson(writer, value_.pin)
    writer.name("subscriberPassword")
    stringAdapter.toJson(writer, value_.subscriberPassword)
    writer.endObject()
  }
}
