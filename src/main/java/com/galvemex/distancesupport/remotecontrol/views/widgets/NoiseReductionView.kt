/*
 * Card with two slider-driven settings, noise reduction and speech focus. Each setting has a
 * slider, a title holder, a vertical indicator and a ValueIndicatorListener built around its
 * slider. The listener's percent callback redraws that setting's indicator, and the caller's value
 * callback is stored on the same listener through the two setter methods. setData supplies both
 * ranges at once and setTitles supplies both captions.
 */
package com.galvemex.distancesupport.remotecontrol.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.galvemex.distancesupport.remotecontrol.R
import com.galvemex.distancesupport.remotecontrol.views.widgets.common.TitledViewHolder
import com.galvemex.mobilesdk.sharedui.slider.base.DiscreteRange
import com.galvemex.mobilesdk.sharedui.slider.base.HorizontalSliderControl
import com.galvemex.mobilesdk.sharedui.tuning.indicators.NoiseReductionVerticalIndicatorView
import com.galvemex.mobilesdk.sharedui.tuning.indicators.SpeechFocusIndicatorView

class NoiseReductionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseAdjustmentCard(context, attrs, defStyleAttr) {

    /**
     * This block must stay ahead of the findViewById property initializers, which run after it in
     * declaration order.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_noise_reduction, this)
    }

    private val sliderNoiseReduction: HorizontalSliderControl = findViewById(R.id.slider)
    private val noiseReductionTitledViewHolder = TitledViewHolder(findViewById(R.id.tv_title))
    private val vNoiseReductionIndicator: NoiseReductionVerticalIndicatorView = findViewById(R.id.v_value_indicator)
    private val noiseReductionListener = ValueIndicatorListener().withSlider(sliderNoiseReduction, true)


    private val sliderSpeechFocus: HorizontalSliderControl = findViewById(R.id.slider_speech_focus)
    private val speechTitledViewHolder = TitledViewHolder(findViewById(R.id.tv_title_speech_focus))
    private val vSpeechFocusIndicator: SpeechFocusIndicatorView = findViewById(R.id.v_speech_focus_value_indicator)
    private val speechFocusListener = ValueIndicatorListener().withSlider(sliderSpeechFocus, true)

    /**
     * This block comes after every property, so both listeners already exist when their percent
     * callbacks are attached to the matching indicators.
     */
    init {
        noiseReductionListener.onPercentChanged = { vNoiseReductionIndicator.setPercent(it) }
        speechFocusListener.onPercentChanged = { vSpeechFocusIndicator.setPercent(it) }
    }

    fun setData(noiseReductionDS: DiscreteRange, speechFocusDS: DiscreteRange) {
        sliderNoiseReduction.setDiscreteRange(noiseReductionDS)
        sliderSpeechFocus.setDiscreteRange(speechFocusDS)
    }

    /**
     * Replaces the stored callback. Passing null clears it and leaves the onPercentChanged wiring
     * to the indicator as it is.
     */
    fun setNoiseReductionListener(listener: ((Float) -> Unit)?) {
        noiseReductionListener.listener = listener
    }

    fun setSpeechFocusListener(listener: ((Float) -> Unit)?) {
        speechFocusListener.listener = listener
    }

    fun setTitles(noiseReductionTitle: String, speechFocusTitle: String) {
        noiseReductionTitledViewHolder.setTitle(noiseReductionTitle)
        speechTitledViewHolder.setTitle(speechFocusTitle)
    }
}
