/*
 * Pushes volume and mute state into a SlidersViewControl, turning each Volume into a DiscreteRange
 * for the combined, left or right slider. init must be called first because it stores the control
 * in the lateinit field that every other method uses and installs a default range. updateVolume
 * and updateMute take SideRelated values and pass them to the per-slider setters.
 */
package com.galvemex.distancesupport.remotecontrol.views.controls

import com.galvemex.distancesupport.remotecontrol.common.defactoLValue
import com.galvemex.distancesupport.remotecontrol.common.defactoRValue
import com.galvemex.distancesupport.remotecontrol.common.getLowerValue
import com.galvemex.distancesupport.remotecontrol.viewmodels.dto.Volume
import com.galvemex.mobilesdk.sharedui.slider.base.DiscreteRange
import com.galvemex.remotecontrol.interfacemodel.common.SideRelated

class SliderDataControl {
    lateinit var slidersViewControl: SlidersViewControl

    fun init(slidersViewControl: SlidersViewControl) {
        this.slidersViewControl = slidersViewControl
        val range = DiscreteRange()
        // Matching the argument order in createDiscreteRange, this default has value and nominal 0
        // over -1 to 1 in 10 steps and stays until updateVolume supplies real ranges.
        range.init(0.0f, 0.0f, -1.0f, 1.0f, 10)
        slidersViewControl.setDiscreteRange(range)
    }

    private fun updateLeftSlider(volume: Volume) {
        slidersViewControl.setLeftDiscreteRange(volume.createDiscreteRange())
    }

    private fun updateRightSlider(volume: Volume) {
        slidersViewControl.setRightDiscreteRange(volume.createDiscreteRange())
    }

    private fun updateCombinedSlider(volume: Volume) {
        slidersViewControl.setCombinedDiscreteRange(volume.createDiscreteRange())
    }

    private fun Volume.createDiscreteRange(): DiscreteRange {
        val range = DiscreteRange()
        range.init(
            value,
            nominal,
            this.range.min.toFloat(),
            this.range.max.toFloat(),
            this.range.steps
        )
        return range
    }

    /**
     * Null input is ignored. The combined slider gets getLowerValue and each side gets its defacto
     * value. Each update is skipped when its value is null, so that slider keeps its previous
     * range.
     */
    fun updateVolume(volume: SideRelated<Volume>?) {
        if (volume == null) {
            return
        }
        volume.getLowerValue()?.let {
            updateCombinedSlider(it)
        }
        volume.defactoLValue?.let {
            updateLeftSlider(it)
        }
        volume.defactoRValue?.let {
            updateRightSlider(it)
        }
    }

    fun propagateModeUp(mode: SliderViewMode) {
        slidersViewControl.mode = mode
    }

    /**
     * Null, or any other SideRelated subtype, changes nothing.
     */
    fun updateMute(mute: SideRelated<Boolean>?) {
        if (mute is SideRelated.Combined) {
            updateMuteCombinedSlider(mute.value)
        } else if (mute is SideRelated.Individual) {
            // A missing side value is treated as unmuted, so both setters are always called.
            updateMuteIndividualSlider(mute.lvalue ?: false, mute.rvalue ?: false)
        }
    }

    private fun updateMuteCombinedSlider(mute: Boolean) {
        slidersViewControl.setCombinedMuteState(mute)
    }

    private fun updateMuteIndividualSlider(muteL: Boolean, muteR: Boolean) {
        slidersViewControl.setLeftMuteState(muteL)
        slidersViewControl.setRightMuteState(muteR)
    }
}
