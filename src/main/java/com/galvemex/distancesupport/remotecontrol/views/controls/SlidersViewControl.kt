/*
 * Runs a volume panel made of one combined slider and a left/right pair: it shows one or the other
 * depending on mode, greys out disabled controls, recolours muted sliders and shows a value
 * indicator beside a thumb while the user interacts. init must be called first, because it assigns
 * the lateinit views, resolves colours, disables everything and applies the current mode.
 * initIndicators must come after init, since it wires listeners onto the sliders that init stored.
 * Values pushed in from outside pass false as the sliders' second argument, while user changes
 * reach callers through the three value-change listeners.
 */
package com.galvemex.distancesupport.remotecontrol.views.controls

import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.View

import com.galvemex.distancesupport.remotecontrol.R
import com.galvemex.mobilesdk.sharedui.buttons.ActionImageView
import com.galvemex.mobilesdk.sharedui.slider.ValueIndicatorControl
import com.galvemex.mobilesdk.sharedui.slider.base.DiscreteRange
import com.galvemex.mobilesdk.sharedui.slider.base.VolumeSliderControl
import com.galvemex.mobilesdk.sharedui.slider.base.listeners.OnControlValueChangedListener
import com.galvemex.mobilesdk.sharedui.slider.base.listeners.UserActionListener
import com.galvemex.mobilesdk.sharedui.utils.MetricsUtils

class SlidersViewControl : SliderViewDelegate {

    companion object {
        /**
         * Computed once from 8 dp when the companion loads, and added to the thumb position to get
         * the indicator's Y.
         */
        private val shadowOffset = MetricsUtils.dpToPx(8f)
        private const val enabledAlpha = 1.0f
        private const val grayedOutAlpha = 0.3f

        private fun connectSliderToIndicator(slider: VolumeSliderControl,
                                             indicator: ValueIndicatorControl) {
            // Installs the handler on the slider itself, so each slider drives only the indicator
            // passed with it; the handler always returns false.
            slider.setUserActionListener(object : UserActionListener {
                override fun onUserAction(stateId: Int): Boolean {
                    // 0 and 2 show the indicator at the thumb, 1 hides it
                    when (stateId) {
                        // Any state id other than 0, 1 or 2 matches no branch and leaves the
                        // indicator unchanged.
                        0, 2 -> {
                            moveIndicator(indicator, slider.currentValue, slider.thumbStartPosition)
                        }
                        1 -> {
                            indicator.visibility = View.GONE
                        }
                    }
                    return false
                }

            })
        }

        /**
         * Sets the value, then the Y, then makes the indicator visible; for example, with
         * shadowOffset at 16 px, a thumb start of 100 gives a Y of 116.
         */
        fun moveIndicator(indicator: ValueIndicatorControl,
                          value: Float,
                          position: Float) {
            indicator.setCurrentValue(value)
            indicator.setCurrentY(position + shadowOffset)
            indicator.visibility = View.VISIBLE
        }
    }

    /**
     * The setter calls updateMode, so assigning mode before init touches unset lateinit views and
     * throws UninitializedPropertyAccessException; assigning the same value again still re-applies
     * visibility and notifies the listener.
     */
    override var mode : SliderViewMode = SliderViewMode.COMBINED

        set(value) {
            field = value
            updateMode()
        }

    /**
     * Called at the end of every updateMode, including the one inside init, so a listener set
     * after init does not hear the initial mode.
     */
    var modeChangeListener : ((SliderViewMode) -> Unit)? = null

    private lateinit var button: ActionImageView
    private lateinit var combinedSlider: VolumeSliderControl
    private lateinit var leftSlider: VolumeSliderControl
    private lateinit var rightSlider: VolumeSliderControl

    private lateinit var combinedSliderIndicator: ValueIndicatorControl
    private lateinit var leftSliderIndicator: ValueIndicatorControl
    private lateinit var rightSliderIndicator: ValueIndicatorControl

    /**
     * Stays 0 until initColors runs from init; setMuteState called before then would paint with
     * colour 0.
     */
    private var thumbColor : Int = 0
    private var minTrackColor : Int = 0
    private var maxTrackColor : Int = 0

    private var mutedThumbColor : Int = 0
    private var mutedMinTrackColor : Int = 0
    private var mutedMaxTrackColor : Int = 0

    fun init(button: ActionImageView,
             combinedSlider: VolumeSliderControl,
             leftSlider: VolumeSliderControl,
             rightSlider: VolumeSliderControl) {
        this.button = button
        this.combinedSlider = combinedSlider
        this.leftSlider = leftSlider
        this.rightSlider = rightSlider

        // All six colours are resolved from the combined slider's context.
        val context = combinedSlider.context

        initColors(context)
        // Every slider and the switch button start disabled and at reduced alpha, so callers must
        // enable them explicitly.
        setEnableAllControls(false)
        updateMode()
    }

    private fun initColors(context: Context) {
        thumbColor = ContextCompat.getColor(context, R.color.phPrimaryColor)
        minTrackColor = ContextCompat.getColor(context, R.color.phPrimaryColor)
        maxTrackColor = ContextCompat.getColor(context, R.color.phLinesColor)

        mutedThumbColor = ContextCompat.getColor(context, R.color.phGraphiteLightColor)
        mutedMinTrackColor = ContextCompat.getColor(context, R.color.phGraphiteLightColor)
        mutedMaxTrackColor = ContextCompat.getColor(context, R.color.phLinesColor)
    }

