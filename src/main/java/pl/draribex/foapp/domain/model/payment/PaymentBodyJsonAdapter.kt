/*
 * Converts PaymentBody to and from JSON objects with the keys msisdn and msisdnVerificationCode,
 * and uses one nullable string adapter for both. fromJson tracks which keys appeared in a bit
 * mask. If both appeared, it calls the constructor directly. Otherwise it passes the mask to a
 * reflected defaults constructor, so absent fields take their declared defaults. toJson always
 * writes both keys, including null values, and rejects a null body.
 */
package pl.draribex.foapp.domain.model.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/** [Moshi] generated JSON adapter for [PaymentBody]. */
class PaymentBodyJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentBody>() {
  /**
   * Each name's position in this list is the index selectName returns: 0 for msisdn and 1 for
   * msisdnVerificationCode.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("msisdn", "msisdnVerificationCode")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "msisdn")

  /**
   * Caches the reflected constructor so later reads skip the lookup; volatile makes a cached value
   * visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<PaymentBody>? = null

  override fun fromJson(reader: JsonReader): PaymentBody {
    var msisdn: String? = null
    var msisdnVerificationCode: String? = null
    // Every bit starts set, and each key seen clears its own bit; with both keys seen the mask is
    // -4 (0xfffffffc).
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          msisdn = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          msisdnVerificationCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equal only when bits 0 and 1 are both cleared, meaning both keys were present.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return PaymentBody(
          msisdn = msisdn,
          msisdnVerificationCode = msisdnVerificationCode
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          PaymentBody::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      return localConstructor.newInstance(
          msisdn,
          msisdnVerificationCode,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: PaymentBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("msisdn")
    nullableStringAdapter.toJson(writer, value.msisdn)
    writer.name("msisdnVerificationCode")
    nullableStringAdapter.toJson(writer, value.msisdnVerificationCode)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("PaymentBody").append(')') }
}
