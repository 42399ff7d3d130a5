/*
 * Converts SubscriberDetailPojo to and from JSON objects, delegating each property to a Moshi
 * adapter obtained once in the constructor. fromJson matches keys against options, stores each
 * value in a local, clears that property's bit in mask0 and skips unknown keys. After the object
 * ends, the mask decides between calling the primary constructor and the default-argument
 * constructor, which is found by reflection and cached in constructorRef. toJson writes all 18
 * keys in the same order as options.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.login

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.threeten.bp.ZonedDateTime
import pl.draribex.foapp.data.source.ixdador.service.pojo.HttpSessionPojo
import pl.draribex.foapp.data.source.ixdador.service.pojo.ProfilePojo

@Suppress("UNCHECKED_CAST")
public class SubscriberDetailPojoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SubscriberDetailPojo>() {
  /**
   * Positions in this list are the indexes selectName returns. Index n must stay paired with when
   * branch n and with mask bit 1 shl n, so a key can only be added or moved together with both.
   */
  @JvmField
  val options: JsonReader.Options = JsonReader.Options.of("id", "token", "firstName",
      "email", "roles", "profiles", "status", "lang", "logoutUri", "httpSession", "activeProfileId",
      "tenant", "ipressoTenant", "cardLastDigits", "msisdn", "crmPaymentSystem", "dateOfBirth",
      "gender")

  /**
   * Adapter for the primitive int type, used only for id, which is not nullable.
   */
  @JvmField
  val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  /**
   * Shared by all ten String properties, not only token.
   */
  @JvmField
  val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "token")

  @JvmField
  val nullableListOfRolePojoAdapter:
      JsonAdapter<List<SubscriberDetailPojo.RolePojo>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SubscriberDetailPojo.RolePojo::class.java),
      emptySet(), "roles")

  @JvmField
  val nullableListOfProfilePojoAdapter: JsonAdapter<List<ProfilePojo>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProfilePojo::class.java), emptySet(),
      "profiles")

  @JvmField
  val nullableStatusPojoAdapter: JsonAdapter<SubscriberDetailPojo.StatusPojo?> =
      moshi.adapter(SubscriberDetailPojo.StatusPojo::class.java, emptySet(), "status")

  @JvmField
  val nullableHttpSessionPojoAdapter: JsonAdapter<HttpSessionPojo?> =
      moshi.adapter(HttpSessionPojo::class.java, emptySet(), "httpSession")

  /**
   * Requests the boxed Integer type so activeProfileId can hold null, unlike intAdapter.
   */
  @JvmField
  val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "activeProfileId")

  @JvmField
  val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
      moshi.adapter(ZonedDateTime::class.java, emptySet(), "dateOfBirth")

  @JvmField
  val nullableGenderTypePojoAdapter: JsonAdapter<GenderTypePojo?> =
      moshi.adapter(GenderTypePojo::class.java, emptySet(), "gender")

  /**
   * The default-argument constructor is looked up by reflection on the first object that lacks a
   * key and reused afterwards. The field is volatile so a value stored by one thread is seen by
   * others.
   */
  @Volatile
  @JvmField
  var constructorRef: Constructor<SubscriberDetailPojo>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("SubscriberDetailPojo").append(')')
  }

  override fun fromJson(reader: JsonReader): SubscriberDetailPojo {
    // Bit n set means property n (in options order) was absent and its constructor default should
    // apply. Starting at -1 marks every property as absent.
    var mask0 = -1
    // 0 is only a placeholder: if the key is absent, bit 0 stays set and the constructor's default
    // replaces it.
    var id: Int? = 0
    var token: String? = null
    var firstName: String? = null
    var email: String? = null
    var roles: List<SubscriberDetailPojo.RolePojo>? = null
    var profiles: List<ProfilePojo>? = null
    var status: SubscriberDetailPojo.StatusPojo? = null
    var lang: String? = null
    var logoutUri: String? = null
    var httpSession: HttpSessionPojo? = null
    var activeProfileId: Int? = null
    var tenant: String? = null
    var ipressoTenant: String? = null
    var cardLastDigits: String? = null
    var msisdn: String? = null
    var crmPaymentSystem: String? = null
    var dateOfBirth: ZonedDateTime? = null
    var gender: GenderTypePojo? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skips the whole value, including nested objects or arrays, so the reader stays on the
          // next key.
          reader.skipValue()
        }
        0 -> {
          id = intAdapter.fromJson(reader)
          // A null result aborts the read through Util.unexpectedNull, which names the property
          // and key, so id is never null once bit 0 is cleared.
          if (id == null) {
              throw Util.unexpectedNull("id", "id", reader)
          }
          // If a key repeats, it is read again and the last value wins, with the bit already
          // cleared.
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          token = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          firstName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          email = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (8.inv())
        }
        4 -> {
          roles = nullableListOfRolePojoAdapter.fromJson(reader)
          mask0 = mask0 and (16.inv())
        }
        5 -> {
          profiles = nullableListOfProfilePojoAdapter.fromJson(reader)
          mask0 = mask0 and (32.inv())
        }
        6 -> {
          status = nullableStatusPojoAdapter.fromJson(reader)
          mask0 = mask0 and (64.inv())
        }
        7 -> {
          lang = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (128.inv())
        }
        8 -> {
          logoutUri = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (256.inv())
        }
        9 -> {
          httpSession = nullableHttpSessionPojoAdapter.fromJson(reader)
          mask0 = mask0 and (512.inv())
        }
        10 -> {
          activeProfileId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1024.inv())
        }
        11 -> {
          tenant = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (2048.inv())
        }
        12 -> {
          ipressoTenant = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (4096.inv())
        }
        13 -> {
          cardLastDigits = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (8192.inv())
        }
        14 -> {
          msisdn = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (16384.inv())
        }
        15 -> {
          crmPaymentSystem = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (32768.inv())
        }
        16 -> {
          dateOfBirth = nullableZonedDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and (65536.inv())
        }
        17 -> {
          gender = nullableGenderTypePojoAdapter.fromJson(reader)
          mask0 = mask0 and (131072.inv())
        }
      }
    }
    reader.endObject()
    // When every key was present, all 18 low bits are cleared, leaving 0xfffc0000. The primary
    // constructor is then called directly, without reflection.
    if (mask0 == 0xfffc0000.toInt()) {
      return SubscriberDetailPojo(
        id = id!!,
        token = token,
        firstName = firstName,
        email = email,
        roles = roles,
        profiles = profiles,
        status = status,
        lang = lang,
        logoutUri = logoutUri,
        httpSession = httpSession,
        activeProfileId = activeProfileId,
        tenant = tenant,
        ipressoTenant = ipressoTenant,
        cardLastDigits = cardLastDigits,
        msisdn = msisdn,
        crmPaymentSystem = crmPaymentSystem,
        dateOfBirth = dateOfBirth,
        gender = gender
      )
    }
    // Any missing key lands here. For example, JSON with only id and token gives mask0 = -1 with
    // bits 0 and 1 cleared = -4, so the other 16 properties take their declared defaults.
    var localConstructor = constructorRef
    if (localConstructor == null) {
      val intType = Int::class.javaPrimitiveType
      // Parameter types must match the primary constructor in order, followed by the int mask and
      // the DefaultConstructorMarker that Kotlin adds to its default-argument constructor. Any
      // change to the data class's parameters must be mirrored here, or the lookup throws
      // NoSuchMethodException.
      localConstructor = SubscriberDetailPojo::class.java.getDeclaredConstructor(intType,
          String::class.java, String::class.java, String::class.java, List::class.java, List::class.java,
          SubscriberDetailPojo.StatusPojo::class.java, String::class.java, String::class.java,
          HttpSessionPojo::class.java, Int::class.javaObjectType, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, ZonedDateTime::class.java,
          GenderTypePojo::class.java, intType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = localConstructor
    }
    // Locals for absent keys are passed but ignored where their mask bit is set. The trailing null
    // fills the marker parameter.
    return localConstructor.newInstance(id, token, firstName, email, roles, profiles, status, lang,
        logoutUri, httpSession, activeProfileId, tenant, ipressoTenant, cardLastDigits, msisdn,
        crmPaymentSystem, dateOfBirth, gender, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: SubscriberDetailPojo?) {
    // A null value is rejected; callers that need to write null must wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") 
    }
    // Every key is named even when its value is null. Whether a null pair reaches the output
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("token")
    nullableStringAdapter.toJson(writer, value_.token)
    writer.name("firstName")
    nullableStringAdapter.toJson(writer, value_.firstName)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("roles")
    nullableListOfRolePojoAdapter.toJson(writer, value_.roles)
    writer.name("profiles")
    nullableListOfProfilePojoAdapter.toJson(writer, value_.profiles)
    writer.name("status")
    nullableStatusPojoAdapter.toJson(writer, value_.status)
    writer.name("lang")
    nullableStringAdapter.toJson(writer, value_.lang)
    writer.name("logoutUri")
    nullableStringAdapter.toJson(writer, value_.logoutUri)
    writer.name("httpSession")
    nullableHttpSessionPojoAdapter.toJson(writer, value_.httpSession)
    writer.name("activeProfileId")
    nullableIntAdapter.toJson(writer, value_.activeProfileId)
    writer.name("tenant")
    nullableStringAdapter.toJson(writer, value_.tenant)
    writer.name("ipressoTenant")
    nullableStringAdapter.toJson(writer, value_.ipressoTenant)
    writer.name("cardLastDigits")
    nullableStringAdapter.toJson(writer, value_.cardLastDigits)
    writer.name("msisdn")
    nullableStringAdapter.toJson(writer, value_.msisdn)
    writer.name("crmPaymentSystem")
    nullableStringAdapter.toJson(writer, value_.crmPaymentSystem)
    writer.name("dateOfBirth")
    nullableZonedDateTimeAdapter.toJson(writer, value_.dateOfBirth)
    writer.name("gender")
    nullableGenderTypePojoAdapter.toJson(writer, value_.gender)
    writer.endObject()
  }
}
