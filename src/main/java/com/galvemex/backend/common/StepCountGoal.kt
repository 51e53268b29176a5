/*
 * Holds a goal for a time frame; its value and creation date may be null.
 */
package com.galvemex.backend.common

data class StepCountGoal(
    val createdOn: String?,
    val timeFrame: TimeFrame,
    val value: Int?
)
