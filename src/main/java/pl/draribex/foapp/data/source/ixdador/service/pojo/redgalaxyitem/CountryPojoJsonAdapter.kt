/*
 * Converts CountryPojo to and from JSON through Moshi, reading only the externalUid key into code
 * and skipping every other key. A one-bit mask records whether that key was seen, and it picks
 * either the plain constructor or a cached reflective defaulting constructor. toJson always writes
 * externalUid and throws on a null value.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.redgalaxyitem

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class CountryPojoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CountryPojo>() {
  /**
   * Holds one known key, so selectName gives 0 for it and -1 for everything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("externalUid")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "code")

  @Volatile
  private var constructorRef: Constructor<CountryPojo>? = null

  override fun fromJson(reader: JsonReader): CountryPojo {
    // Bit 1 stands for externalUid; reading that key turns -1 into -2.
    var mask = -1
    var code: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // If externalUid appears more than once, each read overwrites code, so the last value
          // wins.
          code = nullableStringAdapter.fromJson(reader)
          // Property was read, so clear its bit from the mask.
          mask = mask and 1.inv()
        }
      }
    }
    reader.endObject()
    return if (mask == -2) {
      // The property was present, so the primary constructor can be used.
      @Suppress("UNCHECKED_CAST")
      CountryPojo(
          code = code
      )
    } else {
      // The property was absent; the synthetic constructor applies its default
      // according to the mask.
      @Suppress("UNCHECKED_CAST", "DEPRECATION")
      val localConstructor = constructorRef ?: CountryPojo::class.java.getDeclaredConstructor(String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          constructorRef = it
      }
      // The mask is still -1 here, so its set bit 1 tells the constructor to use the default for
      // code.
      localConstructor.newInstance(code, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, `value_`: CountryPojo?) {
    if (`value_` == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("externalUid")
    nullableStringAdapter.toJson(writer, `value_`.code)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("CountryPojo").append(')')
    }
}
