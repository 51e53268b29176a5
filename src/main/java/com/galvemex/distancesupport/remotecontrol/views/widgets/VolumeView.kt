/*
 * Volume card that pairs a slider with an arc indicator. A ValueIndicatorListener attached to the
 * slider sends percent changes to the arc and keeps the caller's value callback, which is set
 * through setListener. setData and setTitle pass their values to the slider and the title holder
 * to meet the SliderItem and Titled contracts.
 */
package com.galvemex.distancesupport.remotecontrol.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.galvemex.distancesupport.remotecontrol.R
import com.galvemex.distancesupport.remotecontrol.views.widgets.common.SliderItem
import com.galvemex.distancesupport.remotecontrol.views.widgets.common.Titled
import com.galvemex.distancesupport.remotecontrol.views.widgets.common.TitledViewHolder
import com.galvemex.mobilesdk.sharedui.slider.base.DiscreteRange
import com.galvemex.mobilesdk.sharedui.slider.base.HorizontalSliderControl
import com.galvemex.mobilesdk.sharedui.tuning.indicators.VolumeArcIndicatorView

class VolumeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseAdjustmentCard(context, attrs, defStyleAttr), Titled, SliderItem {

    /**
     * Runs before the property initializers, because the views they look up exist only after
     * inflation.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_volume, this)
    }

    private val slider: HorizontalSliderControl = findViewById(R.id.slider)
    private val titledViewHolder = TitledViewHolder(findViewById(R.id.tv_title))
    private val vValueIndicator: VolumeArcIndicatorView = findViewById(R.id.v_value_indicator)
    private val valueIndicatorListener = ValueIndicatorListener().withSlider(slider)

    /**
     * Comes after the properties so that valueIndicatorListener and the arc indicator are already
     * set when the callback is attached.
     */
    init {
        valueIndicatorListener.onPercentChanged = { vValueIndicator.setPercent(it) }
    }

    override fun setData(ds: DiscreteRange) {
        slider.setDiscreteRange(ds)
    }

    override fun setListener(listener: ((Float) -> Unit)?) {
        valueIndicatorListener.listener = listener
    }

    override fun setTitle(title: String) {
        titledViewHolder.setTitle(title)
    }
}
