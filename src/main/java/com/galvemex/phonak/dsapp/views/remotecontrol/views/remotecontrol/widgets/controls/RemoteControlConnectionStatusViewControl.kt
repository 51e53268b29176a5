package com.galvemex.phonak.dsapp.views.remotecontrol.views.remotecontrol.widgets.controls

import android.view.View
import com.galvemex.phonak.dsapp.databinding.LayoutRcStatusGroupBinding
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol.dtos.Side

/**
 * Shows, hides and sets the mode of the left and right status spinners from the status group
 * binding.
 */
class RemoteControlConnectionStatusViewControl(
    private val binding: LayoutRcStatusGroupBinding
) {

    /**
     * Set processing state.
     *
     * @param side of hearing instruments whose spinner is updated.
     * @param status Current state of processing.
     */
    fun setStatus(side: Side, status: Int) {
        // Sides other than LEFT, RIGHT and BOTH leave both spinners unchanged.
        when (side) {
            Side.LEFT -> binding.statusSpinnerLeft.setMode(status)
            Side.RIGHT -> binding.statusSpinnerRight.setMode(status)
            Side.BOTH -> {
                binding.statusSpinnerLeft.setMode(status)
                binding.statusSpinnerRight.setMode(status)
            }
            else -> {
                // do nothing
            }
        }
    }

    /**
     * Show control.
     */
    fun show() {
        binding.statusSpinnerLeft.visibility = View.VISIBLE
        binding.statusSpinnerRight.visibility = View.VISIBLE
    }

    /**
     * Hide control.
     */
    fun hide() {
        binding.statusSpinnerLeft.visibility = View.GONE
        binding.statusSpinnerRight.visibility = View.GONE
    }

    /**
     * Hide spinner according to boolean flags. If flag is off no change results,
     * meaning the view can be visible or not depending on the last action performed.
     *
     * @param hideLeft hide flag for left spinner.
     * @param hideRight hide flag for right spinner.
     */
    fun hidePartial(hideLeft: Boolean, hideRight: Boolean) {
        // This only hides spinners. show() makes both visible again.
        if (hideLeft) {
            binding.statusSpinnerLeft.visibility = View.GONE
        }
        if (hideRight) {
            binding.statusSpinnerRight.visibility = View.GONE
        }
    }
}
