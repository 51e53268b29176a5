package com.galvemex.mobilesdk.common.internal.infodata

import com.galvemex.mobilesdk.services.common.ProductId

/**
 * Product data read from the info repository.
 */
internal interface InfoDataProvider {
    fun getCompatibilityDefinition(productId: ProductId, baseProductVersion: String?): CompatibilityDefinition
}
