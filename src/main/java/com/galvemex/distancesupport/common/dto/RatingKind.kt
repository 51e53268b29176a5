/*
 * Gson decodes the rating kind from the codes "0", "1" and "2".
 */
package com.galvemex.distancesupport.common.dto

import com.google.gson.annotations.SerializedName

enum class RatingKind {
    @SerializedName("0")
    NEUTRAL,
    @SerializedName("1")
    POSITIVE,
    @SerializedName("2")
    NEGATIVE

}
