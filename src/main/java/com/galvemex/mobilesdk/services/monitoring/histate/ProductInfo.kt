/*
 * Wraps the library product info for the SDK, exposing its hiType and whether it is rechargeable.
 */
package com.galvemex.mobilesdk.services.monitoring.histate

import kotlinx.serialization.Serializable
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.ProductInfo as LdsProductInfo

/**
 * Product Information.
 */
@Serializable(with = ProductInfoSerializer::class)
public data class ProductInfo internal constructor(
    internal val productInfo: LdsProductInfo
) {

    /**
     * Both public fields are copied once, when the object is constructed.
     */
    public val hiType: String = productInfo.hiType

    /**
     * Equality is decided by the wrapped object, not by these fields.
     */
    public val isRechargeable: Boolean = productInfo.isRechargeable
}
