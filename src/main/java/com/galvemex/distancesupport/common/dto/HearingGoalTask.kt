package com.galvemex.distancesupport.common.dto

import java.io.Serializable
import java.util.Date

/**
 * Java serialization needs every field value to be serializable: Question, Rating and Date are,
 * but StatusUpdatedAt only if its runtime value is.
 */
data class HearingGoalTask (
    val ExplorationPeriodId: String,
    val GoalTag: String,
    val GoalText: String,
    val Id: String,
    val ImageUrl: String,
    val Questions: List<Question>,
    val RelationshipId: String,
    val Status: Int,
    val StatusUpdatedAt: Any,
    val Tag: String,
    val TaskText: String,
    val HcpFirstName: String,
    val HcpLastName : String,
    val CreatedAt : Date
): Serializable {


}
