/*
 * Drives the left and right connection status widgets of a remote control screen from
 * ConnectionStatePair updates, and starts monitoring reads and consent sync once a remote control
 * link is up. updateStatus is the single entry point. It maps each side's state to a progress
 * value and a description, shows either the label and description or the retry button, and
 * schedules delayed hiding with coroutines on the main dispatcher. The failed and connecting flags
 * are written on each update and read later by those delayed jobs, so a job acts on whatever the
 * latest update left behind. Monitoring callbacks forward their results to the uploader or record
 * in preferences that consent is in sync.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.views.remotecontrol.widgets.controls

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.TextView
import com.galvemex.distancesupport.common.preferences.AnalyticsPreferences
import com.galvemex.distancesupport.manager.uploader.UploadManager
import com.galvemex.phonak.dsapp.R
import com.galvemex.mobilesdk.sharedui.buttons.RoundedButton
import com.galvemex.phonak.dsapp.databinding.LayoutRcStatusGroupBinding
import com.galvemex.phonak.dsapp.views.remotecontrol.common.connection.ConnectionState
import com.galvemex.phonak.dsapp.views.remotecontrol.common.connection.ConnectionStatePair
import com.galvemex.phonak.dsapp.views.remotecontrol.common.delegates.WeakRefDelegate
import com.galvemex.phonak.dsapp.views.remotecontrol.common.isOneOf
import com.galvemex.phonak.dsapp.views.remotecontrol.common.preferences.wearingDate
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol.dtos.Side
import com.galvemex.remotesupport.model.factory.Factory
import com.galvemex.remotesupport.model.monitoring.GiveActivityDataConsentCallback
import com.galvemex.remotesupport.model.monitoring.ReadHiStateJsonCallback
import com.galvemex.remotesupport.model.monitoring.ReadWearingTimeJsonCallback
import com.galvemex.remotesupport.model.monitoring.WithdrawActivityDataConsentCallback
import java.lang.ref.WeakReference
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements the four monitoring callbacks so it can pass itself as the callback to every
 * Factory.monitoring call it makes.
 */
