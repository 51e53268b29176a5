/*
 * Shows a connection panel with a label, a description, a progress indicator and a retry button
 * for both a left and a right device. It hides the whole panel a fixed delay after both sides, or
 * the one present side, reach RC_CONNECTED. init must run first: it binds every lateinit view from
 * a root and wires the two retry listeners. updateStatus passes each left/right state pair through
 * updateConnectionState, which maps each state to a progress value and text and records per-side
 * failure flags. updateVisibilityIfNeed then applies isVisible and those flags to all the views,
 * while a single main-looper handler schedules hide and cancels it on any non-ready update.
 */
package com.galvemex.distancesupport.remotecontrol.views.controls

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.galvemex.distancesupport.remotecontrol.R
import com.galvemex.distancesupport.remotecontrol.common.doIfNeitherNull
import com.galvemex.distancesupport.remotecontrol.common.values
import com.galvemex.distancesupport.remotecontrol.common.isOneOf
import com.galvemex.distancesupport.remotecontrol.common.testIfBoth
import com.galvemex.distancesupport.remotecontrol.common.connection.ConnectionState
import com.galvemex.distancesupport.remotecontrol.viewmodels.dto.Side
import com.galvemex.mobilesdk.sharedui.buttons.RoundedButton
import com.galvemex.remotecontrol.interfacemodel.common.SideRelated
import java.lang.ref.WeakReference

