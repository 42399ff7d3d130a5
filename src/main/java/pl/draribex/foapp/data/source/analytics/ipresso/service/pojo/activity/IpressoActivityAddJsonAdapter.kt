/*
 * Converts IpressoActivityAdd to and from JSON with Moshi, handing each value to a nullable
 * String, Int or Map adapter. fromJson matches keys by index in options and records in a bit mask
 * whether date, the only parameter with a default, was present. When it was, the primary
 * constructor is called directly; otherwise the reflective defaults constructor is looked up once,
 * cached and used. toJson writes every field name in a fixed order.
 */
package pl.draribex.foapp.data.source.analytics.ipresso.service.pojo.activity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class IpressoActivityAddJsonAdapter(moshi: Moshi) : JsonAdapter<IpressoActivityAdd>() {
  /**
   * The index of each name here must match the branch numbers in the when inside fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("idCustomer", "typeContact",
      "idContact", "key", "parameter", "date")

  private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "idCustomer")

  private val nullableIntAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "typeContact")

  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "parameter")

  /**
   * Volatile makes a constructor cached by one thread visible to others; if two threads race, the
   * lookup just runs twice.
   */
  @Volatile
  private var constructorRef: Constructor<IpressoActivityAdd>? = null

  override fun toString(): String = "GeneratedJsonAdapter(IpressoActivityAdd)"

  override fun fromJson(reader: JsonReader): IpressoActivityAdd {
    var idCustomer: String? = null
    var typeContact: Int? = null
    var idContact: String? = null
    var key: String? = null
    var parameter: Map<String, Any>? = null
    var date: String? = null
    // Starts with every bit set, meaning all defaults apply; reading date clears bit 5.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> idCustomer = nullableStringAdapter.fromJson(reader)
        1 -> typeContact = nullableIntAdapter.fromJson(reader)
        2 -> idContact = nullableStringAdapter.fromJson(reader)
        3 -> key = nullableStringAdapter.fromJson(reader)
        4 -> parameter = nullableMapOfStringAnyAdapter.fromJson(reader)
        5 -> {
          date = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This value is -1 with only bit 5 cleared, so it matches exactly when date appeared in the
    // JSON and no default is needed.
    if (mask0 == 0xffffffdf.toInt()) {
      return IpressoActivityAdd(
        idCustomer = idCustomer,
        typeContact = typeContact,
        idContact = idContact,
        key = key,
        parameter = parameter,
        date = date
      )
    }
    // Otherwise the synthetic constructor takes the six values, the mask and a marker, and the set
    // bit 5 makes it use the default for date.
    val localConstructor: Constructor<IpressoActivityAdd> = this.constructorRef ?:
        IpressoActivityAdd::class.java.getDeclaredConstructor(String::class.java,
        Int::class.javaObjectType, String::class.java, String::class.java, Map::class.java,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(
      idCustomer,
      typeContact,
      idContact,
      key,
      parameter,
      date,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value: IpressoActivityAdd?) {
    // A null value is rejected rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("idCustomer")
    nullableStringAdapter.toJson(writer, value.idCustomer)
    writer.name("typeContact")
    nullableIntAdapter.toJson(writer, value.typeContact)
    writer.name("idContact")
    nullableStringAdapter.toJson(writer, value.idContact)
    writer.name("key")
    nullableStringAdapter.toJson(writer, value.key)
    writer.name("parameter")
    nullableMapOfStringAnyAdapter.toJson(writer, value.parameter)
    writer.name("date")
    nullableStringAdapter.toJson(writer, value.date)
    writer.endObject()
  }
}
