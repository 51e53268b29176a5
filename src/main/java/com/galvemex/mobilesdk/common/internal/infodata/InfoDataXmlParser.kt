/*
 * Parses an XML string with a pull parser, stops at the first CompatibilityDefinition element, and
 * builds a CompatibilityDefinition from its two attributes. Every failure is thrown, not returned.
 */
package com.galvemex.mobilesdk.common.internal.infodata

import java.io.IOException
import java.io.StringReader
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory

/**
 * Reads the compatibility definition info item: the attributes BinauralHiCompatibilityVersion
 * (required) and HiConfigDowngradeCompatibilityVersion (optional) of its CompatibilityDefinition
 * element.
 */
internal object InfoDataXmlParser {
    /**
     * Element and attribute names are matched exactly and case-sensitively, with no namespace.
     */
    private const val TAG_NAME = "CompatibilityDefinition"
    private const val BINAURAL_ATTRIBUTE = "BinauralHiCompatibilityVersion"
    private const val DOWNGRADE_ATTRIBUTE = "HiConfigDowngradeCompatibilityVersion"

    @Throws(IOException::class, XmlPullParserException::class)
    fun extractCompatibilityDefinition(xml: String?): CompatibilityDefinition {
        // Null input fails as IOException rather than XmlPullParserException.
        if (xml == null) throw IOException("No compatibility definition.")
        val parser = XmlPullParserFactory.newInstance().newPullParser()
        parser.setInput(StringReader(xml))
        // next() first moves past START_DOCUMENT, and the loop ends at END_DOCUMENT.
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType == XmlPullParser.START_TAG && parser.name == TAG_NAME) {
                // A value that is present but not an integer, such as "2.1", fails the same as a
                // missing one.
                val binaural = parser.getAttributeValue(null, BINAURAL_ATTRIBUTE)?.toIntOrNull()
                    ?: throw XmlPullParserException("$BINAURAL_ATTRIBUTE missing.")
                // A missing or non-integer downgrade value becomes null and does not fail.
                return CompatibilityDefinition(
                    binauralHiCompatibilityVersion = binaural,
                    hiConfigDowngradeCompatibilityVersion = parser.getAttributeValue(null, DOWNGRADE_ATTRIBUTE)?.toIntOrNull()
                )
            }
        }
        // Reached only when the document has no CompatibilityDefinition element.
        throw XmlPullParserException("$TAG_NAME missing.")
    }
}
