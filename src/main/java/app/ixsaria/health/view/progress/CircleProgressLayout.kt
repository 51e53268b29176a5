/*
 * Shows a value against a maximum using two progress bars from an inflated layout. An inner bar
 * fills up to the maximum and an outer bar shows any overflow beyond it. setupProgressState is the
 * only public entry point: it stores the new max and current values, pushes the max to both bars
 * first, and then spreads the current value across the two bars. Private properties forward reads
 * and writes straight to the bound views.
 */
package app.ixsaria.health.view.progress

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.annotation.DrawableRes
import androidx.databinding.DataBindingUtil

import app.ixsaria.health.R
import app.ixsaria.health.databinding.HealthDashboardCircleProgressLayoutBinding

class CircleProgressLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: HealthDashboardCircleProgressLayoutBinding

    var maxValue = 0
        private set
    var currentValue = 0
        private set

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing true attaches the inflated layout as a child of this FrameLayout.
        binding = DataBindingUtil.inflate(inflater, R.layout.health_dashboard_circle_progress_layout, this, true)
    }

    @DrawableRes
    var icon: Int? = null
        set(@DrawableRes value) {
            value?.let { binding.healthDashboardProgressImageIv.setImageResource(it) }
            field = value
        }
    private var innerSecondaryProgress: Int
        get() = binding.healthDashboardProgressInnerPb.secondaryProgress
        set(value) {
            binding.healthDashboardProgressInnerPb.secondaryProgress = value
        }
    private var innerMax: Int
        get() = binding.healthDashboardProgressInnerPb.max
        set(value) {
            binding.healthDashboardProgressInnerPb.max = value
        }
    private var outerMax: Int
        get() = binding.healthDashboardProgressOuterPb.max
        set(value) {
            binding.healthDashboardProgressOuterPb.max = value
        }

    private var innerProgress: Int
        get() = binding.healthDashboardProgressInnerPb.progress
        set(value) {
            binding.healthDashboardProgressInnerPb.progress = value
        }

    private var outerProgress: Int
        get() = binding.healthDashboardProgressOuterPb.progress
        set(value) {
            binding.healthDashboardProgressOuterPb.progress = value
        }

    /**
     * Omitted arguments keep their stored values. Bars are touched only when something changed. A
     * max change also re-applies progress, because ProgressBar clamps progress to its max, so the
     * values must be set again against the new limit.
     */
    fun setupProgressState(
        maxProgress: Int = this.maxValue,
        currentProgress: Int = this.currentValue
    ) {
        val maxChanged = this.maxValue != maxProgress
        if (maxChanged) {
            this.maxValue = maxProgress
            updateMaxValue()
        }
        if (maxChanged || this.currentValue != currentProgress) {
            this.currentValue = currentProgress
            updateProgressValue()
        }
    }

    private fun updateMaxValue() {
        this.innerMax = maxValue
        this.outerMax = maxValue
    }

    private fun updateProgressValue() {
        this.innerProgress = currentValue
        // Only the amount above max goes to the outer bar. For example, max 10 and current 15 give
        // an inner bar at 15 (shown full) and an outer bar at 5; with current 8 the outer bar is
        // 0.
        this.outerProgress = if (maxValue < currentValue) {
            currentValue - maxValue
        } else {
            MIN_PROGRESS_VALUE
        }

        // A positive value fills the inner secondary track up to max. Zero or negative swaps in
        // the dot drawable and clears the secondary track, but only if it is not already 0.
        if (currentValue > MIN_PROGRESS_VALUE) {
            binding.healthDashboardProgressInnerPb.setBackgroundResource(android.R.color.transparent)

            if (innerSecondaryProgress != this.maxValue) {
                this.innerSecondaryProgress = maxValue
            }
        } else if (innerSecondaryProgress != MIN_PROGRESS_VALUE) {
            binding.healthDashboardProgressInnerPb.setBackgroundResource(R.drawable.ic_dot_circle)
            innerSecondaryProgress = MIN_PROGRESS_VALUE
        }
    }

    companion object {
        private const val MIN_PROGRESS_VALUE = 0
        private const val FACTOR_FOR_SECOND_PROGRESS_CIRCLE = 1
    }
}
