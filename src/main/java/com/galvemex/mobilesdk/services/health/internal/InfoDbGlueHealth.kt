/*
 * Adapts the info repository to the health component's HealthInfoAccess by forwarding each request
 * unchanged; nothing is caught here, so anything the repository throws reaches the health
 * component.
 */
package com.galvemex.mobilesdk.services.health.internal

import com.galvemex.health.features.HealthInfoAccess
import com.galvemex.mobilesdk.requiredinterface.internal.InfoRepositoryForwardCompatibilityDecorator

/**
 * Serves the health component's info item requests from the info repository.
 */
internal class InfoDbGlueHealth(
    private val infoRepository: InfoRepositoryForwardCompatibilityDecorator
) : HealthInfoAccess {
    override fun getProductVersions(productXPath: String): List<String> =
        infoRepository.getProductVersions(productXPath)

    /**
     * The repository takes the item path third and the base product version last, so the arguments
     * are reordered here; a null base version is passed on as null.
     */
    override fun getInfoItemXml(
        productXPath: String,
        productVersion: String,
        baseProductVersion: String?,
        itemXPath: String,
    ): String? = infoRepository.getInfoItem(productXPath, productVersion, itemXPath, baseProductVersion)
}
