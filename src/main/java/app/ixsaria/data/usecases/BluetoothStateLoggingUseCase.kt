/*
 * Logs the adapter's current state once on invoke, then registers a receiver that feeds each later
 * state-change broadcast through the same logBluetoothState path. Every incoming state cancels any
 * pending stuck timer. Each transitional state then starts a new timer on the injected scope. The
 * single stuckJob field is shared between the invoke call and the receiver callbacks.
 */
package app.ixsaria.data.usecases

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.ixsaria.domain.logger.ErrorReport
import app.ixsaria.domain.logger.ExceptionLogger
import app.ixsaria.domain.usecases.logging.BluetoothLoggingUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.time.Duration

/**
 * Monitors and logs changes in Bluetooth adapter state, including stuck transitions.
 *
 * Listens for Bluetooth state changes and logs them. If the TURNING_ON or
 * TURNING_OFF transitions persist longer than [stuckDelay], they are reported
 * as stuck events.
 */
class BluetoothStateLoggingUseCase(
    private val context: Context,
    private val exceptionLogger: ExceptionLogger,
    private val bluetoothAdapter: BluetoothAdapter?,
    private val scope: CoroutineScope,
    private val stuckDelay: Duration
) : BluetoothLoggingUseCase() {
    /**
     * Holds at most one pending stuck timer. It is replaced whenever a TURNING state arrives and
     * cancelled by any state that follows.
     */
    private var stuckJob: Job? = null

    override suspend operator fun invoke(params: Unit) {
        // With a null adapter the initial state is not logged, but the receiver is still
        // registered.
        bluetoothAdapter?.state?.logBluetoothState()
        context.registerReceiver(
            bluetoothStateReceiver,
            IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        )
    }

    private val bluetoothStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A missing EXTRA_STATE yields Int.MIN_VALUE, which hits the else branch. Nothing is
            // logged, but the pending stuck timer is still cancelled.
            intent
                ?.takeIf { it.action == BluetoothAdapter.ACTION_STATE_CHANGED }
                ?.getIntExtra(BluetoothAdapter.EXTRA_STATE, Int.MIN_VALUE)
                ?.logBluetoothState()
        }
    }

    private fun Int.logBluetoothState() {
        // Cancelling first means that a follow-up state arriving within stuckDelay suppresses the
        // report. For example, TURNING_ON followed by ON before stuckDelay elapses sends nothing.
        stuckJob?.cancel()

        val logMessage = when (this) {
            BluetoothAdapter.STATE_OFF -> "Bluetooth state = OFF"
            // also passes the message itself to checkIfBluetoothStuck, so the report text becomes
            // "Bluetooth state = TURNING ON is stuck".
            BluetoothAdapter.STATE_TURNING_ON -> "Bluetooth state = TURNING ON".also(
                ::checkIfBluetoothStuck
            )

            BluetoothAdapter.STATE_ON -> "Bluetooth state = ON"
            BluetoothAdapter.STATE_TURNING_OFF -> "Bluetooth state = TURNING OFF".also(
                ::checkIfBluetoothStuck
            )

            else -> null
        }

        if (logMessage != null) exceptionLogger.logMessage(logMessage)
    }

    private fun checkIfBluetoothStuck(state: String) {
        stuckJob = scope.launch {
            delay(stuckDelay)

            // The report is sent only if the timer was not cancelled during the delay.
            if (isActive) {
                exceptionLogger.sendReport(ErrorReport.BluetoothFailedReport("$state is stuck"))
            }
        }
    }
}
