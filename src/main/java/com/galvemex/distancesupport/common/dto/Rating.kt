package com.galvemex.distancesupport.common.dto

import java.io.Serializable

/**
 * Must stay Serializable because HearingGoalTask holds it through Question.Ratings.
 */
data class Rating (
    val Id: String,
    val Tag: String,
    val Text: String,
    val Type: RatingKind,
    val IsSelected: Boolean
): Serializable {
}
