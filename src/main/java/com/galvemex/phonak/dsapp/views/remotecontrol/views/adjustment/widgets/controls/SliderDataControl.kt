/*
 * Feeds volume, mute and mode data into a SlidersViewControl, which holds the slider state. At
 * construction, all sliders get a default range. propagateVolumeUp sets the combined slider from
 * whatever getLower returns and sets the left and right sliders from their defacto values.
 * propagateMuteUp routes a combined or per-side mute flag to the matching setters. A null input
 * leaves the sliders unchanged.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.views.adjustment.widgets.controls

import com.galvemex.phonak.dsapp.commonui.slider.base.DiscreteRange
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.commondtos.Volume
import com.galvemex.remotecontrol.interfacemodel.common.SideRelated
import com.galvemex.remotecontrol.interfacemodel.common.getLower

class SliderDataControl(

    /**
     * The delegate, which keeps the current state of the sliders.
     */
    val slidersViewControl: SlidersViewControl) {

    init {
        // Default range: value 0, nominal 0, from -1 to 1 in 10 steps. setDiscreteRange posts it
        // to the center slider, so it is applied after construction returns.
        slidersViewControl.setDiscreteRange(
            DiscreteRange(
                0f,
                0f,
                -1f,
                1f,
                10
            )
        )
    }

    /**
     * Update the left slider
     */
    private fun updateLeftSlider(volume: Volume) {
        slidersViewControl.setLeftDiscreteRange(volume.createDiscreteRange())
    }

    /**
     * Update the right slider
     */
    private fun updateRightSlider(volume: Volume) {
        slidersViewControl.setRightDiscreteRange(volume.createDiscreteRange())
    }

    /**
     * Update the center slider
     *
     * The use of {@code defactoLValue} and {@code defactoRValue} does not fit here.
     * We therefore use the [getLower] extension function to always get the lowest volume
     * @see getLower
     */
    private fun updateCombinedSlider(volume: Volume) {
        slidersViewControl.setCombinedDiscreteRange(volume.createDiscreteRange())
    }

    /**
     * Maps value, nominal, min, max and steps in the same argument order as the default range in
     * init.
     */
    private fun Volume.createDiscreteRange(): DiscreteRange {
        return DiscreteRange(
            this.value,
            this.nominal,
            this.range.min.toFloat(),
            this.range.max.toFloat(),
            this.range.steps
        )
    }

    fun propagateVolumeUp(volume: SideRelated<Volume?>?) {
        if (volume == null) {
            return
        }

        val lower = volume.getLower()

        // The combined slider is updated only when getLower yields a volume, and each side only
        // when its own value is non-null.
        if (lower != null) {
            updateCombinedSlider(lower)
        }

        volume.defactoLValue?.let { updateLeftSlider(it) }
        volume.defactoRValue?.let { updateRightSlider(it)}
    }

    fun propagateModeUp(mode: SliderViewMode) {
        // The mode setter switches slider visibility and notifies modeChangeListener.
        slidersViewControl.mode = mode
    }

    fun propagateMuteUp(mute: SideRelated<Boolean?>?) {
        when (mute) {
            is SideRelated.Combined -> {
                mute.value?.let { updateMuteCombinedSlider(it) }
            }
            is SideRelated.Individual -> {
                // Left is applied before right, and both also set the center slider. So left muted
                // with right unmuted leaves the center unmuted.
                updateMuteIndividualSlider(mute.lvalue, mute.rvalue)
            }
            null -> {}
        }
    }

    private fun updateMuteCombinedSlider(mute: Boolean) {
        slidersViewControl.setCombinedMuteState(mute)
    }

    private fun updateMuteIndividualSlider(muteL: Boolean?, muteR: Boolean?) {
        muteL?.let {
            slidersViewControl.setLeftMuteState(it)
        }
        muteR?.let {
            slidersViewControl.setRightMuteState(it)
        }
    }
}
