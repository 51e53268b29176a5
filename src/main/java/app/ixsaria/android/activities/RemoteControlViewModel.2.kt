package app.ixsaria.android.activities

import android.app.ActivityManager.RunningAppProcessInfo
import android.app.ActivityManager.getMyMemoryState
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import app.ixsaria.android.services.HiControlService
import app.ixsaria.android.widget.basicremotecontrol.glance.BasicRemoteControlWidgetReceiver

/**
 * Ties the remote-control service to this activity. Each status from the view model maps to one
 * start, unpaired or stop request, and the foreground state is read when the status arrives.
 */
fun AppCompatActivity.setupRemoteControlNotification() {
    val viewModel: RemoteControlViewModel by viewModels()
    lifecycle.addObserver(viewModel)

    viewModel.serviceStatusLD.observe(this) {
        when (it) {
            ServiceStatus.SHOULD_START -> startService()
            ServiceStatus.SHOULD_STOP_UNPAIRED -> showUnpaired()
            ServiceStatus.SHOULD_STOP_DISCONNECTED -> {
                stopService(waitForServiceToStart = isAppInForeground())
            }

            ServiceStatus.SHOULD_STOP_OTA -> {
                stopBecauseOfUpdate(waitForServiceToStart = isAppInForeground())
            }
        }
    }
}

fun AppCompatActivity.startService() {
    inForeground {
        HiControlService.startServiceIfHasNecessaryPermissions(
            this,
            HiControlService.createIntent(this)
        )
    }
}

private fun AppCompatActivity.showUnpaired() {
    inForeground {
        HiControlService.startServiceIfHasNecessaryPermissions(
            this,
            HiControlService.createIntent(
                this,
                HiControlService.Action.UNPAIRED_HIS
            )
        )
    }
}

/**
 * When true, STOP_SERVICE is sent to the service as an intent action through the start path. When
 * false, Context.stopService is called directly. Any exception ends up in the returned Result and
 * is not thrown.
 */
private fun AppCompatActivity.stopService(waitForServiceToStart: Boolean): Result<Any> =
    runCatching {
        when (waitForServiceToStart) {
            true -> HiControlService.startServiceIfHasNecessaryPermissions(
                this,
                HiControlService.createIntent(
                    this,
                    HiControlService.Action.STOP_SERVICE
                )
            )

            else -> this.stopService(HiControlService.createIntent(this))
        }
    }

private fun AppCompatActivity.stopBecauseOfUpdate(waitForServiceToStart: Boolean) {
    stopService(waitForServiceToStart)
    // The widget is notified after the stop request, with OTA_UPDATE_STARTED set.
    BasicRemoteControlWidgetReceiver.notifyWidget(this) {
        action = "BasicRemoteControlWidget_Update"
        putExtra("OTA_UPDATE_STARTED", true)
    }
}

/**
 * In the background the block is skipped without notice. Any exception the block throws is
 * swallowed.
 */
private fun AppCompatActivity.inForeground(block: () -> Unit) {
    if (isAppInForeground()) {
        runCatching {
            block()
        }
    }
}

/**
 * Needs both a FOREGROUND or VISIBLE process and this activity at least RESUMED. A visible process
 * whose activity is paused counts as background.
 */
private fun AppCompatActivity.isAppInForeground(): Boolean {

    val appProcessInfo = RunningAppProcessInfo()
    getMyMemoryState(appProcessInfo)

    return (appProcessInfo.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            || appProcessInfo.importance == RunningAppProcessInfo.IMPORTANCE_VISIBLE)
            && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
}
