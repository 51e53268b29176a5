/*
 * Gives the adjustment widgets a card with equal content padding on all sides and alpha applied to
 * its children. It also has a helper that routes a slider's changes to a value callback and a
 * percent callback.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.views.adjustment.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import androidx.core.view.children
import com.galvemex.phonak.dsapp.R
import com.galvemex.phonak.dsapp.commonui.slider.base.SliderControlBase

open class BaseAdjustmentCard @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    init {
        val padding = resources.getDimensionPixelSize(R.dimen.rc_adjustment_card_padding)
        super.setContentPadding(padding, padding, padding, padding)
    }


    /**
     * Super is not called, so the card keeps its own alpha and only its direct children fade.
     */
    override fun setAlpha(alpha: Float) {
        children.forEach { view -> view.alpha = alpha }
    }

    class ValueIndicatorListener(
        private val slider: SliderControlBase,
        private val onPercentChanged: ((progressPercent: Int) -> Unit)?
    ) {
        var listener: ((value: Float) -> Unit)? = null

        /**
         * A step change calls listener first and then reports the percent; a range change reports
         * only the percent.
         */
        init {
            slider.setValueChangedListener { step ->
                listener?.invoke(step)
                onPercentChanged?.invoke(slider.percent)
            }
            slider.setDiscreteRangeChangedListener {
                onPercentChanged?.invoke(slider.percent)
            }
        }
    }
}
