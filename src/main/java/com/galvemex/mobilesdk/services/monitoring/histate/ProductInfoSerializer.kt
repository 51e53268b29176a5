/*
 * Provides ProductInfo's serializer by delegating every KSerializer member to a WrapperSerializer.
 */
package com.galvemex.mobilesdk.services.monitoring.histate

import kotlinx.serialization.KSerializer
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.ProductInfo as LdsProductInfo

/**
 * This passes the library serializer, the wrapping constructor, the unwrapping accessor and this
 * type's name.
 */
public class ProductInfoSerializer : KSerializer<ProductInfo> by WrapperSerializer(
    LdsProductInfo.serializer(),
    ::ProductInfo,
    { it.productInfo },
    "com.galvemex.mobilesdk.services.monitoring.histate.ProductInfo"
)
