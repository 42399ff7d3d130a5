/*
 * Lets one Retrofit response type accept JSON or a string-resource XML document: the converter
 * peeks at the first body byte, sends a leading '<' to a pull parser that builds an ordered
 * name-to-text map, and anything else to the wrapped JSON converter. Request bodies always use the
 * JSON factory.
 */
package pl.galverex.android.i18n

import java.lang.reflect.Type
import okhttp3.ResponseBody
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Reads a response that is either JSON, through the wrapped factory, or an Android string resource
 * document (`<resources><string name="key">text</string>...</resources>`), which becomes a key to
 * text map. Requests go through the wrapped factory.
 */
class XmlOrJsonConverterFactory(private val jsonFactory: Converter.Factory) : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        // Returning null lets Retrofit try later factories, so XML is read only for types the JSON
        // factory accepts.
        val jsonConverter = jsonFactory.responseBodyConverter(type, annotations, retrofit) ?: return null
        return Converter<ResponseBody, Any?> { body ->
            val source = body.source()
            // Buffers a byte without consuming it, so JSON still sees the whole body; an empty
            // body leaves the buffer empty and goes to JSON.
            source.request(1)
            if (source.buffer.size > 0 && source.buffer[0] == '<'.code.toByte()) {
                body.use { parseXml(it.string()) }
            } else {
                jsonConverter.convert(body)
            }
        }
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ) = jsonFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)

    private fun parseXml(text: String): Map<String, String> {
        val parser = XmlPullParserFactory.newInstance().newPullParser()
        parser.setInput(text.reader())
        val result = LinkedHashMap<String, String>()
        var name: String? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                // Only a string tag with a name opens a key; any other start tag clears it. For
                // example, x<b>y</b>z inside a string stores just "x", and an empty string element
                // adds no entry.
                XmlPullParser.START_TAG -> name = if (parser.name == "string") parser.getAttributeValue(null, "name") else null
                XmlPullParser.TEXT -> name?.let { result[it] = parser.text }
                XmlPullParser.END_TAG -> name = null
            }
        }
        return result
    }
}
