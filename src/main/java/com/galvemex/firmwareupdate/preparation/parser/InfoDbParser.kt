/*
 * Builds the product and item keys from a device's descriptor, fetches the XML of one info item
 * through InfoAccess and hands it, with the shared XML parser, to the caller's Converter, which
 * decides the result type.
 */
package com.galvemex.firmwareupdate.preparation.parser

import com.galvemex.firmwareupdate.InfoAccess
import com.galvemex.firmwareupdate.firmwaredevice.Descriptor
import com.galvemex.firmwareupdate.firmwaredevice.deviceType
import com.galvemex.firmwareupdate.firmwaredevice.version
import com.galvemex.firmwareupdate.helpers.InfoAccessXmlParser
import com.galvemex.firmwareupdate.helpers.ProductIdParser

/**
 * Reads one info item of a device's product from the info database and converts it. Any failure
 * is returned in the Result.
 */
class InfoDbParser(
    private val infoAccess: InfoAccess,
    private val xmlParser: InfoAccessXmlParser,
) {
    /**
     * value is the name written after InfoType= in the item key.
     */
    enum class InfoType(val value: String) {
        HI_SUPPORTED_OBJECTS_MOBILE("HiSupportedObjectsMobile"),
        FILE_SYSTEM_INFO_MOBILE("FileSystemInfoMobile"),
    }

    fun interface Converter<T> {
        fun convert(xml: String, xmlParser: InfoAccessXmlParser): T
    }

    fun <T> parse(descriptor: Descriptor, infoType: InfoType, converter: Converter<T>): Result<T> = runCatching {
        val version = requireNotNull(descriptor.version) { "No version in product id ${descriptor.productId}" }
        // Without a base product id, or with one ProductIdParser rejects, the base version is the
        // device's own version; e.g. a base of "RX;" has an empty version, so both versions are
        // the same.
        val baseVersion = descriptor.baseProductId?.let(ProductIdParser::parseProductId)?.version ?: version
        val xml = infoAccess.getInfoItem(
            productKey = "InfoType=HiProductMobile | HiType=${descriptor.deviceType}",
            productVersion = version,
            baseProductVersion = baseVersion,
            itemKey = "InfoType=${infoType.value}",
        )
        converter.convert(xml, xmlParser)
    }
}
