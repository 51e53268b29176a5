package com.galvemex.mobilecore.device.infodb

/**
 * The info database of hearing devices, handed in by the app: it answers an item for a product,
 * falling back to the base product, and lists the versions known of a product.
 */
interface InfoAccessPoint {
    /**
     * The text stored under [itemKey] for [product], or for [baseProduct] when [product] has none.
     */
    fun getInfoItemString(product: InfoAccessProduct, baseProduct: InfoAccessProduct, itemKey: String): Result<String>

    fun getProductVersions(productKey: String): Result<List<String>>
}
