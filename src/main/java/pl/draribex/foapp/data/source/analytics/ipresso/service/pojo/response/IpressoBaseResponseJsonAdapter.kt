/*
 * Reads and writes an IpressoBaseResponse as a JSON object with the keys data and status. Each
 * value is handed to an adapter obtained from Moshi at construction. Parsing walks the object's
 * keys and records in a bit mask which fields appeared. It then builds the result with the plain
 * constructor or with Kotlin's synthetic default-argument constructor, which is found by
 * reflection and cached in constructorRef. Writing always emits both keys, in a fixed order.
 */
package pl.draribex.foapp.data.source.analytics.ipresso.service.pojo.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type
import pl.draribex.foapp.data.source.analytics.ipresso.service.pojo.response.IpressoBaseResponse.IpressoResponseStatus

class IpressoBaseResponseJsonAdapter<T>(
  moshi: Moshi,
  types: Array<Type>
) : JsonAdapter<IpressoBaseResponse<T>>() {
  init {
    require(types.size == 1) {
        "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("data", "status")

  /**
   * The payload adapter is resolved from the sole entry of types, which holds the concrete type
   * argument for T.
   */
  private val nullableTNullableAnyAdapter: JsonAdapter<T?> = moshi.adapter(
      types[0], emptySet(), "data")

  private val nullableIpressoResponseStatusAdapter: JsonAdapter<IpressoResponseStatus?> =
      moshi.adapter(IpressoResponseStatus::class.java, emptySet(), "status")

  @Volatile
  private var constructorRef: Constructor<IpressoBaseResponse<T>>? = null

  override fun fromJson(reader: JsonReader): IpressoBaseResponse<T> {
    var data: T? = null
    var status: IpressoResponseStatus? = null
    // Every bit starts set: reading data clears bit 0 and reading status clears bit 1, so a bit
    // still set marks a parameter that needs its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data = nullableTNullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          status = nullableIpressoResponseStatusAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both fields were read; no defaults need to be applied.
    if (mask0 == 0xFFFFFFFC.toInt()) {
      return IpressoBaseResponse(
        data,
        status
      )
    }
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<IpressoBaseResponse<T>> = this.constructorRef ?:
        (IpressoBaseResponse::class.java.getDeclaredConstructor(Object::class.java,
        IpressoResponseStatus::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
        as Constructor<IpressoBaseResponse<T>>).also {
        this.constructorRef = it
    }
    return localConstructor.newInstance(
      data,
      status,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value: IpressoBaseResponse<T>?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableTNullableAnyAdapter.toJson(writer, value.data)
    writer.name("status")
    nullableIpressoResponseStatusAdapter.toJson(writer, value.status)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("IpressoBaseResponse").append(')')
  }
}
