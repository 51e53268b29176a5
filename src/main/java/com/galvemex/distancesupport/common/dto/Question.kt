/*
 * Describes one question of a goal task, with both enum fields decoded from numeric codes and each
 * Rating carrying its own isSelected flag.
 */
package com.galvemex.distancesupport.common.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Question (
    @SerializedName("FeedbackType") val feedbackType: FeedbackKind,
    @SerializedName("Id") val id: String,
    @SerializedName("Order") val order: Int,
    @SerializedName("QuestionType") val questionType: QuestionKind,
    @SerializedName("Ratings") val ratings: List<Rating>,
    @SerializedName("Tag") val tag: String,
    @SerializedName("Text") val text: String
): Serializable {

}
