package com.galvemex.mobilesdk.requiredinterface

/**
 * Support information about products: items by product key, version and item key.
 */
interface InfoRepository {
    fun getInfoItem(productKey: String, productVersion: String, itemKey: String): String?

    fun getProductVersions(productKey: String): ArrayList<String>
}
