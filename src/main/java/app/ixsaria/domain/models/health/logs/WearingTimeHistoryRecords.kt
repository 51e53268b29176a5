package app.ixsaria.domain.models.health.logs

import app.ixsaria.domain.models.wearingtime.WearingTimeGoal

/**
 * Container for goal history records of a specific goal type
 *
 * A WearingTimeHistoryRecords object contains a list of wearing time goal records
 *
 * @property records List<WearingTimeGoal> - List of wearing time goal records
 * @property continuationToken String? - If present, indicates that there is more data ready to be retrieved
 * @see WearingTimeGoal - The wearing time goal value
 * @constructor Create a WearingTimeHistoryRecords object
 */
data class WearingTimeHistoryRecords(
    override val records: List<WearingTimeGoal>,
    override val continuationToken: String?,
) : HealthGoalHistoryRecords<WearingTimeGoal>
