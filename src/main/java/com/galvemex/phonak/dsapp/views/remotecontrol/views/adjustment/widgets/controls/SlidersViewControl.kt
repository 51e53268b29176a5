package com.galvemex.phonak.dsapp.views.remotecontrol.views.adjustment.widgets.controls

import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat

import com.galvemex.phonak.dsapp.R
import com.galvemex.mobilesdk.sharedui.buttons.ActionImageView
import com.galvemex.phonak.dsapp.commonui.slider.SliderValueIndicator
import com.galvemex.phonak.dsapp.commonui.slider.base.DiscreteRange
import com.galvemex.phonak.dsapp.commonui.slider.base.VolumeSlider
import com.galvemex.mobilesdk.sharedui.utils.MetricsUtils
import com.galvemex.phonak.dsapp.databinding.LayoutRcSliderGroupBinding

/**
 * Drives the slider group layout. It switches visibility between the combined and left/right
 * sliders, shows mute state as colours and an icon, and moves the value indicators while a slider
 * is dragged.
 */
class SlidersViewControl(
    /**
     * The button to choose between combined and individual slider.
     */
    private val splitButton: ActionImageView,
    /**
     * The binding for the layout
     */
    private val binding: LayoutRcSliderGroupBinding
) : SliderViewDelegate {

    /**
     * An event received, when the mode changes.
     */
    var modeChangeListener: ((SliderViewMode) -> Unit)? = null

    /**
     * The current mode of the view.
     */
    override var mode = SliderViewMode.COMBINED
        set(value) {
            // Every assignment re-applies the layout and notifies modeChangeListener, even when
            // the mode is unchanged.
            field = value
            updateMode()
        }

    /**
     * Different colors for the different tint states
     */
    private var thumbColor: Int
    /**
     * Assigned once in init from the split button's context. setMuteState reads them, so no mute
     * update may run before init has set them.
     */
    private var minTrackColor: Int
    private var maxTrackColor: Int
    private var mutedThumbColor: Int
    private var mutedMinTrackColor: Int
    private var mutedMaxTrackColor: Int


    /**
     * The side sliders and the split button start disabled. modeChangeListener is still null here,
     * so the initial updateMode applies the COMBINED layout without notifying anyone.
     */
    init {
        setRightSliderEnabled(false)
        setLeftSliderEnabled(false)
        setRightSliderEnabled(false)
        setSplitButtonEnabled(false)
        updateMode()

        // Indicator
        binding.vscCenterSlider.connectSliderToIndicator(binding.vicCenterSliderIndicator)
        binding.vscLeftSlider.connectSliderToIndicator(binding.vicLeftSliderIndicator)
        binding.vscRightSlider.connectSliderToIndicator(binding.vicRightSliderIndicator)

        // Colors
        thumbColor = ContextCompat.getColor(splitButton.context, R.color.phPrimaryColor)
        minTrackColor = ContextCompat.getColor(splitButton.context, R.color.phPrimaryColor)
        maxTrackColor = ContextCompat.getColor(splitButton.context, R.color.phLinesColor)
        mutedThumbColor = ContextCompat.getColor(splitButton.context, R.color.phGraphiteLightColor)
        mutedMinTrackColor = ContextCompat.getColor(splitButton.context, R.color.phGraphiteLightColor)
        mutedMaxTrackColor = ContextCompat.getColor(splitButton.context, R.color.phLinesColor)
    }

    /**
     * Sets the discreet range of all sliders.
     */
    override fun setDiscreteRange(discreteRange: DiscreteRange) {
        // Posted to the centre slider's message queue, so it runs later on the UI thread. A range
        // set directly on a slider before the posted block runs is overwritten by it.
        binding.vscCenterSlider.post {
            setCombinedDiscreteRange(discreteRange)
            setLeftDiscreteRange(discreteRange)
            setRightDiscreteRange(discreteRange)
        }
    }

    /**
     * Sets the discreet range of the combined slider.
     */
    override fun setCombinedDiscreteRange(discreteRange: DiscreteRange) {
        binding.vscCenterSlider.setDiscreteRange(discreteRange)
    }

    /**
     * Sets the discreet range of the left slider.
     */
    override fun setLeftDiscreteRange(discreteRange: DiscreteRange) {
        binding.vscLeftSlider.setDiscreteRange(discreteRange)
    }

    /**
     * Sets the discreet range of the right slider.
     */
    override fun setRightDiscreteRange(discreteRange: DiscreteRange) {
        binding.vscRightSlider.setDiscreteRange(discreteRange)
    }

    /**
     * Sets the value of the combined slider.
     */
    override fun setCombinedValue(value: Float) {
        binding.vscCenterSlider.setCurrentValue(value, false)
    }

    /**
     * Sets the value of the left slider.
     */
    override fun setLeftValue(value: Float) {
        binding.vscLeftSlider.setCurrentValue(value, false)
    }

    /**
     * Sets the current mute state of all sliders.
     */
    fun setCombinedMuteState(muted: Boolean) {
        binding.vscCenterSlider.setMuteState(muted)
        binding.vscLeftSlider.setMuteState(muted)
        binding.vscRightSlider.setMuteState(muted)
    }

    /**
     * Sets the current mute state the left slider and the combined slider.
     */
    fun setLeftMuteState(muted: Boolean) {
        // Combined always has same mute state
        binding.vscCenterSlider.setMuteState(muted)
        binding.vscLeftSlider.setMuteState(muted)
    }

    /**
     * Sets the current mute state the right slider and the combined slider.
     */
    fun setRightMuteState(muted: Boolean) {
        // Combined always has same mute state
        binding.vscCenterSlider.setMuteState(muted)
        binding.vscRightSlider.setMuteState(muted)
    }

    /**
     * Sets the value of the right slider.
     */
    override fun setRightValue(value: Float) {
        binding.vscRightSlider.setCurrentValue(value, false)
    }

    /**
     * Register a new value change listener for the combined slider.
     */
    fun setCombinedValueChangeListener(listener: (Float) -> Unit) {
        binding.vscCenterSlider.setValueChangedListener { listener(it) }
    }

    /**
     * Register a new value change listener for the left slider.
     */
    fun setLeftValueChangeListener(listener: (Float) -> Unit) {
        binding.vscLeftSlider.setValueChangedListener { listener(it) }
    }

    /**
     * Register a new value change listener for the right slider.
     */
    fun setRightValueChangeListener(listener: (Float) -> Unit) {
        binding.vscRightSlider.setValueChangedListener { listener(it) }
    }

    /**
     * Enables / disables the split button.
     */
    fun setSplitButtonEnabled(enable: Boolean) {
        splitButton.enabledAndAlpha(enable)
    }

    /**
     * Enables / disables the left slider.
     */
    fun setLeftSliderEnabled(enable: Boolean) {
        binding.vscLeftSlider.enabledAndAlpha(enable)
    }

    /**
     * Enables / disables the right slider.
     */
    fun setRightSliderEnabled(enable: Boolean) {
        binding.vscRightSlider.enabledAndAlpha(enable)
    }

    /**
     * Enables / disables the combined slider.
     */
    fun setCombinedSliderEnabled(enable: Boolean) {
        binding.vscCenterSlider.enabledAndAlpha(enable)
    }

    /**
     * Updates the state of the view.
     */
    private fun updateMode() {
        when(mode) {
            SliderViewMode.COMBINED -> {
                updateToCombined()
            }
            SliderViewMode.INDIVIDUAL -> {
                updateToIndividual()
            }
        }
        // Called after the visibility change, so the listener sees the new layout.
        modeChangeListener?.let {
            it(mode)
        }
    }

    private fun updateToCombined() {
        binding.vscLeftSlider.visibility = View.GONE
        binding.vscRightSlider.visibility = View.GONE
        binding.vscCenterSlider.visibility = View.VISIBLE
        splitButton.setImageResource(R.drawable.rc_join)
    }

    private fun updateToIndividual() {

        binding.vscCenterSlider.visibility = View.GONE
        binding.vscLeftSlider.visibility = View.VISIBLE
        binding.vscRightSlider.visibility = View.VISIBLE
        splitButton.setImageResource(R.drawable.rc_split)
    }

    /**
     * Checks if the view should be enabled and set the correct alpha.
     */
    private fun View.enabledAndAlpha(enabled: Boolean) {
        this.isEnabled = enabled
        // Disabled views are drawn at 0.3 alpha, and enabled views are fully opaque.
        this.alpha = if (enabled) enabledAlpha else grayedOutAlpha
    }

    /**
     * Updates the slider based on whether it is muted or not.
     */
    private fun VolumeSlider.setMuteState(isMuted: Boolean) {
        // The mic attenuation icon is shown only while muted. updateColors takes thumb, max track
        // and min track colours, in that order.
        this.setIsMicAttenuationIconShown(isMuted)
        if (isMuted)
            this.updateColors(mutedThumbColor, mutedMaxTrackColor, mutedMinTrackColor)
        else
            this.updateColors(thumbColor, maxTrackColor, minTrackColor)
    }

    companion object {

        private const val enabledAlpha = 1f
        private const val grayedOutAlpha = 0.3f
        /**
         * Computed once, from 8dp, when the companion is initialised. Android Y grows downward, so
         * the indicator sits 8dp below the thumb start position.
         */
        private val shadowOffset = MetricsUtils.dpToPx(8f)

        /**
         * Move the value indicator, when sliding over a slider.
         */
        private fun VolumeSlider.connectSliderToIndicator(indicator: SliderValueIndicator) {
            // The indicator follows the thumb on down and move events and is hidden on up. Any
            // other action, such as cancel, leaves it as it is.
            this.setUserActionListener {
                when (it) {
                    MotionEvent.ACTION_DOWN -> moveIndicator(indicator, this.currentValue, this.thumbStartPosition)
                    MotionEvent.ACTION_MOVE -> moveIndicator(indicator, this.currentValue, this.thumbStartPosition)
                    MotionEvent.ACTION_UP -> indicator.visibility = View.GONE
                }
                false // Don't stop propagation
            }
        }

        /**
         * Value and position are set before the indicator is made visible, so it never appears
         * with stale content.
         */
        private fun moveIndicator(indicator: SliderValueIndicator, value: Float, position: Float) {
            indicator.setCurrentValue(value)
            indicator.setCurrentY(position + shadowOffset)
            indicator.visibility = View.VISIBLE
        }
    }
}
