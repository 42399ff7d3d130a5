/*
 * Reads and writes SubscriberDetailPojo.RolePojo as a JSON object with a single name key, skipping
 * any other keys. When name is absent, its mask bit stays set, so the default-argument constructor
 * applies the declared default; that constructor is cached in constructorRef after one reflective
 * lookup.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.login

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import pl.draribex.foapp.data.source.ixdador.service.pojo.login.SubscriberDetailPojo.RolePojo

@Suppress("UNCHECKED_CAST")
public class SubscriberDetailPojo_RolePojoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RolePojo>() {
  @JvmField
  val options: JsonReader.Options = JsonReader.Options.of("name")

  @JvmField
  val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  @Volatile
  @JvmField
  var constructorRef: Constructor<RolePojo>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("SubscriberDetailPojo.RolePojo").append(')')
  }

  override fun fromJson(reader: JsonReader): RolePojo {
    var mask0 = -1
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
      }
    }
    reader.endObject()
    // -2 means bit 0 was cleared, so name was present (even as null) and the primary constructor
    // is used. Otherwise mask0 is still -1 and name takes its default.
    if (mask0 == -2) {
      return SubscriberDetailPojo.RolePojo(
        name = name
      )
    }
    var localConstructor = constructorRef
    if (localConstructor == null) {
      val stringType = String::class.java
      // Kotlin's default-argument constructor takes the String parameter, then the int mask and
      // the DefaultConstructorMarker, for which null is passed.
      localConstructor =
          RolePojo::class.java.getDeclaredConstructor(stringType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = localConstructor
    }
    return localConstructor.newInstance(name, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: RolePojo?) {
    // Null values are rejected; wrap this adapter with nullSafe() to write null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") 
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
