/*
 * Reads the text of the AuthorizationLevel tag from an XML document and turns it into an
 * AuthorizationLevel.
 */
package com.galvemex.mobilecore.device.infodb.parsers

import com.galvemex.mobilecore.device.infodb.InfoAccessXmlParserFactory

public object SecurityInfoParser {

    private const val AUTHORIZATION_LEVEL_TAG = "AuthorizationLevel"

    public suspend fun parseSecurityInfo(
        securityInfoXml: String,
        infoAccessXmlParserFactory: InfoAccessXmlParserFactory
    ): Result<AuthorizationLevel> {
        val xmlParser = infoAccessXmlParserFactory.create(securityInfoXml)
        // map does not catch, so an exception from AuthorizationLevel.from escapes rather than
        // becoming a failure.
        return xmlParser.getValueOfTag(tag = AUTHORIZATION_LEVEL_TAG).map {
            AuthorizationLevel.from(it)
        }
    }
}
