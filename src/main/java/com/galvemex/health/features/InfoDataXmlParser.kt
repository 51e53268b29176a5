/*
 * Collects the Name attribute of every SupportedObject element in an info XML string, in document
 * order. It does this by stepping a pull parser through each event up to the end of the document.
 */
package com.galvemex.health.features

import com.galvemex.health.logger.debugging.DebugMessage
import com.galvemex.health.logger.logV
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory
import java.io.StringReader

/**
 * Class that extract information from Info DB xml
 */
internal object InfoDataXmlParser {

    private const val SUPPORTED_OBJECT_TAG_NAME = "SupportedObject"
    private const val SUPPORTED_OBJECT_ATTRIBUTE_NAME_KEY = "Name"

    /**
     * Extract the names of the supported objects from the Info DB xml.
     * @return list of supported object names
     */
    fun extractHiSupportedObjectsList(xml: String): List<String> {
        logV("InfoDataXmlParser", DebugMessage.publicMessage("extractHiSupportedObjectsList:"))
        val hiSupportedObjects = mutableListOf<String>()

        val factory: XmlPullParserFactory = XmlPullParserFactory.newInstance()
        // With namespaces on, parser.name is the local name, so a prefixed SupportedObject tag
        // still matches.
        factory.isNamespaceAware = true
        val parser: XmlPullParser = factory.newPullParser()

        val xmlInput = StringReader(xml)
        parser.setInput(xmlInput)

        // Matches by tag name at any depth and keeps duplicates.
        while (parser.eventType != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType == XmlPullParser.START_TAG
                && parser.name == SUPPORTED_OBJECT_TAG_NAME
            ) {
                // A SupportedObject element without an unprefixed Name attribute makes !! throw,
                // which ends the whole parse.
                val objectId = parser.getAttributeValue(null, SUPPORTED_OBJECT_ATTRIBUTE_NAME_KEY)!!
                hiSupportedObjects.add(objectId)
                logV("InfoDataXmlParser", DebugMessage.publicMessage(objectId))
            }
            parser.next()
        }
        return hiSupportedObjects
    }
}
