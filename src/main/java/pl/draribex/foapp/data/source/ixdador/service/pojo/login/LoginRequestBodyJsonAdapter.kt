/*
 * Converts LoginRequestBody to and from JSON with Moshi. fromJson reads the known names into
 * locals and clears one bit of mask0 for each field it sees. It then calls the plain constructor
 * when all four fields were present. Otherwise it calls the synthetic defaults constructor, so
 * absent fields take their Kotlin defaults. toJson writes all four names in a fixed order.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.login

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class LoginRequestBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LoginRequestBody>() {
  /**
   * selectName returns an index into this list, so the when branches 0 to 3 depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("login", "password",
      "externalToken", "rememberMe")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "login")

  /**
   * This adapter is for the primitive boolean, so fromJson rejects a JSON null for rememberMe
   * instead of falling back to the default.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "rememberMe")

  /**
   * The constructor is looked up on the first partial decode and then cached. It is Volatile so
   * other threads see it once it is set.
   */
  @Volatile
  private var constructorRef: Constructor<LoginRequestBody>? = null

  override fun fromJson(reader: JsonReader): LoginRequestBody {
    var login: String? = null
    var password: String? = null
    var externalToken: String? = null
    // If rememberMe is absent, this false is still passed, but bit 3 stays set, so the defaults
    // constructor replaces it with true.
    var rememberMe: Boolean? = false
    // All bits set means every field is still missing. Bits 0 to 3 stand for login, password,
    // externalToken and rememberMe.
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
          login = nullableStringAdapter.fromJson(reader)
          // This clears bit 0. For example, reading only login and rememberMe leaves mask0 at
          // 0xfffffff6, so the defaults path sets password and externalToken to null.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          password = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          externalToken = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // A JSON null here throws the exception built by Util.unexpectedNull instead of using
          // the default.
          rememberMe = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rememberMe",
              "rememberMe", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 means bits 0 to 3 are all cleared, so every field was present in the JSON.
    return if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      LoginRequestBody(
        login = login,
        password = password,
        externalToken = externalToken,
        rememberMe = rememberMe as Boolean
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<LoginRequestBody> = this.constructorRef ?:
          LoginRequestBody::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the synthetic constructor which arguments to replace with defaults. The
      // trailing null fills the DefaultConstructorMarker slot.
      localConstructor.newInstance(
          login,
          password,
          externalToken,
          rememberMe,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: LoginRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("login")
    nullableStringAdapter.toJson(writer, value_.login)
    writer.name("password")
    nullableStringAdapter.toJson(writer, value_.password)
    writer.name("externalToken")
    nullableStringAdapter.toJson(writer, value_.externalToken)
    writer.name("rememberMe")
    booleanAdapter.toJson(writer, value_.rememberMe)
    writer.endObject()
  }

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("LoginRequestBody").append(')') }
}
