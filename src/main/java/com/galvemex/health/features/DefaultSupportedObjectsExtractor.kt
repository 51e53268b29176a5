/*
 * Turns a product's supported-objects XML from the info repository into device object ids, either
 * for a given version or for the newest listed version. A missing XML or an empty version list
 * gives an empty list.
 */
package com.galvemex.health.features

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.health.extensions.safeCreateFrom

internal class DefaultSupportedObjectsExtractor(
    private val infoRepository: InfoRepository,
    private val infoDataXmlParser: InfoDataXmlParser = InfoDataXmlParser,
) : SupportedObjectsExtractor {
    override fun extractForProductVersion(
        productKey: String,
        productVersion: String,
        baseProductVersion: String?,
    ): List<DeviceObjectId> {
        return infoRepository.getDeviceSupportedObjectsXml(productKey, productVersion, baseProductVersion)
            ?.let { infoDataXmlParser.extractHiSupportedObjectsList(it) }
            ?.mapNotNull { DeviceObjectId.safeCreateFrom(it) }
            ?: emptyList()
    }

    override fun extractForLatestProductVersion(
        productKey: String,
        baseProductVersion: String?,
    ): List<DeviceObjectId> {
        // lastOrNull counts on the repository listing versions oldest first.
        val newestVersion = infoRepository.getDeviceProductVersions(productKey).lastOrNull()
        return newestVersion?.let { extractForProductVersion(productKey, it, baseProductVersion) }
            ?: emptyList()
    }
}
