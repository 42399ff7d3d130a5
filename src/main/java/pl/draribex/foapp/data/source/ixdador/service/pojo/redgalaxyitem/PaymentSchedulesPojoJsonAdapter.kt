/*
 * Converts between JSON objects and PaymentSchedulesPojo with Moshi. It reads and writes seven
 * named fields through per-type delegate adapters, which it gets once from the given Moshi
 * instance. fromJson walks the object, matches each name against the options table, decodes the
 * value with the matching delegate and clears that field's bit in a mask; it skips names outside
 * the table. When the object ends, the mask decides between a direct constructor call and a cached
 * reflective call to the defaults constructor. toJson writes the same seven names in a fixed
 * order.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.redgalaxyitem

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import org.threeten.bp.ZonedDateTime
import java.lang.reflect.Constructor

public class PaymentSchedulesPojoJsonAdapter(moshi: Moshi) :
    JsonAdapter<PaymentSchedulesPojo>() {
  /**
   * The order of these names fixes the indices that selectName returns, so the when branches 0 to
   * 6 and the mask bits 1 to 64 must follow it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "since", "till", "duration",
      "type", "active", "prices")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(),
      "id")

  /**
   * Both since and till use this one adapter.
   */
  private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
      moshi.adapter<ZonedDateTime?>(ZonedDateTime::class.java, emptySet(), "since")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(),
      "duration")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
      "type")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
      emptySet(), "active")

  /**
   * Builds the Map<String, Int> type at runtime, because a plain class literal cannot carry
   * generic arguments.
   */
  private val nullableMapOfStringIntAdapter: JsonAdapter<Map<String, Int>?> =
      moshi.adapter<Map<String, Int>?>(Types.newParameterizedType(MutableMap::class.java, String::class.java,
      Int::class.javaObjectType), emptySet(), "prices")

  /**
   * Holds the defaults constructor after its first reflective lookup; if two first calls run at
   * once, each may look it up, and the last write stays.
   */
  @Volatile
  private var constructorRef: Constructor<PaymentSchedulesPojo>? = null

  public override fun fromJson(reader: JsonReader): PaymentSchedulesPojo {
    var id: Long? = null
    var since: ZonedDateTime? = null
    var till: ZonedDateTime? = null
    var duration: Int? = null
    var type: String? = null
    var active: Boolean? = null
    var prices: Map<String, Int>? = null
    // Starts with every bit set, and each field that is read clears its bit. A field given as JSON
    // null therefore still counts as present and replaces any default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns -1 for a name not in options, and a later duplicate name overwrites the earlier
      // value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          since = nullableZonedDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          till = nullableZonedDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          duration = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 16.inv()
        }
        5 -> {
          active = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 32.inv()
        }
        6 -> {
          prices = nullableMapOfStringIntAdapter.fromJson(reader)
          mask0 = mask0 and 64.inv()
        }
      }
    }
    reader.endObject()
    // -128 is -1 with all seven low bits cleared (-1 minus 127), so every name appeared. Example:
    // with only id and prices present, mask0 is -1 & ~1 & ~64 = -66, and the else branch runs.
    if (mask0 == -128) {
      return PaymentSchedulesPojo(
          id = id,
          since = since,
          till = till,
          duration = duration,
          type = type,
          active = active,
          prices = prices
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<PaymentSchedulesPojo> =
          this.constructorRef ?: PaymentSchedulesPojo::class.java.getDeclaredConstructor(Long::class.javaObjectType,
          ZonedDateTime::class.java, ZonedDateTime::class.java, Int::class.javaObjectType,
          String::class.java, Boolean::class.javaObjectType, Map::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The bits still set in mask0 tell the defaults constructor which parameters take their
      // declared defaults; the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          id,
          since,
          till,
          duration,
          type,
          active,
          prices,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: PaymentSchedulesPojo?) {
    // Throws IllegalArgumentException on null instead of writing a JSON null.
    requireNotNull(value_) {
      "value_ was null! Wrap in .nullSafe() to write nullable values."
    }
    // Null values go to the delegates as they are, and the writer's serializeNulls setting decides
    // whether their names appear in the output.
    writer.beginObject()
    writer.name("id")
    nullableLongAdapter.toJson(writer, value_.id)
    writer.name("since")
    nullableZonedDateTimeAdapter.toJson(writer, value_.since)
    writer.name("till")
    nullableZonedDateTimeAdapter.toJson(writer, value_.till)
    writer.name("duration")
    nullableIntAdapter.toJson(writer, value_.duration)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("active")
    nullableBooleanAdapter.toJson(writer, value_.active)
    writer.name("prices")
    nullableMapOfStringIntAdapter.toJson(writer, value_.prices)
    writer.endObject()
  }

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("PaymentSchedulesPojo").append(')') }
}
