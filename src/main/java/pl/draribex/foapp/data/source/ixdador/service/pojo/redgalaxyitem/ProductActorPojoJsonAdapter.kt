/*
 * Converts between JSON objects and ProductActorPojo, reading and writing one "name" field through
 * a String delegate from the given Moshi instance. fromJson skips unknown names and records in a
 * one-bit mask whether name appeared. It then calls the constructor directly, or, when name was
 * absent, a cached reflective defaults constructor. toJson writes name inside an object, with the
 * writer's settings deciding whether a null name is shown.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.redgalaxyitem

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ProductActorPojoJsonAdapter(moshi: Moshi) : JsonAdapter<ProductActorPojo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
      "name")

  @Volatile
  private var constructorRef: Constructor<ProductActorPojo>? = null

  public override fun fromJson(reader: JsonReader): ProductActorPojo {
    var name: String? = null
    // Bit 0 stays set when name is missing, so -2 means name was read, even when its value was
    // JSON null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is the only known name, and -1 marks any other name, whose value is skipped
      // unread.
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
      return ProductActorPojo(
          name = name
      )
    } else {
      // Looked up once and cached in constructorRef; a mask0 of -1 makes name take its declared
      // default of null.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ProductActorPojo> =
          this.constructorRef ?: ProductActorPojo::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also{ this.constructorRef =
          it }
      return localConstructor.newInstance(
          name,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: ProductActorPojo?) {
    // Rejects null with IllegalArgumentException; a caller that wants null output must wrap the
    // adapter with nullSafe().
    requireNotNull(value_) {
      "value_ was null! Wrap in .nullSafe() to write nullable values."
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ProductActorPojo").append(')') }
}