class RemoteControlConnectionStatus(
    context: WeakReference<Context>,
    private val binding: LayoutRcStatusGroupBinding,
    retryConnectionListener: View.OnClickListener
) :
    ReadHiStateJsonCallback, ReadWearingTimeJsonCallback, GiveActivityDataConsentCallback, WithdrawActivityDataConsentCallback {

    /**
     * Read as nullable: callers guard it with ?. or an early return, and descriptions fall back to
     * "" when it is gone.
     */
    private var context by WeakRefDelegate(context)

    private var connectionProgressStatus = RemoteControlConnectionStatusViewControl(binding)
    /**
     * Before a job is replaced, the old one is cancelled, so only the timer from the most recent
     * update fires.
     */
    private var hideConnectionStateJob: Job? = null
    private var hideStatusKeepRetryJob: Job? = null
    /**
     * Set to a partial hide when a remote control is connected, and reset to a no-op by
     * cancelHideConnection.
     */
    private var hideConnection: () -> Unit = { }
    /**
     * A side counts as connecting only in BT_CONNECTING or BT_CONNECTED, and as failed only in
     * ERROR or PAIRED; updateConnectionState sets all four flags on every update.
     */
    private var leftConnecting: Boolean = false
    private var rightConnecting: Boolean = false
    private var leftFailed: Boolean = false
    private var rightFailed: Boolean = false
    /**
     * Limits readHiStateJson to once per connected period, and is cleared whenever an update
     * reports no remote control connection.
     */
    private var hiStateRead = false
    private val activityReadout = ActivityReadout()

    init {
        // Both retry buttons share one listener, so this class gives the listener no hint of which
        // side was tapped.
        binding.btnConnectionStatusRetryLeft.setOnClickListener(retryConnectionListener);
        binding.btnConnectionStatusRetryRight.setOnClickListener(retryConnectionListener)
    }


    fun updateStatus(status: ConnectionStatePair) {
        updateConnectionState(status.lvalue, status.rvalue)

        connectionProgressStatus.show()

        // A failed side shows only its retry button, and any other side shows its label and
        // description.
        setLeftStatusVisibility(!leftFailed)
        setRightStatusVisibility(!rightFailed)

        // Example: with left ERROR and right RC_CONNECTED, after 2000 ms the right label and
        // description are hidden while the left retry button stays.
        if (leftFailed || rightFailed) {
            hideStatusKeepRetryJob?.takeIf { it.isActive }?.cancel()
            hideStatusKeepRetryJob = GlobalScope.launch(Dispatchers.Main) {
                delay(HIDE_DELAY)
                hideStatusAndDescriptionIfFailedButKeepRetry()
            }
        } else {
            hideStatusKeepRetryJob?.cancel()
        }

        // When connected, both delayed jobs can be pending; hideConnectionState then also hides
        // the retry buttons and the progress view.
        if (status.isBinauralRcConnected || status.isMonauralRcConnected) {
            hideConnection = {
                hideStatusAndDescriptionIfFailedButKeepRetry()
            }
            hideConnectionStateJob?.takeIf { it.isActive }?.cancel()

            hideConnectionStateJob = GlobalScope.launch(Dispatchers.Main) {
                delay(HIDE_DELAY)
                hideConnectionState()
            }

            synchronizeAnalyticsBehaviouralDataCollectionWithHI()
            sendHiStateWithWearingTime()
            startActivityReadout()
        } else {
            // Cleared so the next connection reads the HI state again.
            hiStateRead = false

            stopActivityReadout()
            hideConnectionStateJob?.cancel()
        }
    }

    /**
     * Hides label, description and retry button on both sides, then the progress view, whatever
     * the flags say.
     */
    private fun hideConnectionState() {
        hideLeftStatus()
        hideRightStatus()
        connectionProgressStatus.hide()
    }

    /**
     * A side is hidden only if it is neither failed nor connecting; a side in RC_CONNECTING
     * matches neither set, so it is hidden too.
     */
    private fun hideStatusAndDescriptionIfFailedButKeepRetry() {
        val hideLeft = !leftFailed && !leftConnecting
        val hideRight = !rightFailed && !rightConnecting

        if (hideLeft) {
            binding.tvConnectionStatusLeft.visibility = View.GONE
            binding.tvConnectionStatusDescriptionLeft.visibility = View.GONE
        }

        if (hideRight) {
            binding.tvConnectionStatusRight.visibility = View.GONE
            binding.tvConnectionStatusDescriptionRight.visibility = View.GONE
        }

        connectionProgressStatus.hidePartial(hideLeft, hideRight)
    }


    /**
     * Runs on each connected update until the synchronized flag is set. The flag is stored only
     * when the give or withdraw call reports no error, so a failed call is retried on the next
     * connected update. The enabled preference picks which call is made, and the stored date is
     * passed along.
     */
    private fun synchronizeAnalyticsBehaviouralDataCollectionWithHI() {
        if (!AnalyticsPreferences.isAnalyticsBehaviouralDataCollectionSynchnoizedWithHI(context)) {
            val analyticsBehaviouralDataCollectionDate =
                AnalyticsPreferences.getAnalyticsBehaviouralDataCollectionDate(context)

            if (AnalyticsPreferences.isAnalyticsBehaviouralDataCollectionEnabled(context)) {
                Factory.monitoring?.giveActivityDataConsent(
                    4,
                    analyticsBehaviouralDataCollectionDate,
                    this
                )
            } else {
                Factory.monitoring?.withdrawActivityDataConsent(
                    4,
                    analyticsBehaviouralDataCollectionDate,
                    this
                )
            }
        }
    }

    // ---- HI state ---------------------------
    private fun sendHiStateWithWearingTime() {
        sendHiState()
        sendWearingTime()
    }

    private fun sendHiState() {
        if (!hiStateRead) {
            hiStateRead = true
            Factory.monitoring?.readHiStateJson(this)
        }
    }

    /**
     * Example: if wearingDate is 13 hours back, diffHours is 13, which is at least 12, so the read
     * is issued and wearingDate becomes now. At 11 h 59 min, toHours truncates to 11 and nothing
     * happens.
     */
    private fun sendWearingTime() {
        val context = context ?: return
        val date = Date(System.currentTimeMillis())
        val diffDates = date.getTime() - context.wearingDate
        val diffHours: Long = TimeUnit.MILLISECONDS.toHours(diffDates)
        if (diffHours >= 12) {
            Factory.monitoring?.readWearingTimeJson(this)
            // The timestamp is stored as soon as the read is requested, without waiting for
            // readWearingTimeJsonCompleted.
            context.wearingDate = date.getTime()
        }
    }

    // ---- Activities ---------------------------
    private fun startActivityReadout() {
        // no op
    }

    /**
     * Public, and also called by updateStatus whenever no remote control is connected.
     */
    fun stopActivityReadout() {
        Log.d(TAG, "stopActivityReadout()")
        activityReadout.stop()
    }

    /**
     * Cancels the full hide job and resets the hideConnection lambda; hideStatusKeepRetryJob is
     * left running.
     */
    fun cancelHideConnection() {
        val handler = Handler(Looper.getMainLooper())
        handler.removeCallbacks(hideConnection)
        hideConnectionStateJob?.cancel()
        hideConnection = { }
    }

    /**
     * Forwards the possibly null map, tagged HiStateId.NONE, to the uploader from the
     * distancesupport Factory, which is a different class from the remotesupport Factory used for
     * the reads.
     */
    override fun readHiStateJsonCompleted(objectsRead: MutableMap<String, String>?) {
        com.galvemex.distancesupport.model.factory.Factory.instance.uploader
            .sendHiStates(null, UploadManager.HiStateId.NONE, objectsRead)
    }

    override fun readWearingTimeJsonCompleted(objectsRead: MutableMap<String, String>?) {
        com.galvemex.distancesupport.model.factory.Factory.instance.uploader.sendWearingTimes(objectsRead)
    }

    /**
     * Give and withdraw both end in the same success check.
     */
    override fun giveActivityDataConsentCompleted(hasError: Boolean) {
        updateSynchronizedWithHIWhenNoError(hasError)
    }

    override fun withdrawActivityDataConsentCompleted(hasError: Boolean) {
        updateSynchronizedWithHIWhenNoError(hasError)
    }

    private fun updateSynchronizedWithHIWhenNoError(hasError: Boolean) {
        if (!hasError) {
            AnalyticsPreferences.setIsAnalyticsBehaviouralDataCollectionSynchronizedWithHI(context, true)
        }
    }

    /**
     * Both sides follow the same steps: set the label and description, update the flags, then pass
     * the progress value to connectionProgressStatus.
     */
    private fun updateConnectionState(leftState: ConnectionState, rightState: ConnectionState) {
        val (leftProgress, leftDescription) = getProgressAndDescription(leftState)
        binding.tvConnectionStatusLeft.setText(R.string.connection_status_label_left)
        binding.tvConnectionStatusDescriptionLeft.text = leftDescription
        leftFailed = leftState.isOneOf(ConnectionState.ERROR, ConnectionState.PAIRED)
        leftConnecting = leftState.isOneOf(ConnectionState.BT_CONNECTING, ConnectionState.BT_CONNECTED)
        connectionProgressStatus.setStatus(Side.LEFT, leftProgress)

        val (rightProgress, rightDescription) = getProgressAndDescription(rightState)
        binding.tvConnectionStatusRight.setText(R.string.connection_status_label_right)
        binding.tvConnectionStatusDescriptionRight.text = rightDescription
        rightFailed = rightState.isOneOf(ConnectionState.ERROR, ConnectionState.PAIRED)
        rightConnecting = rightState.isOneOf(ConnectionState.BT_CONNECTING, ConnectionState.BT_CONNECTED)
        connectionProgressStatus.setStatus(Side.RIGHT, rightProgress)
    }

    /**
     * NO_DEVICE and NONE map to 4, the BT and RC connecting states plus BT_CONNECTED map to 0,
     * RC_CONNECTED maps to 1, and PAIRED and ERROR both map to 2 with different descriptions.
     */
    private fun getProgressAndDescription(state: ConnectionState): Pair<Int, String> {
        return when (state) {
            ConnectionState.NO_DEVICE,
            ConnectionState.NONE -> Pair(4, context?.getString(R.string.rc_connectionstate_nodevice) ?: "")

            ConnectionState.BT_CONNECTING,
            ConnectionState.BT_CONNECTED,
            ConnectionState.RC_CONNECTING -> Pair(0, context?.getString(R.string.rc_connectionstate_connecting) ?: "")

            ConnectionState.RC_CONNECTED -> Pair(1, context?.getString(R.string.rc_connectionstate_connected) ?: "")

            ConnectionState.PAIRED -> Pair(2, context?.getString(R.string.rc_connectionstate_paired) ?: "")

            ConnectionState.ERROR -> Pair(2, context?.getString(R.string.rc_connectionstate_error) ?: "")
        }
    }

    /**
     * Success shows the label and description and hides retry; failure does the reverse.
     */
    private fun setLeftStatusVisibility(leftSuccess: Boolean) {
        setStatusVisibility(
            binding.tvConnectionStatusLeft,
            binding.tvConnectionStatusDescriptionLeft,
            binding.btnConnectionStatusRetryLeft,
            statusVisible = leftSuccess,
            descriptionVisible = leftSuccess,
            retryVisible = !leftSuccess
        )
    }

    private fun hideLeftStatus() {
        setStatusVisibility(
            binding.tvConnectionStatusLeft,
            binding.tvConnectionStatusDescriptionLeft,
            binding.btnConnectionStatusRetryLeft,
            statusVisible = false,
            descriptionVisible = false,
            retryVisible = false
        )
    }

    private fun setRightStatusVisibility(rightSuccess: Boolean) {
        setStatusVisibility(
            binding.tvConnectionStatusRight,
            binding.tvConnectionStatusDescriptionRight,
            binding.btnConnectionStatusRetryRight,
            statusVisible = rightSuccess,
            descriptionVisible = rightSuccess,
            retryVisible = !rightSuccess
        )
    }

    private fun hideRightStatus() {
        setStatusVisibility(
            binding.tvConnectionStatusRight,
            binding.tvConnectionStatusDescriptionRight,
            binding.btnConnectionStatusRetryRight,
            statusVisible = false,
            descriptionVisible = false,
            retryVisible = false
        )
    }

    /**
     * Each flag maps to VISIBLE or GONE, so a hidden view takes no layout space.
     */
    private fun setStatusVisibility(
        tvStatus: TextView, tvDescription: TextView, btnRetry: RoundedButton, statusVisible: Boolean,
        descriptionVisible: Boolean, retryVisible: Boolean
    ) {
        tvStatus.visibility = if (statusVisible) View.VISIBLE else View.GONE
        tvDescription.visibility = if (descriptionVisible) View.VISIBLE else View.GONE
        btnRetry.visibility = if (retryVisible) View.VISIBLE else View.GONE
    }

    companion object {
        val TAG = RemoteControlConnectionStatus::class.simpleName
        /**
         * Shared by both delayed hide jobs, in milliseconds.
         */
        private const val HIDE_DELAY = 2000L
    }
}
