package com.galvemex.remotecontrol.interfacemodel.requiredinterfaces

/**
 * Looks up an item of the product info database; null when the product has no such item.
 */
fun interface InfoDbAccess {
    fun getInfoItem(productKey: String, productVersion: String, itemType: String, baseProductVersion: String?, itemKey: String): String?
}
