package com.galvemex.logandevicesupport.requiredInterface

/**
 * Access to the product information database, handed in by the app.
 */
interface InfoAccessPoint {
    /**
     * Returns the item [itemKey] of the product [productKey] in [productVersion].
     */
    fun getInfoItemString(
        productKey: String,
        productVersion: String,
        itemKey: String,
        baseProductVersion: String?
    ): StringResultOrError

    /**
     * Returns all versions known for the product [productKey].
     */
    fun getProductVersions(productKey: String): ArrayList<String>
}
