/*
 * Single-slider card with min and max captions beside its title. It meets the SliderItem and
 * AdjustmentTitledItem contracts by passing the range and callback to the slider and the three
 * labels to AdjustmentItemLabeledViewHolder. Unlike the indicator cards, the slider's value goes
 * straight to the caller with no indicator in between.
 */
package com.galvemex.distancesupport.remotecontrol.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.galvemex.distancesupport.remotecontrol.R
import com.galvemex.distancesupport.remotecontrol.views.widgets.common.AdjustmentItemLabeledViewHolder
import com.galvemex.distancesupport.remotecontrol.views.widgets.common.AdjustmentTitledItem
import com.galvemex.distancesupport.remotecontrol.views.widgets.common.SliderItem
import com.galvemex.mobilesdk.sharedui.slider.base.DiscreteRange
import com.galvemex.mobilesdk.sharedui.slider.base.HorizontalSliderControl
import com.galvemex.mobilesdk.sharedui.slider.base.listeners.OnControlValueChangedListener

class TinnitusMaskerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseAdjustmentCard(context, attrs, defStyleAttr), SliderItem, AdjustmentTitledItem {

    /**
     * Inflates before the property initializers so that the findViewById calls below can find the
     * slider and text views.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_tinitus_masker, this)
    }

    private val slider: HorizontalSliderControl = findViewById(R.id.slider)
    private val labeledViewHolder = AdjustmentItemLabeledViewHolder(findViewById(R.id.tv_title), findViewById(R.id.tv_min), findViewById(R.id.tv_max))

    override fun setData(ds: DiscreteRange) {
        slider.setDiscreteRange(ds)
    }

    override fun setListener(listener: ((Float) -> Unit)?) {
        // A null callback clears the slider's listener instead of installing a wrapper.
        slider.setValueChangedListener(listener?.let { OnControlValueChangedListener { it -> listener(it) } })
    }

    override fun setLabels(title: String, minLabel: String, maxLabel: String) {
        labeledViewHolder.setLabels(title, minLabel, maxLabel)
    }
}
