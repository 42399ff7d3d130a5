/*
 * Reads and writes ProductSeasonPojo as JSON with Moshi. fromJson walks the object once, decodes
 * known keys through child adapters, skips unknown ones and records in a bit mask which keys
 * appeared. The mask then picks either the primary constructor or a cached defaults constructor.
 * toJson writes all three keys in fixed order.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.redgalaxyitem

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ProductSeasonPojoJsonAdapter(moshi: Moshi) : JsonAdapter<ProductSeasonPojo>() {
  /**
   * selectName returns a key's position in this list, so indices 0, 1 and 2 must stay aligned with
   * the when branches and with mask bits 1, 2 and 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "serial", "number")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val nullableProductSeasonSerialPojoAdapter:
      JsonAdapter<ProductSeasonSerialPojo?> =
      moshi.adapter(ProductSeasonSerialPojo::class.java, emptySet(), "serial")

  @Volatile
  private var constructorRef: Constructor<ProductSeasonPojo>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ProductSeasonPojo)"

  override fun fromJson(reader: JsonReader): ProductSeasonPojo {
    var id: Int? = null
    var serial: ProductSeasonSerialPojo? = null
    var seasonNumber: Int? = null
    // Starts with all bits set; each key read clears its bit, even when the value is JSON null, so
    // a bit still set means that field takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          serial = nullableProductSeasonSerialPojoAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          seasonNumber = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
        }
      }
    }
    reader.endObject()
    // Every field was present: use the primary constructor; otherwise let the
    // synthetic defaults constructor fill in the missing ones.
    if (mask0 == 0xfffffff8.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return ProductSeasonPojo(
          id = id,
          serial = serial,
          seasonNumber = seasonNumber
      )
    } else {
      // Example: with only id and number present the mask is 0xfffffffa, so the set bit 2 tells
      // the synthetic constructor to default serial; the last parameter is the marker type and
      // receives null.
      val localConstructor: Constructor<ProductSeasonPojo> =
          this.constructorRef ?:
          ProductSeasonPojo::class.java.getDeclaredConstructor(Int::class.javaObjectType,
              ProductSeasonSerialPojo::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          id,
          serial,
          seasonNumber,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ProductSeasonPojo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value.id)
    writer.name("serial")
    nullableProductSeasonSerialPojoAdapter.toJson(writer, value.serial)
    writer.name("number")
    nullableIntAdapter.toJson(writer, value.seasonNumber)
    writer.endObject()
  }
}
