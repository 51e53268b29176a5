/*
 * Drives two status spinners, one for each side, found under a root view. init must run before any
 * other call because it binds both lateinit fields. setStatus sends a mode value to the spinner or
 * spinners for the given Side, and show and hide always switch both spinners together.
 */
package com.galvemex.distancesupport.remotecontrol.views.controls

import android.view.View
import com.galvemex.distancesupport.remotecontrol.R
import com.galvemex.distancesupport.remotecontrol.viewmodels.dto.Side
import com.galvemex.mobilesdk.sharedui.spinner.StatusSpinner

/**
 * View control for Connection Status item.
 */
class RemoteControlConnectionStatusViewControl {

    private lateinit var progressLeft: StatusSpinner
    private lateinit var progressRight: StatusSpinner

    fun init(root: View) {
        progressLeft = root.findViewById(R.id.status_spinner_left)
        progressRight = root.findViewById(R.id.status_spinner_right)
    }

    /**
     * The status Int goes to StatusSpinner.setMode unchanged, and BOTH applies the same value to
     * the left and right spinners.
     */
    fun setStatus(side: Side, status: Int) {
        when (side) {
            Side.LEFT -> {
                progressLeft.setMode(status)
            }
            Side.RIGHT -> {
                progressRight.setMode(status)
            }
            Side.BOTH -> {
                progressLeft.setMode(status)
                progressRight.setMode(status)
            }
        }
    }

    fun show() {
        progressLeft.visibility = View.VISIBLE
        progressRight.visibility = View.VISIBLE
    }

    /**
     * GONE, not INVISIBLE, so hidden spinners take no layout space.
     */
    fun hide() {
        progressLeft.visibility = View.GONE
        progressRight.visibility = View.GONE
    }
}
