@file:JvmName("DeviceKt")

package com.galvemex.mobilesdk.services.common

import com.galvemex.mobilesdk.services.common.internal.ContextInfo
import java.util.UUID

/**
 * Context ID to be used to uniquely identify certain context of a hearing instrument device.
 */
val Device.deviceContextId: UUID
    get() = this.toContextInfo().sha1

/**
 * Arguments are positional, so their order must match ContextInfo's constructor parameters.
 * deviceContextId reads sha1 from this value.
 */
internal fun Device.toContextInfo() =
    ContextInfo(
        serialNumber,
        binauralGroupId,
        side,
        hearingSystemType,
        fittingType,
        productId,
        distributor,
        privateLabel
    )
