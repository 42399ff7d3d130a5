/*
 * Converts between MainAgreementsIdsPojo and a JSON object keyed privacy-policy and
 * terms-and-conditions, handing both nested values to one shared AgreementIdPojo adapter. fromJson
 * collects both values while scanning and builds the class only after endObject. Because of that,
 * a missing key is reported at the end, while an explicit null is rejected as soon as it is read.
 * toJson writes both keys in that same order.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.agreement

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class MainAgreementsIdsPojoJsonAdapter(moshi: Moshi) : JsonAdapter<MainAgreementsIdsPojo>()
    {
  private val options: JsonReader.Options = JsonReader.Options.of("privacy-policy",
      "terms-and-conditions")

  private val agreementIdPojoAdapter: JsonAdapter<AgreementIdPojo> =
      moshi.adapter(AgreementIdPojo::class.java, emptySet(), "privacyPolicy")

  public override fun fromJson(reader: JsonReader): MainAgreementsIdsPojo {
    var privacyPolicy: AgreementIdPojo? = null
    var termsAndConditions: AgreementIdPojo? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws at once, naming both the Kotlin property and the JSON key, and a
        // repeated key replaces the earlier value.
        0 -> privacyPolicy = agreementIdPojoAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("privacyPolicy", "privacy-policy", reader)
        1 -> termsAndConditions = agreementIdPojoAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("termsAndConditions", "terms-and-conditions", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key never seen leaves its variable null, which throws missingProperty here; skipped
    // unknown keys do not count toward either field.
    return MainAgreementsIdsPojo(
        privacyPolicy = privacyPolicy ?: throw Util.missingProperty("privacyPolicy",
            "privacy-policy", reader),
        termsAndConditions = termsAndConditions ?: throw
            Util.missingProperty("termsAndConditions", "terms-and-conditions", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MainAgreementsIdsPojo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("privacy-policy")
    agreementIdPojoAdapter.toJson(writer, value_.privacyPolicy)
    writer.name("terms-and-conditions")
    agreementIdPojoAdapter.toJson(writer, value_.termsAndConditions)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("MainAgreementsIdsPojo").append(')') }
}
