/*
 * Holds a serializable pair of a Long time and a Short counter; createDefault sets both to zero,
 * so its time differs from invalidTime.
 */
package com.galvemex.logandevicesupport.features.model.eMonitoring

import kotlinx.serialization.Serializable

@Serializable
internal data class LdsTimeStampGuid(
    val time: Long,
    val counter: Short,
) {
    internal companion object {
        // Unix time of 2000-01-01T00:00:00Z
        internal const val invalidTime = 946_684_800L
        internal fun createDefault(): LdsTimeStampGuid = LdsTimeStampGuid(0L, 0)
    }
}
