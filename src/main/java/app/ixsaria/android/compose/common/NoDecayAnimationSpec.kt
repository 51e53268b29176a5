/*
 * Supplies a float decay spec that never decays: a fling ends at once, holding its starting value
 * and reporting zero velocity.
 */
package app.ixsaria.android.compose.common

import androidx.compose.animation.core.FloatDecayAnimationSpec

class NoDecayAnimationSpec : FloatDecayAnimationSpec {

    override val absVelocityThreshold: Float get() = 0f
    /**
     * Zero duration makes any animation run with this spec finish on its first frame.
     */
    override fun getDurationNanos(initialValue: Float, initialVelocity: Float): Long = 0
    override fun getTargetValue(initialValue: Float, initialVelocity: Float): Float = initialValue
    override fun getValueFromNanos(playTimeNanos: Long, initialValue: Float, initialVelocity: Float): Float = initialValue
    override fun getVelocityFromNanos(playTimeNanos: Long, initialValue: Float, initialVelocity: Float): Float = 0f
}
