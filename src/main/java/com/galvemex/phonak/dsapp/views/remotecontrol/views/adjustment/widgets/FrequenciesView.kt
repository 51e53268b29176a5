/*
 * Shows a titled card with three horizontal sliders for bass, middle and treble, each under a
 * caption read from XML attributes. setData hands each slider its own range, and setListeners
 * wires one callback per slider. Enabling the card enables all three.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.views.adjustment.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import com.galvemex.phonak.dsapp.R
import com.galvemex.phonak.dsapp.commonui.slider.base.DiscreteRange
import com.galvemex.phonak.dsapp.commonui.slider.base.HorizontalSlider
import com.galvemex.phonak.dsapp.views.remotecontrol.common.use

class FrequenciesView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : BaseAdjustmentCard(context, attrs, defStyleAttr) {

    /**
     * Sliders are looked up lazily on first use, while the captions below are fetched eagerly
     * right after inflation in the constructor.
     */
    private val bass by lazy { findViewById<HorizontalSlider>(R.id.bass) }
    private val treble by lazy { findViewById<HorizontalSlider>(R.id.treble) }
    private val middle by lazy { findViewById<HorizontalSlider>(R.id.middle) }

    private val tvTitle: TextView
    private val tvBass: TextView
    private val tvMiddle: TextView
    private val tvTreble: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_frequencies, this)
        tvTitle = findViewById(R.id.tv_title)
        tvBass = findViewById(R.id.tv_bass)
        tvMiddle = findViewById(R.id.tv_middle)
        tvTreble = findViewById(R.id.tv_treble)
        // Index 1, not 0, holds the title here: 0 is bass, 2 middle and 3 treble.
        context.obtainStyledAttributes(attrs, R.styleable.FrequenciesView).use {
            tvTitle.text = it.getString(1)
            tvBass.text = it.getString(0)
            tvMiddle.text = it.getString(2)
            tvTreble.text = it.getString(3)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        bass.setEnabled(enabled)
        treble.setEnabled(enabled)
        middle.setEnabled(enabled)
    }

    /**
     * Each range may be null and is passed straight to its slider.
     */
    fun setData(dsBass: DiscreteRange?, dsMiddle: DiscreteRange?, dsTreble: DiscreteRange?) {
        bass.setDiscreteRange(dsBass)
        middle.setDiscreteRange(dsMiddle)
        treble.setDiscreteRange(dsTreble)
    }

    /**
     * Listeners map by position: minListener drives bass, middleListener middle and maxListener
     * treble; a null one is passed on as null.
     */
    fun setListeners(
            minListener: ((Float) -> Unit)?,
            middleListener: ((Float) -> Unit)?,
            maxListener: ((Float) -> Unit)?
    ) {

        bass.setValueChangedListener(minListener?.let { { step: Float -> it(step) } })
        middle.setValueChangedListener(middleListener?.let { { step: Float -> it(step) } })
        treble.setValueChangedListener(maxListener?.let { { step: Float -> it(step) } })
    }
}
