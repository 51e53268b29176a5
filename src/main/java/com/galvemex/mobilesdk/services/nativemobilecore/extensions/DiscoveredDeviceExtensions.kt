/*
 * Builds the SDK's ContextInfo from a discovered device's descriptor and derives an id from it. A
 * device without a descriptor yields null for both.
 */
@file:JvmName("DiscoveredDeviceExtensionsKt")

package com.galvemex.mobilesdk.services.nativemobilecore.extensions

import com.galvemex.mobilecore.discovery.DiscoveredDevice
import com.galvemex.mobilesdk.services.common.ProductId
import com.galvemex.mobilesdk.services.common.internal.ContextInfo
import java.util.UUID
import com.galvemex.mobilesdk.services.common.Distributor as SdkDistributor

/**
 * Distributor is the only field with an explicit fallback, UNKNOWN when absent. Serial number and
 * product id are turned into strings, and hearing system and fitting type each combine two
 * descriptor fields.
 */
internal fun DiscoveredDevice.toContextInfo(): ContextInfo? {
    return this.deviceDescriptor?.let {
        ContextInfo(
            serialNumber = it.serialNumber.toString(),
            binauralGroupId = it.binauralGroupId?.value,
            side = it.fittingSide.toSdkSide(),
            hearingSystemType = it.hearingSystemType.toSdkHearingSystemType(it.binauralGroupId),
            fittingType = it.fittingType.toSdkFittingType(it.locked),
            productId = ProductId(it.productId.toString()),
            distributor = it.distributor?.toSdkDistributor() ?: SdkDistributor.UNKNOWN,
            privateLabel = it.privateLabel.toSdkPrivateLabel(),
        )
    }
}

/**
 * Recomputed on every read, building a new ContextInfo each time.
 */
internal val DiscoveredDevice.deviceContextId: UUID?
    get() = this.toContextInfo()?.sha1
