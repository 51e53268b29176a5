package com.galvemex.mobilecore

/**
 * Gives MobileCore the info database items of a product.
 */
interface InfoAccessPoint {
    fun getInfoItemString(productKey: String, productVersion: String, itemKey: String): StringResultOrError
}
