package app.ixsaria.domain.models.health.logs

import app.ixsaria.domain.models.StepGoal

/**
 * Container for goal history records of a specific goal type
 *
 * A StepGoalHistoryRecords object contains a list of step goal records
 *
 * @property records List<StepGoal> - List of step goal records
 * @property continuationToken String? - If present, indicates that there is more data ready to be retrieved
 * @see StepGoal - The step goal value
 * @constructor Create a StepGoalHistoryRecords object
 */
data class StepGoalHistoryRecords(
    override val records: List<StepGoal>,
    override val continuationToken: String?,
) : HealthGoalHistoryRecords<StepGoal>
