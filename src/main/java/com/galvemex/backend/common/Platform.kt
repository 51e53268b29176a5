/*
 * Platform values; Gson serializes fcm as FcmV1 and the others capitalized.
 */
package com.galvemex.backend.common

import com.google.gson.annotations.SerializedName

enum class Platform {
    @SerializedName("Apple")
    apple,
    @SerializedName("Baidu")
    baidu,
    @SerializedName("FcmV1")
    fcm,
}
