/*
 * Card with a three-band bass, middle and treble control. The layout is inflated first. Then
 * setData gives each band its DiscreteRange, setListeners connects Kotlin callbacks to the
 * control's per-band listeners, and setLabels fills in the title and band captions. All three
 * setters write straight to the child views and keep no state of their own.
 */
package com.galvemex.distancesupport.remotecontrol.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import com.galvemex.distancesupport.remotecontrol.R
import com.galvemex.mobilesdk.sharedui.slider.base.DiscreteRange
import com.galvemex.mobilesdk.sharedui.slider.base.listeners.OnControlValueChangedListener
import com.galvemex.mobilesdk.sharedui.tuning.BassTrebleView

class FrequenciesView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseAdjustmentCard(context, attrs, defStyleAttr) {

    /**
     * This block runs before the property initializers below, because Kotlin runs init blocks and
     * initializers in declaration order. If it were moved after them, findViewById would look for
     * views that have not been inflated yet.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_frequencies, this)
    }

    private val btv: BassTrebleView = findViewById(R.id.btv)
    private val tvTitle: TextView = findViewById(R.id.tv_title)

    private val tvBass: TextView = findViewById(R.id.tv_bass)
    private val tvMiddle: TextView = findViewById(R.id.tv_middle)
    private val tvTreble: TextView = findViewById(R.id.tv_treble)

    fun setData(dsBass: DiscreteRange?, dsMiddle: DiscreteRange?, dsTreble: DiscreteRange?) {
        btv.setBassDiscreteRange(dsBass)
        btv.setMiddleDiscreteRange(dsMiddle)
        btv.setTrebleDiscreteRange(dsTreble)
    }

    fun setListeners(
        minListener: ((Float) -> Unit)?,
        middleListener: ((Float) -> Unit)?,
        maxListener: ((Float) -> Unit)?
    ) {
        // A null callback becomes a null listener instead of a wrapper. The min, middle and max
        // callbacks map to bass, middle and treble in that order.
        btv.setBassValueChangeListener(minListener?.let { OnControlValueChangedListener { it -> minListener(it) } })
        btv.setMiddleValueChangeListener(middleListener?.let { OnControlValueChangedListener { it -> middleListener(it) } })
        btv.setTrebleValueChangeListener(maxListener?.let { OnControlValueChangedListener { it -> maxListener(it) } })
    }

    fun setLabels(title: String, minLabel: String, middleLabel: String, maxLabel: String) {
        tvTitle.text = title
        tvBass.text = minLabel
        tvMiddle.text = middleLabel
        tvTreble.text = maxLabel
    }
}
