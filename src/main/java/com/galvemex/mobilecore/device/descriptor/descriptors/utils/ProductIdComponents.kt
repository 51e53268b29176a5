/*
 * Pairs a parsed product type with its product version as one value.
 */
package com.galvemex.mobilecore.device.descriptor.descriptors.utils

data class ProductIdComponents(
    val productType: ProductType,
    val productVersion: ProductVersion
)
