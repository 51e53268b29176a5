/*
 * Shows a titled card with one horizontal slider and two end captions read from XML attributes.
 * Callers set the range with setData and receive step values through setListener, and enabling the
 * card also enables the slider.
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

class DynamicView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : BaseAdjustmentCard(context, attrs, defStyleAttr) {

    /**
     * Resolved on first use, which must come after the constructor has inflated the layout.
     */
    private val slider by lazy { findViewById<HorizontalSlider>(R.id.slider) }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_dynamic, this)
        // Index 1 fills the maximum caption and index 2 the minimum, the same order as in
        // BalanceView.
        context.obtainStyledAttributes(attrs, R.styleable.DynamicView).use {
            view.findViewById<TextView>(R.id.tv_title).text = it.getString(0)
            view.findViewById<TextView>(R.id.tv_min).text = it.getString(2)
            view.findViewById<TextView>(R.id.tv_max).text = it.getString(1)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        slider.setEnabled(enabled)
    }

    fun setData(ds: DiscreteRange) {
        slider.setDiscreteRange(ds)
    }

    fun setListener(listener: ((Float) -> Unit)?) {
        slider.setValueChangedListener(listener?.let { { step: Float -> it(step) } })
    }
}
