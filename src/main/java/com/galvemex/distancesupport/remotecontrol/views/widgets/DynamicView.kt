/*
 * A titled slider card built like the other adjustment cards. It inflates its own dynamic layout,
 * hands range data and value callbacks to the slider, and routes title and limit text through a
 * labels holder that it builds at construction.
 */
package com.galvemex.distancesupport.remotecontrol.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import com.galvemex.distancesupport.remotecontrol.R
import com.galvemex.distancesupport.remotecontrol.views.widgets.common.AdjustmentItemLabeledViewHolder
import com.galvemex.distancesupport.remotecontrol.views.widgets.common.AdjustmentTitledItem
import com.galvemex.distancesupport.remotecontrol.views.widgets.common.SliderItem
import com.galvemex.mobilesdk.sharedui.slider.base.DiscreteRange
import com.galvemex.mobilesdk.sharedui.slider.base.HorizontalSliderControl
import com.galvemex.mobilesdk.sharedui.slider.base.listeners.OnControlValueChangedListener

class DynamicView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : BaseAdjustmentCard(context, attrs, defStyleAttr), SliderItem, AdjustmentTitledItem {

  // Lazy lookup, which works only after init has inflated view_dynamic into this card.
  private val slider by lazy { findViewById<HorizontalSliderControl>(R.id.slider) }
  private val labeledViewHolder: AdjustmentItemLabeledViewHolder

  init {
    // Attaching to this card is what lets the lookups below and the lazy slider find these ids.
    LayoutInflater.from(context).inflate(R.layout.view_dynamic, this)
    val title = findViewById<TextView>(R.id.tv_title)
    val maxLabel = findViewById<TextView>(R.id.tv_max)
    val minLabel = findViewById<TextView>(R.id.tv_min)
    labeledViewHolder = AdjustmentItemLabeledViewHolder(title, maxLabel, minLabel)
  }

  override fun setData(ds: DiscreteRange) {
    slider.setDiscreteRange(ds)
  }

  override fun setListener(listener: ((Float) -> Unit)?) {
    // Passing null clears the slider's callback. A non-null lambda is adapted to the listener
    // interface and receives each value unchanged.
    slider.setValueChangedListener(listener?.let { OnControlValueChangedListener { value -> listener(value) } })
  }

  override fun setLabels(title: String, minLabel: String, maxLabel: String) {
    labeledViewHolder.setLabels(title, minLabel, maxLabel)
  }

}
