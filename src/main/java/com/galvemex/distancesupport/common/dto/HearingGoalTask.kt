/*
 * Holds one goal task as Gson reads it from PascalCase JSON keys, along with its nested questions;
 * being Serializable, the whole task and its Question list can be Java-serialized.
 */
package com.galvemex.distancesupport.common.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

/**
 * Gson sets these properties by reflection rather than through this constructor, so Kotlin's null
 * checks do not run on them; statusUpdatedAt, typed Any, receives whatever JSON shape arrives.
 */
data class HearingGoalTask (
    @SerializedName("ExplorationPeriodId") val explorationPeriodId: String,
    @SerializedName("GoalTag") val goalTag: String,
    @SerializedName("GoalText") val goalText: String,
    @SerializedName("Id") val id: String,
    @SerializedName("ImageUrl") val imageUrl: String,
    @SerializedName("Questions") val questions: List<Question>,
    @SerializedName("RelationshipId") val relationshipId: String,
    @SerializedName("Status") val status: Int,
    @SerializedName("StatusUpdatedAt") val statusUpdatedAt: Any,
    @SerializedName("Tag") val tag: String,
    @SerializedName("TaskText") val taskText: String,
    @SerializedName("HcpFirstName") val hcpFirstName: String,
    @SerializedName("HcpLastName") val hcpLastName : String,
    @SerializedName("CreatedAt") val createdAt : Date
): Serializable {


}
