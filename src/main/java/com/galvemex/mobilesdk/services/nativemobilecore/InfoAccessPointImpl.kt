package com.galvemex.mobilesdk.services.nativemobilecore

import com.galvemex.mobilecore.device.infodb.InfoAccessPoint
import com.galvemex.mobilecore.device.infodb.InfoAccessProduct
import com.galvemex.mobilesdk.requiredinterface.internal.InfoRepositoryForwardCompatibilityDecorator

/**
 * Serves the native MobileCore's info item requests from the info repository. An item missing for
 * the product's version is looked up for the base product's version. A null item or a thrown
 * error becomes a failure.
 */
internal class InfoAccessPointImpl(
    private val infoRepository: InfoRepositoryForwardCompatibilityDecorator
) : InfoAccessPoint {
    override fun getInfoItemString(product: InfoAccessProduct, baseProduct: InfoAccessProduct, itemKey: String): Result<String> =
        runCatching {
            infoRepository.getInfoItem(product.key, product.version.orEmpty(), itemKey, baseProduct.version)
                ?: throw NoSuchElementException("No info item $itemKey for ${product.key}")
        }

    override fun getProductVersions(productKey: String): Result<List<String>> =
        runCatching { infoRepository.getProductVersions(productKey) }
}
