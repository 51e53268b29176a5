/*
 * Corrects distance values against step counts through a DistanceCorrector, for both stored
 * interval logs and live readings. It also supplies the coefficient and height used in distance
 * calculation, with defaults for missing profile data. For interval logs, each distance item is
 * matched to a step-count item by index and context. For live values, the step counts and
 * distances are packed into StepCount and Distance, and only the walking distance is replaced with
 * the result.
 */
package com.galvemex.health.utils

import com.galvemex.communicationtypes.generated.LiveWalkingDistance
import com.galvemex.health.component.DistanceCorrector
import com.galvemex.health.device.model.LiveValuesResult
import com.galvemex.health.model.log.Distance
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.IntervalLogs
import com.galvemex.health.model.log.StepCount
import com.galvemex.health.model.log.findByContextIndexedOrNull
import com.galvemex.health.profile.Gender
import com.galvemex.health.profile.HealthProfile

internal object DistanceCorrectionUtils {

    val devicesToCorrectDistance = listOf(
        "067-1466",
        "067-1467",
        "067-1507",
        "067-1506",
        "067-1505",
        "067-1504",
        "067-1503",
        "067-1502",
        "067-1501",
        "067-1500",
        "067-1511",
        "067-1510",
        "067-1509",
        "067-1508",
        "067-1462",
        "067-1463",
        "067-1470",
        "067-1471"
    )

    const val DEFAULT_HEIGHT_CM = 169.0
    const val MALE_COEFFICIENT = 0.415
    const val FEMALE_COEFFICIENT = 0.413
    const val DEFAULT_COEFFICIENT = 0.414

    const val DISTANCE_CALC_DIVISOR = 100

    /**
     * A null profile or a null gender falls back to DEFAULT_COEFFICIENT, which is 0.414.
     */
    val HealthProfile?.distanceCalcCoefficient: Double
        get() = this?.gender?.distanceCalcCoefficient ?: DEFAULT_COEFFICIENT

    /**
     * A null profile or a null height falls back to 169.0 cm.
     */
    val HealthProfile?.distanceCalcHeightCm: Double
        get() = this?.height ?: DEFAULT_HEIGHT_CM

    /**
     * The when is exhaustive, so adding a Gender value won't compile until a coefficient is chosen
     * for it.
     */
    val Gender.distanceCalcCoefficient: Double
        get() = when (this) {
            Gender.UNDEFINED -> DEFAULT_COEFFICIENT
            Gender.MALE -> MALE_COEFFICIENT
            Gender.FEMALE -> FEMALE_COEFFICIENT
        }

    fun IntervalLogs.correctDistanceLogs(distanceCorrector: DistanceCorrector): IntervalLogs {
        val distance = this.distance
        val stepCount = this.stepCount
        // If either log is missing or empty, the receiver is returned unchanged.
        return if (distance != null && distance.items.isNotEmpty() &&
            stepCount != null && stepCount.items.isNotEmpty()
        ) {
            // The result keeps the size and order of the distance items, and an item with no
            // matching step entry stays as it was.
            val correctedItems = distance.items.mapIndexed { index, distanceLogItem ->
                stepCount.items.findByContextIndexedOrNull(index, distanceLogItem.context)?.let {
                    distanceLogItem.copy(value = distanceCorrector.correct(it.value, distanceLogItem.value))
                } ?: distanceLogItem
            }
            // Only the distance log is replaced, and every other log in the copy is kept.
            this.copy(distance = HealthLog(correctedItems))
        } else this
    }

    fun LiveValuesResult.correctDistanceLogs(distanceCorrector: DistanceCorrector): LiveValuesResult {
        val walkingDistanceToCorrect = this.samWalkingDistance
        val stepCount = this.samStepCount
        return if (walkingDistanceToCorrect != null && stepCount != null) {
            val correctedDifference =
                distanceCorrector.correct(
                    StepCount(
                        stepCount.lowActivity.toInt(),
                        stepCount.mediumActivity.toInt(),
                        stepCount.highActivity.toInt(),
                    ), Distance(
                        walkingDistanceToCorrect.distance.toInt(),
                        this.samRunningDistance?.distance?.toInt() ?: 0
                    )
                )
            // The running part of the corrected result is discarded, and samRunningDistance keeps
            // its original value.
            this.copy(samWalkingDistance = LiveWalkingDistance(correctedDifference.walkingDistance.toLong()))
        } else this
    }
}
