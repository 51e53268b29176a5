/*
 * Pairs an environment category with a sound category in one serializable value.
 */
package com.galvemex.logandevicesupport.services.model.hiUsageService

import kotlinx.serialization.Serializable

@Serializable
public data class HiUsage(val environmentCategory: EnvironmentCategory, val soundCategory: SoundCategory) {
    /**
     * Replaces the generated string form; the label reads HIUsage, with no spaces after commas.
     */
    override fun toString(): String =
        "HIUsage{environmentCategory=" + environmentCategory + ",soundCategory=" + soundCategory + "}"
}
