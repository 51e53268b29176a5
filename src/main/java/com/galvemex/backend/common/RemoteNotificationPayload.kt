/*
 * Bundles a rendezvous id, device token and platform; Gson maps them to the JSON names
 * rendezvousId, token and platformType.
 */
package com.galvemex.backend.common

import com.google.gson.annotations.SerializedName

data class RemoteNotificationPayload(
    @SerializedName("rendezvousId")
    val rId: String,
    @SerializedName("token")
    val deviceToken: String,
    @SerializedName("platformType")
    val platform: Platform
)
