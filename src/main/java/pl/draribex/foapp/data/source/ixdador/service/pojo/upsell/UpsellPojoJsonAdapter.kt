/*
 * Converts JSON objects to UpsellPojo values and back using Moshi. One adapter per value type
 * (nullable String, nullable List<String>, nullable Double) is shared across all 26 properties.
 * fromJson matches each key against options by index, reads it with the matching adapter and
 * clears that index's bit in a 32-bit mask. When every key was seen, it calls the constructor
 * directly. Otherwise it passes the mask to a constructor found by reflection and cached in
 * constructorRef, so absent properties keep their defaults. toJson writes all 26 names in the same
 * order as options.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.upsell

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

// Needed to reach Moshi's internal Util.DEFAULT_CONSTRUCTOR_MARKER.
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
class UpsellPojoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpsellPojo>() {
    /**
     * Each name's position is the index that selectName returns, and fromJson uses that same index
     * both to pick its branch and as the bit it clears (index n clears the bit with value 1 shl
     * n). Reordering or inserting a name shifts these indices, so the branches, the bits, the
     * all-present constant in fromJson and the constructor parameter order must all change
     * together.
     */
    val options: JsonReader.Options = JsonReader.Options.of("productUid",
            "productName", "productImage", "productDescription", "addonUid", "addonName",
            "addonPromoText", "activeProductName", "activeProductPrice", "activeProductBillingPeriod",
            "addonDescription", "price", "promoPrice", "revisedPrice", "prorateAmount",
            "billingPeriod", "promoText", "paymentMethod", "cardLastDigits", "plansUrl",
            "infoText", "contractUrl", "contractUrlTitle", "contentUrl", "contentUrlTitle",
            "consentText")

    /**
     * One adapter reads and writes every String? property. The name argument only labels the
     * adapter for Moshi and does not limit which keys it is used for.
     */
    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "productUid")

    /**
     * Shared by productDescription and addonDescription. It is built from the parameterized type
     * List<String>, so Moshi supplies a collection adapter whose elements are read as strings.
     */
    val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "productDescription")

    /**
     * Uses the boxed java.lang.Double type so a JSON null is read as null. It serves
     * activeProductPrice, price, promoPrice, revisedPrice and prorateAmount.
     */
    val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "activeProductPrice")

    @Volatile
    var constructorRef: Constructor<UpsellPojo>? = null

    override fun toString(): String = "GeneratedJsonAdapter(UpsellPojo)"

    override fun fromJson(reader: JsonReader): UpsellPojo {
        // Starts with all 32 bits set, and each key that is read clears its own bit. At the end,
        // any set bit among the low 26 marks a property that was absent from the JSON.
        var mask = -1
        var productUid: String? = null
        var productName: String? = null
        var productImage: String? = null
        var productDescription: List<String>? = null
        var addonUid: String? = null
        var addonName: String? = null
        var addonPromoText: String? = null
        var activeProductName: String? = null
        var activeProductPrice: Double? = null
        var activeProductBillingPeriod: String? = null
        var addonDescription: List<String>? = null
        var price: Double? = null
        var promoPrice: Double? = null
        var revisedPrice: Double? = null
        var prorateAmount: Double? = null
        var billingPeriod: String? = null
        var promoText: String? = null
        var paymentMethod: String? = null
        var cardLastDigits: String? = null
        var plansUrl: String? = null
        var infoText: String? = null
        var contractUrl: String? = null
        var contractUrlTitle: String? = null
        var contentUrl: String? = null
        var contentUrlTitle: String? = null
        var consentText: String? = null
        reader.beginObject()
        // A key that appears twice is read again, and its later value replaces the earlier one;
        // clearing an already-cleared bit changes nothing.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 for a name not in options. Both the name and its whole
                    // value, nested objects included, are skipped, so unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null still clears the bit, so an explicit null is passed on as null
                    // instead of falling back to the property's default.
                    productUid = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    productName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    productImage = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    productDescription = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    addonUid = nullableStringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    addonName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    addonPromoText = nullableStringAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    activeProductName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }
                8 -> {
                    activeProductPrice = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 256.inv()
                }
                9 -> {
                    activeProductBillingPeriod = nullableStringAdapter.fromJson(reader)
                    mask = mask and 512.inv()
                }
                10 -> {
                    addonDescription = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 1024.inv()
                }
                11 -> {
                    price = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 2048.inv()
                }
                12 -> {
                    promoPrice = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 4096.inv()
                }
                13 -> {
                    revisedPrice = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 8192.inv()
                }
                14 -> {
                    prorateAmount = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 16384.inv()
                }
                15 -> {
                    billingPeriod = nullableStringAdapter.fromJson(reader)
                    mask = mask and 32768.inv()
                }
                16 -> {
                    promoText = nullableStringAdapter.fromJson(reader)
                    mask = mask and 65536.inv()
                }
                17 -> {
                    paymentMethod = nullableStringAdapter.fromJson(reader)
                    mask = mask and 131072.inv()
                }
                18 -> {
                    cardLastDigits = nullableStringAdapter.fromJson(reader)
                    mask = mask and 262144.inv()
                }
                19 -> {
                    plansUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 524288.inv()
                }
                20 -> {
                    infoText = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1048576.inv()
                }
                21 -> {
                    contractUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2097152.inv()
                }
                22 -> {
                    contractUrlTitle = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4194304.inv()
                }
                23 -> {
                    contentUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8388608.inv()
                }
                24 -> {
                    contentUrlTitle = nullableStringAdapter.fromJson(reader)
                    mask = mask and 16777216.inv()
                }
                25 -> {
                    consentText = nullableStringAdapter.fromJson(reader)
                    mask = mask and 33554432.inv()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 through 25 of -1 leaves only the top six set, which is 0xfc000000. So
        // this branch runs only when every key appeared at least once, even with a null value.
        // Example: a payload without price keeps bit 11 (2048) set, so mask is 0xfc000800 and the
        // else branch runs.
        if (mask == 0xfc000000.toInt()) {
            return UpsellPojo(
                    productUid = productUid,
                    productName = productName,
                    productImage = productImage,
                    productDescription = productDescription,
                    addonUid = addonUid,
                    addonName = addonName,
                    addonPromoText = addonPromoText,
                    activeProductName = activeProductName,
                    activeProductPrice = activeProductPrice,
                    activeProductBillingPeriod = activeProductBillingPeriod,
                    addonDescription = addonDescription,
                    price = price,
                    promoPrice = promoPrice,
                    revisedPrice = revisedPrice,
                    prorateAmount = prorateAmount,
                    billingPeriod = billingPeriod,
                    promoText = promoText,
                    paymentMethod = paymentMethod,
                    cardLastDigits = cardLastDigits,
                    plansUrl = plansUrl,
                    infoText = infoText,
                    contractUrl = contractUrl,
                    contractUrlTitle = contractUrlTitle,
                    contentUrl = contentUrl,
                    contentUrlTitle = contentUrlTitle,
                    consentText = consentText
            )
        } else {
            // Reads the volatile field once into a local, so the null check and the later use see
            // the same reference.
            var localConstructorRef = this.constructorRef
            if (localConstructorRef == null) {
                // The constructor's parameters are the 26 properties in options order, followed by
                // an int mask and the DEFAULT_CONSTRUCTOR_MARKER type. Under Kotlin's
                // default-argument convention, a set bit n tells this constructor to use the
                // default for parameter n instead of the value passed. Lists and Doubles are given
                // as raw List and boxed Double to match the declared parameter types.
                localConstructorRef = UpsellPojo::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, List::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, Double::class.javaObjectType,
                        String::class.java, List::class.java, Double::class.javaObjectType,
                        Double::class.javaObjectType, Double::class.javaObjectType,
                        Double::class.javaObjectType, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructorRef
            }
            // Absent properties are passed as null, and the constructor replaces them with their
            // defaults because their bits are set in mask. The final null fills the marker
            // parameter. An exception thrown inside the constructor reaches the caller wrapped by
            // Java reflection.
            return localConstructorRef!!.newInstance(
                    productUid,
                    productName,
                    productImage,
                    productDescription,
                    addonUid,
                    addonName,
                    addonPromoText,
                    activeProductName,
                    activeProductPrice,
                    activeProductBillingPeriod,
                    addonDescription,
                    price,
                    promoPrice,
                    revisedPrice,
                    prorateAmount,
                    billingPeriod,
                    promoText,
                    paymentMethod,
                    cardLastDigits,
                    plansUrl,
                    infoText,
                    contractUrl,
                    contractUrlTitle,
                    contentUrl,
                    contentUrlTitle,
                    consentText,
                    mask,
                    null
            )
        }
    }

    /**
     * Writes a non-null UpsellPojo as one object with all 26 names in options order. A null
     * property goes through its nullable adapter as a JSON null, and the writer's serializeNulls
     * setting decides whether that name and null appear in the output.
     */
    override fun toJson(writer: JsonWriter, value: UpsellPojo?) {
        // A null root value is rejected with an exception; wrapping this adapter with nullSafe()
        // writes JSON null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productUid")
        nullableStringAdapter.toJson(writer, value.productUid)
        writer.name("productName")
        nullableStringAdapter.toJson(writer, value.productName)
        writer.name("productImage")
        nullableStringAdapter.toJson(writer, value.productImage)
        writer.name("productDescription")
        nullableListOfStringAdapter.toJson(writer, value.productDescription)
        writer.name("addonUid")
        nullableStringAdapter.toJson(writer, value.addonUid)
        writer.name("addonName")
        nullableStringAdapter.toJson(writer, value.addonName)
        writer.name("addonPromoText")
        nullableStringAdapter.toJson(writer, value.addonPromoText)
        writer.name("activeProductName")
        nullableStringAdapter.toJson(writer, value.activeProductName)
        writer.name("activeProductPrice")
        nullableDoubleAdapter.toJson(writer, value.activeProductPrice)
        writer.name("activeProductBillingPeriod")
        nullableStringAdapter.toJson(writer, value.activeProductBillingPeriod)
        writer.name("addonDescription")
        nullableListOfStringAdapter.toJson(writer, value.addonDescription)
        writer.name("price")
        nullableDoubleAdapter.toJson(writer, value.price)
        writer.name("promoPrice")
        nullableDoubleAdapter.toJson(writer, value.promoPrice)
        writer.name("revisedPrice")
        nullableDoubleAdapter.toJson(writer, value.revisedPrice)
        writer.name("prorateAmount")
        nullableDoubleAdapter.toJson(writer, value.prorateAmount)
        writer.name("billingPeriod")
        nullableStringAdapter.toJson(writer, value.billingPeriod)
        writer.name("promoText")
        nullableStringAdapter.toJson(writer, value.promoText)
        writer.name("paymentMethod")
        nullableStringAdapter.toJson(writer, value.paymentMethod)
        writer.name("cardLastDigits")
        nullableStringAdapter.toJson(writer, value.cardLastDigits)
        writer.name("plansUrl")
        nullableStringAdapter.toJson(writer, value.plansUrl)
        writer.name("infoText")
        nullableStringAdapter.toJson(writer, value.infoText)
        writer.name("contractUrl")
        nullableStringAdapter.toJson(writer, value.contractUrl)
        writer.name("contractUrlTitle")
        nullableStringAdapter.toJson(writer, value.contractUrlTitle)
        writer.name("contentUrl")
        nullableStringAdapter.toJson(writer, value.contentUrl)
        writer.name("contentUrlTitle")
        nullableStringAdapter.toJson(writer, value.contentUrlTitle)
        writer.name("consentText")
        nullableStringAdapter.toJson(writer, value.consentText)
        writer.endObject()
    }
}
