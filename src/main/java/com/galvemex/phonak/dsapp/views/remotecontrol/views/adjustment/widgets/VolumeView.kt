/*
 * A volume card with one slider and a VolumeIndicator, where the ValueIndicatorListener lambda
 * passes the value it receives unchanged as the indicator percent, so 30 shows as 30. The title
 * comes from an XML attribute, setData supplies the range, setListener attaches the caller's
 * callback and setEnabled extends to the slider.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.views.adjustment.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import com.galvemex.phonak.dsapp.R
import com.galvemex.phonak.dsapp.commonui.slider.base.DiscreteRange
import com.galvemex.phonak.dsapp.commonui.slider.base.HorizontalSlider
import com.galvemex.phonak.dsapp.commonui.tuning.indicators.VolumeIndicator
import com.galvemex.phonak.dsapp.views.remotecontrol.common.use

class VolumeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    BaseAdjustmentCard(context, attrs, defStyleAttr) {

    /**
     * Placed ahead of the fields, because their findViewById calls run in declaration order and
     * need the inflated children.
     */
    init { LayoutInflater.from(context).inflate(R.layout.view_volume, this) }

    private val slider: HorizontalSlider = findViewById(R.id.slider)
    private val vValueIndicator: VolumeIndicator = findViewById(R.id.v_value_indicator)
    private val valueIndicatorListener = ValueIndicatorListener(slider) { vValueIndicator.setPercent(it) }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.VolumeView)
        typedArray.use {
            findViewById<TextView>(R.id.tv_title).text = it.getString(0)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        slider.isEnabled = enabled
    }

    fun setData(ds: DiscreteRange) {
        slider.setDiscreteRange(ds)
    }

    fun setListener(listener: ((Float) -> Unit)?) {
        // The callback is stored on the wrapper that updates the indicator; passing null removes
        // it.
        valueIndicatorListener.listener = listener
    }
}
