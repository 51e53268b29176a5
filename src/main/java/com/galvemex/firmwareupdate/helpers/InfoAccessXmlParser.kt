package com.galvemex.firmwareupdate.helpers

import java.io.StringReader
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

/** Reads the XML info items of the info database. */
class InfoAccessXmlParser {

    /** Returns the attributes of every [tag] element in [xml], in document order. */
    fun getAttributesOfTag(xml: String, tag: String): List<Map<String, String>> {
        val parser = XmlPullParserFactory.newInstance().newPullParser()
        parser.setInput(StringReader(xml))
        val tags = mutableListOf<Map<String, String>>()
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType == XmlPullParser.START_TAG && parser.name == tag) {
                tags += (0 until parser.attributeCount).associate {
                    parser.getAttributeName(it) to parser.getAttributeValue(it)
                }
            }
        }
        return tags
    }
}
