/*
 * One rating choice under a Question, with a neutral, positive or negative type and a selection
 * flag, serializable with its parent task.
 */
package com.galvemex.distancesupport.common.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Rating (
    @SerializedName("Id") val id: String,
    @SerializedName("Tag") val tag: String,
    @SerializedName("Text") val text: String,
    @SerializedName("Type") val type: RatingKind,
    @SerializedName("IsSelected") val isSelected: Boolean
): Serializable {
}
