/*
 * Reads an XML string with a single XmlPull parser and pulls out either the attributes of every
 * element with a given name or the text of the first such element. The parser is built once, at
 * construction, and only moves forward, so both methods share one cursor. After getValueOfTag
 * finds a match, a later call on the same instance starts just past that element, and after
 * getAttributesOfTag reaches the end, later calls find nothing. Both methods run on the injected
 * dispatcher and turn XmlPullParserException into a failed Result.
 */
package com.galvemex.mobilecore.device.infodb

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.io.ByteArrayInputStream
import java.nio.charset.Charset
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParser.END_DOCUMENT
import org.xmlpull.v1.XmlPullParser.START_TAG
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory

public class InfoAccessXmlParser @AssistedInject constructor(
    @Assisted("xml") private val xml: String,
    @Assisted("charset") private val charset: Charset,
    @Named("DefaultDispatcher") private val dispatcher: CoroutineDispatcher,
) {
    /**
     * The input is the string encoded with the given charset, and the same charset name is passed
     * to the parser so it decodes the bytes the same way.
     */
    private val parser: XmlPullParser = XmlPullParserFactory.newInstance().newPullParser().apply {
        setInput(ByteArrayInputStream(xml.toByteArray(charset)), charset.name())
    }

    public suspend fun getAttributesOfTag(tag: String): Result<List<Map<String, String>>> = withContext(dispatcher) {
        try {
            val tags = mutableListOf<Map<String, String>>()
            // Calling next before checking skips START_DOCUMENT. The scan then reaches every
            // element, nested ones included.
            while (parser.next() != END_DOCUMENT) {
                if (parser.eventType == START_TAG && parser.name == tag) {
                    tags.add(parser.getAttributes())
                }
            }
            Result.success(tags.toList())
        } catch (e: XmlPullParserException) {
            Result.failure(e)
        }
    }

    public suspend fun getValueOfTag(tag: String): Result<String?> = withContext(dispatcher) {
        try {
            while (parser.next() != END_DOCUMENT) {
                if (parser.eventType == START_TAG && parser.name == tag) {
                    // nextText reads the element's text and moves to its end tag. It throws
                    // XmlPullParserException if the element has child elements.
                    val xmlEntry = parser.nextText()
                    return@withContext Result.success(xmlEntry)
                }
            }
            Result.success(null)
        } catch (e: XmlPullParserException) {
            Result.failure(e)
        }
    }

    private fun XmlPullParser.getAttributes(): Map<String, String> = buildMap {
        // A repeated attribute name keeps only its last value.
        for (i in 0 until attributeCount) {
            put(getAttributeName(i), getAttributeValue(i))
        }
    }
}
