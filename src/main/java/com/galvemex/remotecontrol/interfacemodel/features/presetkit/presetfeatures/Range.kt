/*
 * Holds an interval split into equal steps, for example 0 to 10 over 5 steps gives stepSize 2.0.
 */
package com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures

data class Range(
    var minValue: Double,
    var maxValue: Double,
    var numSteps: Int
) {
    val stepSize: Double
        get() = (maxValue - minValue) / numSteps
}
