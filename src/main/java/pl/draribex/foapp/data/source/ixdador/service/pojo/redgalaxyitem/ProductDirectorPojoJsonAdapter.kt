/*
 * Converts between JSON objects and ProductDirectorPojo, using a String delegate from the given
 * Moshi instance for the single "name" field. fromJson skips any other name, clears bit 0 of a
 * mask when name is read, and then builds the object. If name was never seen, it builds it through
 * a reflective defaults constructor, cached after the first lookup, instead of the direct call.
 * toJson always wraps name in an object.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.redgalaxyitem

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ProductDirectorPojoJsonAdapter(moshi: Moshi) : JsonAdapter<ProductDirectorPojo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
      "name")

  @Volatile
  private var constructorRef: Constructor<ProductDirectorPojo>? = null

  public override fun fromJson(reader: JsonReader): ProductDirectorPojo {
    var name: String? = null
    // A value of -1 means name is absent; reading name turns it into -2, even when the JSON value
    // is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // An unknown name returns -1 and is skipped together with its value, so extra JSON fields
      // never fail the read.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
      }
    }
    reader.endObject()
    if (mask0 == -2) {
      return ProductDirectorPojo(
          name = name
      )
    } else {
      // Passing mask0 with bit 0 set makes the defaults constructor use name's declared default of
      // null.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ProductDirectorPojo> =
          this.constructorRef ?: ProductDirectorPojo::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also{ this.constructorRef =
          it }
      return localConstructor.newInstance(
          name,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: ProductDirectorPojo?) {
    // Throws IllegalArgumentException for a null value; use nullSafe() to write JSON null.
    requireNotNull(value_) {
      "value_ was null! Wrap in .nullSafe() to write nullable values."
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ProductDirectorPojo").append(')') }
}
