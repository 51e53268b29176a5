package com.galvemex.firmwareupdate

/**
 * Read access to the product info database, handed in by the caller of
 * FirmwareUpdateComponent.configure.
 */
interface InfoAccess {
    /** Returns the info item (an XML string) stored for the product under [itemKey]. */
    fun getInfoItem(productKey: String, productVersion: String, baseProductVersion: String, itemKey: String): String

    /** Returns every product version listed for [productKey]. */
    fun getProductVersions(productKey: String): List<String>
}
