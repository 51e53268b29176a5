/*
 * Shows a titled card with one horizontal slider between two captions, which can be relabelled to
 * match a streaming source. The constructor inflates the layout and reads the captions from XML
 * attributes. Callers then feed the range through setData and get moved values back through
 * setListener.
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
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.StreamingSourceType

class BalanceView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : BaseAdjustmentCard(context, attrs, defStyleAttr) {

    private val slider by lazy { findViewById<HorizontalSlider>(R.id.slider) }

    private val tvMaxCaption by lazy { findViewById<TextView>(R.id.tv_max) }
    private val tvMinCaption by lazy { findViewById<TextView>(R.id.tv_min) }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_balance, this)
        // Styleable indices 0, 1 and 2 give the title, maximum and minimum captions; the lazy
        // caption lookups work here only because inflation came first.
        context.obtainStyledAttributes(attrs, R.styleable.BalanceView).use {
            view.findViewById<TextView>(R.id.tv_title).text = it.getString(0)
            tvMaxCaption.text = it.getString(1)
            tvMinCaption.text = it.getString(2)
        }
    }

    /**
     * Null and any unlisted source type, for example ROGER_SCHOOL_02, get the microphone caption.
     */
    fun setMaxLabelFrom(sourceType: StreamingSourceType?) {
        tvMaxCaption.setText(when (sourceType) {
            StreamingSourceType.TV_CONNECTOR -> R.string.rc_tuning_balance_tv
            StreamingSourceType.A_2_DP -> R.string.rc_tuning_balance_audio
            StreamingSourceType.MEDIA_STREAMER -> R.string.rc_tuning_balance_tcoil
            else -> R.string.rc_tuning_balance_mic //microphone value as fallback
        })
    }

    /**
     * Only these three types pick the surrounding caption, so ROGER_SCHOOL_02 shows microphone at
     * the maximum end but surrounding here.
     */
    fun setMinLabelFrom(sourceType: StreamingSourceType?) {
        tvMinCaption.setText(when (sourceType) {
            StreamingSourceType.TV_CONNECTOR,
            StreamingSourceType.ROGER_SCHOOL_02,
            StreamingSourceType.ROGER_ADULT_03 -> R.string.rc_tuning_balance_surrounding
            else -> R.string.rc_tuning_balance_mic //microphone value as fallback
        })
    }

    fun setData(ds: DiscreteRange) {
        slider.setDiscreteRange(ds)
    }

    /**
     * A null listener stays null; otherwise each step value is forwarded through a new lambda.
     */
    fun setListener(listener: ((Float) -> Unit)?) {
        slider.setValueChangedListener(listener?.let { { step: Float -> it(step) } })
    }
}
