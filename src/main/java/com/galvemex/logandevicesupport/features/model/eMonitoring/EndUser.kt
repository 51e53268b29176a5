/*
 * Holds the end user's timezone, serialized as "Timezone"; createDefault fills it from
 * getTimeZone().
 */
package com.galvemex.logandevicesupport.features.model.eMonitoring

import com.galvemex.logandevicesupport.utilities.getTimeZone
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EndUser(@SerialName("Timezone") val timezone: String) {
    companion object {
        fun createDefault() = EndUser(timezone = getTimeZone())
    }
}