class RemoteControlConnectionStatus(
        private val leftRetryClickListener: View.OnClickListener,
        private val rightRetryClickListener: View.OnClickListener
) {

    companion object {
        /**
         * Milliseconds between a ready status and the panel being hidden.
         */
        private const val hideDelay = 2000L
    }

    /**
     * Held weakly; once the context is gone, getProgressAndDescription falls back to empty
     * description text.
     */
    private lateinit var context: WeakReference<Context>

    private lateinit var btnLeftRetry: RoundedButton
    private lateinit var btnRightRetry: RoundedButton
    private lateinit var connectionProgressStatus: RemoteControlConnectionStatusViewControl
    private lateinit var tvLeftStatus: TextView
    private lateinit var tvRightStatus: TextView
    private lateinit var tvLeftDescription: TextView
    private lateinit var tvRightDescription: TextView

    /**
     * isVisible decides whether anything is shown; leftFailed and rightFailed, when true, swap
     * that side's text views for its retry button.
     */
    private var isVisible = false
    private var leftFailed = false
    private var rightFailed = false
    /**
     * Set to hide on every ready update; the runnable invokes whatever this holds at the moment it
     * fires.
     */
    private var hideConnectionStateTask: (() -> Unit)? = { }

    // One handler and runnable, so a pending hide can be cancelled again
    private val handler = Handler(Looper.getMainLooper())
    private val hideConnectionStateRunnable = Runnable { hideConnectionStateTask?.invoke() }

    /**
     * Must be called before updateStatus or hide, because both read the lateinit views; calling it
     * again rebinds every view and creates a new progress view control.
     */
    fun init(context: WeakReference<Context>, root: View) {
        this.context = context
        connectionProgressStatus = RemoteControlConnectionStatusViewControl()
        connectionProgressStatus.init(root)

        tvLeftStatus = root.findViewById(R.id.tv_connection_status_left)
        tvRightStatus = root.findViewById(R.id.tv_connection_status_right)

        tvLeftDescription = root.findViewById(R.id.tv_connection_status_description_left)
        tvRightDescription = root.findViewById(R.id.tv_connection_status_description_right)

        btnLeftRetry = root.findViewById(R.id.btn_connection_status_retry_left)
        btnLeftRetry.setOnClickListener(leftRetryClickListener)

        btnRightRetry = root.findViewById(R.id.btn_connection_status_retry_right)
        btnRightRetry.setOnClickListener(rightRetryClickListener)
    }

    fun updateStatus(status: SideRelated.Individual<ConnectionState>) {

        status.values.doIfNeitherNull { values ->
            updateConnectionState(values.first, values.second)

            // The first update after a hide shows the panel again; updateConnectionState has
            // already run updateVisibilityIfNeed with the old flag, so this call repeats it with
            // isVisible set.
            if (!isVisible) {
                isVisible = true
                updateVisibilityIfNeed()
            }

            // Example: left NO_DEVICE with right RC_CONNECTED counts as monaural ready, so hide
            // runs 2000 ms later. Removing the runnable before posting keeps only one hide
            // pending, so repeated ready updates restart the delay.
            if (status.isBinauralReady() || status.isMonauralReady()) {
                hideConnectionStateTask = ::hide
                handler.removeCallbacks(hideConnectionStateRunnable)
                handler.postDelayed(hideConnectionStateRunnable, hideDelay)
            } else {
                // Any update that is not ready cancels a pending hide, so the panel stays up while
                // a side is connecting or has failed.
                handler.removeCallbacks(hideConnectionStateRunnable)
            }
        }
    }

    private fun SideRelated.Individual<ConnectionState>.isBinauralReady(): Boolean {
        return testIfBoth { it == ConnectionState.RC_CONNECTED }
    }

    /**
     * True only when one side is NO_DEVICE and the other is RC_CONNECTED; NONE on the missing side
     * does not count.
     */
    private fun SideRelated.Individual<ConnectionState>.isMonauralReady(): Boolean {
        return (lvalue == ConnectionState.NO_DEVICE && rvalue == ConnectionState.RC_CONNECTED)
                ||
                (lvalue == ConnectionState.RC_CONNECTED && rvalue == ConnectionState.NO_DEVICE)
    }

    private fun updateConnectionState(leftState: ConnectionState, rightState: ConnectionState) {

        val (leftProgress, leftDescription) = getProgressAndDescription(leftState)
        tvLeftStatus.setText(R.string.connection_status_label_left)
        tvLeftDescription.text = leftDescription

        // PAIRED is grouped with ERROR, so either state hides this side's text and shows its retry
        // button.
        leftFailed = leftState.isOneOf(ConnectionState.ERROR, ConnectionState.PAIRED)

        connectionProgressStatus.setStatus(Side.LEFT, leftProgress)

        val (rightProgress, rightDescription) = getProgressAndDescription(rightState)
        tvRightStatus.setText(R.string.connection_status_label_right)
        tvRightDescription.text = rightDescription

        rightFailed = rightState.isOneOf(ConnectionState.ERROR, ConnectionState.PAIRED)

        connectionProgressStatus.setStatus(Side.RIGHT, rightProgress)

        // Applies the new failure flags right away when the panel is visible; when it is hidden,
        // every view stays gone.
        updateVisibilityIfNeed()
    }

    /**
     * Called for both sides despite the parameter name. Each ConnectionState has its own branch,
     * and the progress value is passed straight to the view control's setStatus.
     */
    private fun getProgressAndDescription(rightState: ConnectionState): Pair<Int, String> {
        val (progress, description) = when (rightState) {
            ConnectionState.NONE, ConnectionState.NO_DEVICE -> Pair(4, context.get()?.getString(R.string.rc_connectionstate_nodevice) ?: "")
            ConnectionState.PAIRED -> Pair(2, context.get()?.getString(R.string.rc_connectionstate_paired) ?: "")
            ConnectionState.ERROR -> Pair(2, context.get()?.getString(R.string.rc_connectionstate_error) ?: "")
            ConnectionState.BT_CONNECTED -> Pair(0, context.get()?.getString(R.string.rc_connectionstate_connecting) ?: "")
            ConnectionState.CONNECTING -> Pair(0, context.get()?.getString(R.string.rc_connectionstate_connecting) ?: "")
            ConnectionState.RC_CONNECTED -> Pair(1, context.get()?.getString(R.string.rc_connectionstate_connected) ?: "")
        }
        return Pair(progress, description)
    }

    /**
     * Runs from the delayed runnable; clearing isVisible makes the next updateStatus show the
     * panel again.
     */
    internal fun hide() {
        isVisible = false
        updateVisibilityIfNeed()
    }

    private fun updateVisibilityIfNeed() {
        if (isVisible) {
            connectionProgressStatus.show()

            val leftTextVisibility = if (leftFailed) View.GONE else View.VISIBLE
            tvLeftStatus.visibility = leftTextVisibility
            tvLeftDescription.visibility = leftTextVisibility

            val rightTextVisibility = if (rightFailed) View.GONE else View.VISIBLE
            tvRightStatus.visibility = rightTextVisibility
            tvRightDescription.visibility = rightTextVisibility

            // Retry buttons mirror the text views: a failed side shows only its button, and a
            // working side shows only its text.
            btnLeftRetry.visibility = if (leftFailed) View.VISIBLE else View.GONE
            btnRightRetry.visibility = if (rightFailed) View.VISIBLE else View.GONE
        } else {
            // The hidden branch ignores the failure flags; they take effect again on the next
            // show.
            tvLeftStatus.visibility = View.GONE
            tvRightStatus.visibility = View.GONE
            tvLeftDescription.visibility = View.GONE
            tvRightDescription.visibility = View.GONE
            btnLeftRetry.visibility = View.GONE
            btnRightRetry.visibility = View.GONE
            connectionProgressStatus.hide()
        }
    }
}
