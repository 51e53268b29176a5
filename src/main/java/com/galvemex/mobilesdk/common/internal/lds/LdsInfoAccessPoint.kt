/*
 * Adapts the info repository wrapper to the InfoAccessPoint interface and turns every thrown error
 * into a returned value instead of an exception.
 */
package com.galvemex.mobilesdk.common.internal.lds

import com.galvemex.logandevicesupport.requiredInterface.InfoAccessPoint
import com.galvemex.logandevicesupport.requiredInterface.StringResultOrError
import com.galvemex.mobilesdk.services.common.internal.InfoRepositoryWrapper

internal class LdsInfoAccessPoint(val infoRepository: InfoRepositoryWrapper) : InfoAccessPoint {

    override fun getInfoItemString(
        productKey: String,
        productVersion: String,
        itemKey: String,
        baseProductVersion: String?
    ): StringResultOrError {
        return try {
            val infoItemString = infoRepository.getInfoItemString(
                productKey = productKey,
                productVersion = productVersion,
                instanceKey = productKey, // productKey doubles as instanceKey
                baseProductVersion = baseProductVersion,
                requestedItemKey = itemKey
            )
            StringResultOrError(infoItemString.result, infoItemString.error)
        } catch (e: Throwable) {
            // A throw becomes a null result that carries the exception message as its error text.
            StringResultOrError(null, e.message)
        }
    }

    override fun getProductVersions(productKey: String): ArrayList<String> {
        return try {
            infoRepository.getProductVersions(productKey)
        } catch (e: Throwable) {
            // Any failure gives an empty list, so callers cannot tell an error apart from a
            // product that has no versions.
            arrayListOf()
        }
    }
}
