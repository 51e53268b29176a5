/*
 * Wraps HealthInfoAccess queries for one product key. It lists the product's versions in version
 * order and fetches its supported-objects XML, turning read failures into null.
 */
package com.galvemex.health.features

import com.galvemex.health.extensions.asDebugMessages
import com.galvemex.health.logger.debugging.DebugMessage
import com.galvemex.health.logger.logE
import com.galvemex.health.utils.Version

/**
 * Class responsible for comunication with HealthInfoAccess, wrapping all access
 */
internal class InfoRepositoryImpl(
    private val infoAccess: HealthInfoAccess,
) : InfoRepository {

    /**
     * Sorting goes through Version, so the order follows Version's comparison, not string order.
     * The extractor takes the last entry as the newest.
     */
    override fun getDeviceProductVersions(productKey: String): List<String> =
        infoAccess.getProductVersions("InfoType=HiProductMobile | HiType=$productKey")
            .map { Version(it) }
            .sorted()
            .map { it.number }

    override fun getDeviceSupportedObjectsXml(
        productKey: String,
        productVersion: String,
        baseProductVersion: String?
    ): String? {
        val productXPath = "InfoType=HiProductMobile | HiType=$productKey"
        val supportedObjectsXPath = "InfoType=HiSupportedObjectsMobile"
        // Any Throwable is logged and turned into null, which the extractor treats as no supported
        // objects.
        return try {
            infoAccess.getInfoItemXml(
                productXPath,
                productVersion,
                baseProductVersion,
                supportedObjectsXPath
            )
        } catch (throwable: Throwable) {
            logE(
                "InfoRepositoryImpl",
                DebugMessage.publicMessage("Info DB data read Failed. Reason: "),
                *throwable.asDebugMessages()
            )
            null
        }
    }
}
