/*
 * Reads an XML string once, start to end, and collects the attribute map of every element with a
 * given tag name. The pull parser is created and fed in the constructor, so an instance can be
 * read through only once, and a second call has nothing left to read.
 */
package com.galvemex.mobilesdk.services.common.internal.compmonitoring

import java.io.ByteArrayInputStream
import java.nio.charset.Charset

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory

/**
 * The string is encoded with the given charset and the parser is told the same charset, so both
 * sides agree on the bytes. An unknown charset name makes construction throw.
 */
internal class InfoAccessXmlParser(xml: String, charset: String = Charsets.UTF_8.name()) {
    private val parser =
        XmlPullParserFactory.newInstance().newPullParser().also { parser ->
            val binary = xml.toByteArray(Charset.forName(charset))
            parser.setInput(ByteArrayInputStream(binary), charset)
        }

    /**
     * Loops on nextTag until the parser throws, then checks the parser's position. At END_DOCUMENT
     * the collected maps are returned as a success; anywhere else the exception becomes a failure.
     * nextTag also throws on non-whitespace text, so an element with text content ends as a
     * failure. With no matching tags, the result is a success with an empty list.
     */
    fun getAttributesOfTags(tag: String): Result<List<Map<String, String?>>> {
        val result: MutableList<Map<String, String?>> = mutableListOf()

        try {
            while (true) {
                parser.nextTag()

                // Only start tags count, so a self-closing <item a="1"/> adds one map, not two.
                if (parser.eventType == XmlPullParser.START_TAG && parser.name == tag) {
                    result.add(parser.getAttributes())
                }
            }
        } catch (e: XmlPullParserException) {
            // Verify XML parse end by checking for EOF document
            return if (parser.eventType == XmlPullParser.END_DOCUMENT) {
                Result.success(result)
            } else {
                Result.failure(e)
            }
        }
    }

    /**
     * Reads attributes by index at the current start tag. If an attribute name repeats, the later
     * value overwrites the earlier one in the map.
     */
    private fun XmlPullParser.getAttributes(): Map<String, String?> {
        val attribs = mutableMapOf<String, String?>()
        repeat(this@getAttributes.attributeCount) { i ->
            attribs[this@getAttributes.getAttributeName(i)] = this@getAttributes.getAttributeValue(i)
        }
        return attribs
    }
}
