/*
 * A tinnitus masker card holding one slider whose title and end labels come from XML attributes;
 * setData hands it a range, and setListener forwards a value callback straight to the slider with
 * no indicator in between.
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

class TinnitusMaskerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    BaseAdjustmentCard(context, attrs, defStyleAttr) {

    /**
     * Must come before the slider field, because initializers run in declaration order and
     * findViewById needs the inflated layout.
     */
    init { LayoutInflater.from(context).inflate(R.layout.view_tinitus_masker, this) }

    private val slider: HorizontalSlider = findViewById(R.id.slider)

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TinnitusMaskerView)
        // Styleable position 0 fills the title, position 2 the minimum label and position 1 the
        // maximum label.
        typedArray.use {
            findViewById<TextView>(R.id.tv_title).text = it.getString(0)
            findViewById<TextView>(R.id.tv_min).text = it.getString(2)
            findViewById<TextView>(R.id.tv_max).text = it.getString(1)
        }
    }

    fun setData(ds: DiscreteRange) {
        slider.setDiscreteRange(ds)
    }

    fun setListener(listener: ((Float) -> Unit)?) {
        slider.setValueChangedListener(listener)
    }
}
