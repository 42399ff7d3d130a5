/*
 * Reads and writes SubscriberDetailPojo.StatusPojo as a JSON object of four nullable Boolean
 * flags, all handled by one shared adapter. fromJson clears one mask bit per key found and skips
 * unknown keys. When any key is missing, it builds the object through the reflective
 * default-argument constructor cached in constructorRef, so the class's defaults fill the gaps.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.login

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import pl.draribex.foapp.data.source.ixdador.service.pojo.login.SubscriberDetailPojo.StatusPojo

@Suppress("UNCHECKED_CAST")
public class SubscriberDetailPojo_StatusPojoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<StatusPojo>() {
  /**
   * A name's position in this list is the index selectName returns and the bit cleared in mask0,
   * so the list must stay in step with the when branches.
   */
  @JvmField
  val options: JsonReader.Options = JsonReader.Options.of("missingAgreements", "suspended",
      "download", "catchupAvailable")

  /**
   * Boxed Boolean type, so JSON null is accepted; this one adapter is used for all four flags.
   */
  @JvmField
  val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "missingAgreements")

  @Volatile
  @JvmField
  var constructorRef: Constructor<StatusPojo>? = null

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("SubscriberDetailPojo.StatusPojo").append(')')
  }

  override fun fromJson(reader: JsonReader): StatusPojo {
    var mask0 = -1
    var missingAgreements: Boolean? = null
    var suspended: Boolean? = null
    var download: Boolean? = null
    var catchupAvailable: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          missingAgreements = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          suspended = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          download = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          catchupAvailable = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (8.inv())
        }
      }
    }
    reader.endObject()
    // -16 is -1 with bits 0 to 3 cleared, which happens only when all four keys appeared.
    if (mask0 == -16) {
      return SubscriberDetailPojo.StatusPojo(
        missingAgreements = missingAgreements,
        suspended = suspended,
        download = download,
        catchupAvailable = catchupAvailable
      )
    }
    // Example: if only suspended is present, mask0 = -1 with bit 1 cleared = -3, so
    // missingAgreements, download and catchupAvailable take their defaults.
    var localConstructor = constructorRef
    if (localConstructor == null) {
      val booleanType = Boolean::class.javaObjectType
      // Four boxed Boolean parameters, then the int mask and marker that Kotlin's default-argument
      // constructor takes. This list must match StatusPojo's parameters.
      localConstructor = StatusPojo::class.java.getDeclaredConstructor(booleanType, booleanType,
          booleanType, booleanType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = localConstructor
    }
    return localConstructor.newInstance(missingAgreements, suspended, download, catchupAvailable,
        mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: StatusPojo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") 
    }
    // Writes all four keys in the same order as options; null flags follow the writer's
    // serializeNulls setting.
    writer.beginObject()
    writer.name("missingAgreements")
    nullableBooleanAdapter.toJson(writer, value_.missingAgreements)
    writer.name("suspended")
    nullableBooleanAdapter.toJson(writer, value_.suspended)
    writer.name("download")
    nullableBooleanAdapter.toJson(writer, value_.download)
    writer.name("catchupAvailable")
    nullableBooleanAdapter.toJson(writer, value_.catchupAvailable)
    writer.endObject()
  }
}
