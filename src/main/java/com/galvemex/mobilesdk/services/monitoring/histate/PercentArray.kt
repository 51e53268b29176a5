/*
 * Wraps the library PercentArray and exposes its short values to SDK callers.
 */
package com.galvemex.mobilesdk.services.monitoring.histate

import kotlinx.serialization.Serializable
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.PercentArray as LdsPercentArray

@Serializable(with = PercentArraySerializer::class)
public data class PercentArray internal constructor(
    internal val percentArray: LdsPercentArray
) {
    /**
     * This is the wrapped object's list itself. Equality of this data class compares only the
     * wrapped object.
     */
    public val values: List<Short> = percentArray.values
}
