package com.galvemex.distancesupport.common.dto

import java.io.Serializable

/**
 * Must stay Serializable so that HearingGoalTask's Questions list can be serialized along with it.
 */
data class Question (
    val FeedbackType: FeedbackKind,
    val Id: String,
    val Order: Int,
    val QuestionType: QuestionKind,
    val Ratings: List<Rating>,
    val Tag: String,
    val Text: String
): Serializable {

}
