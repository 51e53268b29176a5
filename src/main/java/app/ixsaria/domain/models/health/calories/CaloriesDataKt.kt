/*
 * Adds calorie readings field by field and maps them to a calories fitness metric, turning EMPTY
 * into an empty metric.
 */
@file:JvmName("CaloriesDataKt")

package app.ixsaria.domain.models.health.calories

import app.ixsaria.domain.models.health.FitnessMetric
import app.ixsaria.domain.models.health.FitnessMetricCategory

operator fun CaloriesData.plus(other: CaloriesData) =
    if (this == CaloriesData.EMPTY && other == CaloriesData.EMPTY) {
        CaloriesData.EMPTY
    } else {
        CaloriesData(
            activeKcal + other.activeKcal,
            passiveKcal + other.passiveKcal
        )
    }

fun CaloriesData.toFitnessMetric(): FitnessMetric =
    if (this == CaloriesData.EMPTY) {
        FitnessMetric.Empty(FitnessMetricCategory.CALORIES)
    } else {
        FitnessMetric.Common(FitnessMetricCategory.CALORIES, activeKcal, passiveKcal, null)
    }
