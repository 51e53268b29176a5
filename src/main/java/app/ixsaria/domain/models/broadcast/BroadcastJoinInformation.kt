/*
 * Pairs a BroadcastInfo with a HiActionResponse result; both fields are required.
 */
package app.ixsaria.domain.models.broadcast

import app.ixsaria.domain.models.HiActionResponse

data class BroadcastJoinInformation(
    val broadcastInfo: BroadcastInfo,
    val result: HiActionResponse
)
