/*
 * Converts ProfileAvatarPojo to and from a JSON object with the keys "id" and "url". fromJson
 * reads each known key with its typed adapter and clears a bit in mask0. When both keys appeared
 * it builds the object directly; otherwise it uses Kotlin's default-argument constructor, found by
 * reflection and cached. toJson writes both keys in a fixed order.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [ProfileAvatarPojo].
 */
internal class ProfileAvatarPojoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProfileAvatarPojo>() {

  private val options: JsonReader.Options = JsonReader.Options.of("id", "url")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "url")

  @Volatile
  private var constructorRef: Constructor<ProfileAvatarPojo>? = null

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ProfileAvatarPojo").append(')') }

  override fun fromJson(reader: JsonReader): ProfileAvatarPojo {
    // Bit 0 stands for "id" and bit 1 for "url". Each bit is cleared when its key is read, even if
    // the value is JSON null.
    var mask0 = -1
    reader.beginObject()

    var id: Int? = null
    var url: String? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc has the two low bits cleared, meaning both keys were present. For example,
    // {"url":"x"} leaves mask0 at 0xfffffffe, so id falls back to its default of null through the
    // reflective path.
    if (mask0 == 0xfffffffc.toInt()) {
      return ProfileAvatarPojo(
        id = id,
        url = url,
      )
    } else {
      // The parameter list is the two fields, then the Int mask and the marker. It is resolved
      // once and reused through the volatile field.
      val localConstructor: Constructor<ProfileAvatarPojo> = this.constructorRef ?:
          ProfileAvatarPojo::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).
          also { this.constructorRef = it }
      return localConstructor.newInstance(
      id,
      url,
      mask0,
      null
      )
    }
  }

  /**
   * Both keys are always written. Null values are kept or dropped according to the writer's
   * serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: ProfileAvatarPojo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)

    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)

    writer.endObject()
  }
}
