/*
 * Builds a card with two sliders, one for noise reduction and one for speech focus, each paired
 * with an indicator. A ValueIndicatorListener lambda sets each indicator to 100 minus the value it
 * receives, so 30 shows as 70. Titles come from XML attributes. Callers pass ranges through
 * setData and callbacks through the two listener setters, and setEnabled reaches both sliders. The
 * speech focus row is made visible only when setData gets a non-null range.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.views.adjustment.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.galvemex.phonak.dsapp.R
import com.galvemex.phonak.dsapp.commonui.slider.base.DiscreteRange
import com.galvemex.phonak.dsapp.commonui.slider.base.HorizontalSlider
import com.galvemex.phonak.dsapp.commonui.tuning.indicators.FocusIndicator
import com.galvemex.phonak.dsapp.commonui.tuning.indicators.NoiseReductionIndicator
import com.galvemex.phonak.dsapp.views.remotecontrol.common.use

class NoiseReductionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    BaseAdjustmentCard(context, attrs, defStyleAttr) {

    /**
     * Runs before the property initializers below, because Kotlin executes init blocks and
     * initializers in declaration order and the findViewById calls need the inflated children.
     */
    init { LayoutInflater.from(context).inflate(R.layout.view_noise_reduction, this) }

    private val tvNrTitle: TextView = findViewById(R.id.tv_title)
    private val sliderNoiseReduction: HorizontalSlider = findViewById(R.id.slider)
    private val vNoiseReductionIndicator: NoiseReductionIndicator = findViewById(R.id.v_value_indicator)
    private val noiseReductionListener = ValueIndicatorListener(sliderNoiseReduction) { vNoiseReductionIndicator.setPercent(100 - it) }

    private val tvSfTitle: TextView = findViewById(R.id.tv_title_speech_focus)
    private val sliderSpeechFocus: HorizontalSlider = findViewById(R.id.slider_speech_focus)
    private val vSpeechFocusIndicator: FocusIndicator = findViewById(R.id.v_speech_focus_value_indicator)
    private val speechFocusListener = ValueIndicatorListener(sliderSpeechFocus) { vSpeechFocusIndicator.setPercent(100 - it) }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.NoiseReductionView)
        // Reads styleable positions 1 and 2; this block sits after the title fields so that they
        // are already assigned when it runs.
        typedArray.use {
            tvNrTitle.text = it.getString(1)
            tvSfTitle.text = it.getString(2)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        sliderNoiseReduction.isEnabled = enabled
        sliderSpeechFocus.isEnabled = enabled
    }

    fun setData(noiseReductionDS: DiscreteRange, speechFocusDS: DiscreteRange?) {
        sliderNoiseReduction.setDiscreteRange(noiseReductionDS)
        // A null range leaves the speech focus views as they are, and nothing here hides them
        // again.
        speechFocusDS?.let {
            tvSfTitle.visibility = View.VISIBLE
            sliderSpeechFocus.visibility = View.VISIBLE
            vSpeechFocusIndicator.visibility = View.VISIBLE
            sliderSpeechFocus.setDiscreteRange(speechFocusDS)
        }
    }

    /**
     * Stores the callback on the wrapper that also drives the indicator rather than on the slider
     * itself; passing null clears it.
     */
    fun setNoiseReductionListener(listener: ((Float) -> Unit)?) {
        noiseReductionListener.listener = listener
    }

    fun setSpeechFocusListener(listener: ((Float) -> Unit)?) {
        speechFocusListener.listener = listener
    }
}
