/*
 * CardView base that applies one content padding from a dimension resource to every subclass. Its
 * nested helper turns a slider's value and range events into a raw value callback and an integer
 * percentage callback.
 */
package com.galvemex.distancesupport.remotecontrol.views.widgets

import android.content.Context
import android.support.v7.widget.CardView
import android.util.AttributeSet

import com.galvemex.distancesupport.remotecontrol.R
import com.galvemex.mobilesdk.sharedui.slider.base.DiscreteRange
import com.galvemex.mobilesdk.sharedui.slider.base.SliderControlBase
import com.galvemex.mobilesdk.sharedui.slider.base.listeners.OnControlValueChangedListener
import com.galvemex.mobilesdk.sharedui.slider.base.listeners.OnDiscreteRangeChangedListener

open class BaseAdjustmentCard @JvmOverloads constructor(context: Context,
                              attrs: AttributeSet? = null,
                              defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

  init {
    val defaultPadding = resources.getDimensionPixelSize(R.dimen.rc_adjustment_card_padding)
    // The base init runs before subclass init blocks inflate their layouts, so the padding is
    // already set when they do.
    super.setContentPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding)
  }

  class ValueIndicatorListener {

    var listener: ((Float) -> Unit)? = null
    var onPercentChanged: ((Int) -> Unit)? = null
    var slider: SliderControlBase? = null

    /**
     * Both callbacks are read when events fire, so they may be assigned after this call. Returning
     * this allows chaining.
     */
    fun withSlider(slider: SliderControlBase, revert: Boolean = false): ValueIndicatorListener {
      slider.setValueChangedListener(object : OnControlValueChangedListener {
        override fun onValueChanged(f: Float) {
          listener?.invoke(f)
          onPercentChanged?.invoke(getPercent(revert))
        }
      })

      slider.setDiscreteRangeChangedListener(object : OnDiscreteRangeChangedListener {
        override fun onDiscreteRangeChanged(range: DiscreteRange) {
          // A new range shifts the percentage even when the value stays the same.
          onPercentChanged?.invoke(getPercent(revert))
        }
      })

      this.slider = slider
      return this
    }

    // Slider position as a percentage of its range; counted from the maximum when revert is set.
    private fun getPercent(revert: Boolean): Int {
      // With no slider attached the result is 0, or 100 when revert is set.
      val percent = slider?.let { getPercent(it.minimumValue, it.maximumValue, it.currentValue) } ?: 0
      return if (revert) 100 - percent else percent
    }

    private fun getPercent(min: Float, max: Float, current: Float) =
      (((current - min) / (max - min)) * 100).toInt()
  }
}
