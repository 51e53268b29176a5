/*
 * A titled card that holds a horizontal slider and three text labels. Construction inflates the
 * layout into the card and wraps the labels in a holder. After that, range data and value
 * callbacks go straight to the slider, and label text goes through the holder.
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

class BalanceView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : BaseAdjustmentCard(context, attrs, defStyleAttr), SliderItem, AdjustmentTitledItem {

  // Resolved on first use, which comes after init has inflated the layout, so the id is found
  // among this card's children.
  private val slider by lazy { findViewById<HorizontalSliderControl>(R.id.slider) }
  private val labeledViewHolder: AdjustmentItemLabeledViewHolder

  init {
    // Inflating with this card as root attaches the layout's views to the card, so the
    // findViewById calls below search them.
    LayoutInflater.from(context).inflate(R.layout.view_balance, this)
    val title = findViewById<TextView>(R.id.tv_title)
    val min = findViewById<TextView>(R.id.tv_min)
    val max = findViewById<TextView>(R.id.tv_max)
    labeledViewHolder = AdjustmentItemLabeledViewHolder(title, min, max)
  }

  override fun setData(ds: DiscreteRange) {
    slider.setDiscreteRange(ds)
  }

  override fun setListener(listener: ((Float) -> Unit)?) {
    // A null listener is passed on as null. Otherwise the lambda is wrapped in the listener
    // interface and gets each reported value unchanged.
    slider.setValueChangedListener(listener?.let { OnControlValueChangedListener { value -> listener(value) } })
  }

  override fun setLabels(title: String, minLabel: String, maxLabel: String) {
    // The holder built in init is the only link to the title and limit views, so label changes
    // must go through it.
    labeledViewHolder.setLabels(title, minLabel, maxLabel)
  }

}
