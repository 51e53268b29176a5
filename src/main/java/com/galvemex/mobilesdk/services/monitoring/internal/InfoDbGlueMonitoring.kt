package com.galvemex.mobilesdk.services.monitoring.internal

import com.galvemex.mobilesdk.requiredinterface.internal.InfoRepositoryForwardCompatibilityDecorator
import com.galvemex.monitoring.MOInfoAccessPoint
import com.galvemex.monitoring.MOStringResultOrError

/**
 * Serves monitoring's info item requests from the info repository; a failure comes back as the
 * error text of the result, never as an exception.
 */
internal class InfoDbGlueMonitoring(
    private val infoRepository: InfoRepositoryForwardCompatibilityDecorator
) : MOInfoAccessPoint() {
    override fun getInfoItemString(productKey: String, productVersion: String, itemKey: String): MOStringResultOrError =
        try {
            MOStringResultOrError(infoRepository.getInfoItem(productKey, productVersion, itemKey, null), null)
        } catch (e: Exception) {
            MOStringResultOrError(null, e.message)
        }
}
