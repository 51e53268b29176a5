package com.galvemex.mobilesdk.services.common.internal

import com.galvemex.mobileapps.deviceabstractionhardware.StringResultOrError
import com.galvemex.mobilecore.InfoAccessPoint
import com.galvemex.mobilesdk.requiredinterface.internal.InfoRepositoryForwardCompatibilityDecorator

/**
 * Info item lookups for the components that take their result and error as one value: a missing
 * item or a thrown error comes back as the error text, never as an exception. The instance key
 * is not part of the repository's lookup.
 */
internal class InfoRepositoryWrapper(
    private val infoRepository: InfoRepositoryForwardCompatibilityDecorator
) : InfoAccessPoint {
    fun getInfoItemString(
        productKey: String,
        productVersion: String,
        instanceKey: String?,
        baseProductVersion: String?,
        requestedItemKey: String,
    ): StringResultOrError = try {
        infoRepository.getInfoItem(productKey, productVersion, requestedItemKey, baseProductVersion)
            ?.let { StringResultOrError(it, null) }
            ?: StringResultOrError(null, "No info item $requestedItemKey for $productKey")
    } catch (e: Exception) {
        StringResultOrError(null, e.message)
    }

    /**
     * The legacy MobileCore's lookup: the item for the product's version, with no base version.
     */
    override fun getInfoItemString(
        productKey: String,
        productVersion: String,
        itemKey: String,
    ): com.galvemex.mobilecore.StringResultOrError =
        getInfoItemString(productKey, productVersion, null, null, itemKey).let {
            com.galvemex.mobilecore.StringResultOrError(it.result, it.error)
        }

    fun getProductVersions(productKey: String): ArrayList<String> = infoRepository.getProductVersions(productKey)
}
