/*
 * Fetches a product's compatibility definition from the info repository and parses it. The lookup
 * is keyed by the product's hardware type and firmware version. The returned item goes to the XML
 * parser, and any failure is logged and then rethrown.
 */
package com.galvemex.mobilesdk.common.internal.infodata

import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.requiredinterface.internal.InfoRepositoryForwardCompatibilityDecorator
import com.galvemex.mobilesdk.services.common.ProductId
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException

internal class InfoDataProviderImpl(
    private val infoRepository: InfoRepositoryForwardCompatibilityDecorator,
    private val infoDataXmlParser: InfoDataXmlParser = InfoDataXmlParser
) : InfoDataProvider {

    @Throws(IOException::class, XmlPullParserException::class)
    override fun getCompatibilityDefinition(
        productId: ProductId,
        baseProductVersion: String?
    ): CompatibilityDefinition {
        try {
            // Both the repository lookup and the parsing run inside the try, so errors from either
            // reach the catch below.
            return infoDataXmlParser.extractCompatibilityDefinition(
                infoRepository.getInfoItem(
                    productKey = "InfoType=HiProductMobile | HiType=${productId.hardwareType}",
                    productVersion = productId.firmwareVersion.toString(),
                    itemKey = "InfoType=CompatibilityDefinitionMobile",
                    baseProductVersion = baseProductVersion
                )
            )
        } catch (e: Throwable) {
            PrivacyLoggerImpl.error(
                TAG,
                Public("infoRepository.getInfoItem error: ${e.message}")
            )
            // Rethrowing leaves the caller's view of the error unchanged, and the log entry only
            // records its message.
            throw e
        }
    }
}
