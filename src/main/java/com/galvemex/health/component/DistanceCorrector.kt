package com.galvemex.health.component

import com.galvemex.health.data.DataCoordinator
import com.galvemex.health.model.log.Distance
import com.galvemex.health.model.log.StepCount
import com.galvemex.health.utils.DistanceCorrectionUtils
import com.galvemex.health.utils.DistanceCorrectionUtils.distanceCalcCoefficient
import com.galvemex.health.utils.DistanceCorrectionUtils.distanceCalcHeightCm
import kotlin.math.roundToInt

/**
 * Works out the walked distance from the steps for products whose own walking distance is off:
 * a step is the user's height times a coefficient for the gender.
 */
internal class DistanceCorrector(private val dataCoordinator: DataCoordinator) {

    fun needsCorrection(productKey: String): Boolean = productKey in DistanceCorrectionUtils.devicesToCorrectDistance

    /** Keeps the run distance; the walked distance becomes the walking steps times the stride. */
    fun correct(stepCount: StepCount, distance: Distance): Distance {
        val profile = dataCoordinator.getCurrentHealthProfile()?.profile
        val strideMeters = profile.distanceCalcHeightCm * profile.distanceCalcCoefficient / DistanceCorrectionUtils.DISTANCE_CALC_DIVISOR
        val walkingSteps = stepCount.lowActivity + stepCount.mediumActivity
        return distance.copy(walkingDistance = (walkingSteps * strideMeters).roundToInt())
    }
}
