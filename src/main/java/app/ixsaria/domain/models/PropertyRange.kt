package app.ixsaria.domain.models

import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.abs

/**
 * Represents a range of values for a specific property.
 *
 * @property valueFrom The starting value of the range.
 * @property valueTo The ending value of the range.
 * @property numberOfSteps The number of discrete steps within the range.
 */
data class PropertyRange(
    val valueFrom: Double,
    val valueTo: Double,
    val numberOfSteps: Int,
) {
    private val from: BigDecimal = valueFrom.toDecimal()

    /**
     * Division keeps the dividend's scale of 3 with HALF_EVEN, e.g. from 0 to 1 in 3 steps gives
     * 0.333.
     */
    private val calculatedStepSize: BigDecimal = if (numberOfSteps > 0) {
        valueTo.toDecimal().subtract(from)
            .divide(BigDecimal.valueOf(numberOfSteps.toLong()), RoundingMode.HALF_EVEN)
    } else {
        // A zero or negative step count yields a zero step size instead of a division error.
        DEFAULT_STEP_SIZE
    }

    /**
     * A reversed range (valueFrom greater than valueTo) counts as empty even with positive steps.
     */
    val isNotEmpty: Boolean
        get() = valueFrom < valueTo && numberOfSteps > 0

    val stepSize = calculatedStepSize.toFloat()

    /**
     * Steps are accumulated, so rounding error can stop short of valueTo: 0 to 1 in 3 steps gives
     * 0.000, 0.333, 0.666, 0.999.
     */
    val steps: List<BigDecimal> = if (isNotEmpty) {
        buildList {
            var current = from
            add(current)
            repeat(numberOfSteps) {
                current = current.add(calculatedStepSize)
                add(current)
            }
        }
    } else {
        emptyList()
    }

    /**
     * The step index whose offset from [valueTo] is closest to zero
     */
    val closestStepToZero = (numberOfSteps downTo 0).minByOrNull { step ->
        abs(valueTo - (step * stepSize))
    } ?: 0

    /**
     * Checks if the given [value] falls within the range.
     *
     * @param value The value to check.
     * @return `true` if the value is within the range, `false` otherwise.
     */
    fun contains(value: Double): Boolean = value >= valueFrom && value <= valueTo

    /**
     * Checks if the given [value] exactly matches one of the discrete step values in this range.
     *
     * @param value The value to check.
     * @return `true` if the value matches a step value, `false` otherwise.
     */
    fun has(value: Double): Boolean = steps.contains(value.toDecimal())

    /**
     * Only constructor values are compared, since every derived field follows from them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PropertyRange) return false
        return valueFrom == other.valueFrom && valueTo == other.valueTo && numberOfSteps == other.numberOfSteps
    }

    override fun hashCode(): Int {
        var result = valueFrom.hashCode()
        result = 31 * result + valueTo.hashCode()
        result = 31 * result + numberOfSteps
        return result
    }

    /**
     * Goes through toString and truncates toward zero at three decimals, e.g. 0.1239 becomes 0.123
     * and -0.1239 becomes -0.123.
     */
    private fun Double.toDecimal() = BigDecimal(toString()).setScale(SCALE_BIG_DECIMAL, RoundingMode.DOWN)

    private companion object {
        val DEFAULT_STEP_SIZE = BigDecimal(0.0)
        const val DEFAULT_ZERO_SIZE = 0
        const val SCALE_BIG_DECIMAL = 3
    }
}
