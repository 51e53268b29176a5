/*
 * Copies an LDS fitting ID object into the SDK's FittingId field for field, with hashValue
 * becoming hashId.
 */
package com.galvemex.mobilesdk.common.internal.lds.extensions

import com.galvemex.logandevicesupport.features.model.FittingIdObject
import com.galvemex.mobilesdk.services.remotecontrol.FittingId

internal fun FittingIdObject.toFittingId(): FittingId {
    return FittingId(
        seconds = seconds,
        identifier = identifier,
        hashId = hashValue
    )
}
