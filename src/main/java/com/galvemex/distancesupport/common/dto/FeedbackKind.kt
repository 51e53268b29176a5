/*
 * Gson maps serialized values "0", "1" and "2" onto these three feedback kinds.
 */
package com.galvemex.distancesupport.common.dto

import com.google.gson.annotations.SerializedName

enum class FeedbackKind {
    @SerializedName("0")
    SINGLE_CHOICE,
    @SerializedName("1")
    MULTIPLE_CHOICE,
    @SerializedName("2")
    FREE_TEXT
}
