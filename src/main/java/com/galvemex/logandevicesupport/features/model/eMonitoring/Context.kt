/*
 * Serializable pair of an EndUser and a list of Hi entries, stored under the keys "EndUser" and
 * "HI".
 */
package com.galvemex.logandevicesupport.features.model.eMonitoring

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Context(
    @SerialName("EndUser")
    val endUser: EndUser,
    @SerialName("HI")
    val hi: List<Hi>
) {

    companion object {
        /**
         * Combines the default EndUser with an empty Hi list.
         */
        fun createDefault(): Context = Context(
            endUser = EndUser.createDefault(),
            hi = emptyList()
        )
    }
}