    fun initIndicators(combinedSliderIndicator: ValueIndicatorControl, leftSliderIndicator: ValueIndicatorControl, rightSliderIndicator: ValueIndicatorControl) {
        this.combinedSliderIndicator = combinedSliderIndicator
        connectSliderToIndicator(combinedSlider, this.combinedSliderIndicator)

        this.leftSliderIndicator = leftSliderIndicator
        connectSliderToIndicator(leftSlider, this.leftSliderIndicator)

        this.rightSliderIndicator = rightSliderIndicator
        connectSliderToIndicator(rightSlider, this.rightSliderIndicator)
    }

    override fun setDiscreteRange(discreteRange: DiscreteRange) {
        // The three ranges are queued together on the combined slider's message queue and are
        // applied later, not before this method returns.
        combinedSlider.post {
            setCombinedDiscreteRange(discreteRange)
            setLeftDiscreteRange(discreteRange)
            setRightDiscreteRange(discreteRange)
        }
    }

    override fun setCombinedDiscreteRange(discreteRange: DiscreteRange) {
        combinedSlider.setDiscreteRange(discreteRange)
    }

    override fun setLeftDiscreteRange(discreteRange: DiscreteRange) {
        leftSlider.setDiscreteRange(discreteRange)
    }

    override fun setRightDiscreteRange(discreteRange: DiscreteRange) {
        rightSlider.setDiscreteRange(discreteRange)
    }

    override fun setCombinedValue(value: Float) {
        combinedSlider.setCurrentValue(value, false)
    }

    override fun setLeftValue(value: Float) {
        leftSlider.setCurrentValue(value, false)
    }

    override fun setRightValue(value: Float) {
        rightSlider.setCurrentValue(value, false)
    }

    /**
     * Muting through the combined state recolours all three sliders at once.
     */
    fun setCombinedMuteState(muted: Boolean) {
        setMuteState(combinedSlider, muted)
        setMuteState(leftSlider, muted)
        setMuteState(rightSlider, muted)
    }

    /**
     * Also changes the combined slider, so a later setRightMuteState(false) unmutes the combined
     * slider even while the left one stays muted.
     */
    fun setLeftMuteState(muted: Boolean) {
        setMuteState(combinedSlider, muted)
        setMuteState(leftSlider, muted)
    }

    fun setRightMuteState(muted: Boolean) {
        setMuteState(combinedSlider, muted)
        setMuteState(rightSlider, muted)
    }

    /**
     * The Kotlin lambda is wrapped in the SAM listener type that the slider expects.
     */
    fun setCombinedValueChangeListener(listener: (Float) -> Unit) {
        combinedSlider.setValueChangedListener(
                OnControlValueChangedListener { value ->
                    listener(value)
                })
    }

    fun setLeftValueChangeListener(listener: (Float) -> Unit) {
        leftSlider.setValueChangedListener(
                OnControlValueChangedListener { value ->
                    listener(value)
                })
    }

    fun setRightValueChangeListener(listener: (Float) -> Unit) {
        rightSlider.setValueChangedListener(
                OnControlValueChangedListener { value ->
                    listener(value)
                })
    }

    /**
     * Also covers the mode switch button, not only the three sliders.
     */
    fun setEnableAllControls(enable: Boolean) {
        setEnableCombined(enable)
        setEnableLeft(enable)
        setEnableRight(enable)
        setEnableSwitchButton(enable)
    }

    fun setEnableSwitchButton(enable : Boolean) {
        enabledAndAlpha(button, enable)
    }

    fun setSwitchButtonVisibility(visibility: Int) {
        button.visibility = visibility
    }

    fun setEnableLeft(enable : Boolean) {
        enabledAndAlpha(leftSlider, enable)
    }

    fun setEnableRight(enable : Boolean) {
        enabledAndAlpha(rightSlider, enable)
    }

    fun setEnableCombined(enable : Boolean) {
        enabledAndAlpha(combinedSlider, enable)
    }

    /**
     * Reapplies visibility and the button image for the current mode, then reports that mode.
     */
    private fun updateMode() {
        when (mode) {
            SliderViewMode.COMBINED -> updateToCombined()
            SliderViewMode.INDIVIDUAL -> updateToIndividual()
        }
        modeChangeListener?.invoke(mode)
    }

    /**
     * Only the combined slider stays in layout; GONE removes the side sliders from layout, not
     * just from view.
     */
    private fun updateToCombined() {
        combinedSlider.visibility = View.VISIBLE
        leftSlider.visibility = View.GONE
        rightSlider.visibility = View.GONE

        // The button image reflects the mode that is currently active.
        button.setImageResource(R.drawable.rc_join)
    }

    private fun updateToIndividual() {
        combinedSlider.visibility = View.GONE
        leftSlider.visibility = View.VISIBLE
        rightSlider.visibility = View.VISIBLE

        button.setImageResource(R.drawable.rc_split)
    }

    /**
     * Enabled views get alpha 1.0 and disabled ones 0.3; both the enabled flag and the alpha are
     * set on every call.
     */
    private fun enabledAndAlpha(view: View, enabled: Boolean) {
        view.isEnabled = enabled
        view.alpha = if(enabled) enabledAlpha else grayedOutAlpha
    }

    /**
     * The mic attenuation icon is shown exactly while the slider is muted.
     */
    fun setMuteState(slider : VolumeSliderControl, muted : Boolean) {
        slider.setIsMicAttenuationIconShown(muted)
        if (muted) {
            // Colours are passed in thumb, max track, min track order, which differs from the
            // order the fields are declared in.
            slider.updateColors(mutedThumbColor, mutedMaxTrackColor, mutedMinTrackColor)
        } else {
            slider.updateColors(thumbColor, maxTrackColor, minTrackColor)
        }
    }

}
