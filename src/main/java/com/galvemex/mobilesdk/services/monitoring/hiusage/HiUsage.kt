/*
 * Wraps the internal usage model and exposes its environment and sound categories as SDK wrapper
 * objects.
 */
package com.galvemex.mobilesdk.services.monitoring.hiusage

import com.galvemex.logandevicesupport.services.model.hiUsageService.HiUsage as LdsHiUsage
import kotlinx.serialization.Serializable

@Serializable(with = HiUsageSerializer::class)
data class HiUsage internal constructor(internal val ldsHiUsage: LdsHiUsage) {
    /**
     * These are built once at construction, and data-class equality uses only ldsHiUsage.
     */
    val environmentCategory = EnvironmentCategory(ldsHiUsage.environmentCategory)
    val soundCategory = SoundCategory(ldsHiUsage.soundCategory)
}
