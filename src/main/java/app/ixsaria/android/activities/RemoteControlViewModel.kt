/*
 * Decides whether the remote-control foreground service should run, and drives it from an
 * activity. The view model combines the paired-devices flow, the HiManager mode flow and a resumed
 * flag into one ServiceStatus. It holds emissions back until the first resume, drops repeats, and
 * exposes the result as LiveData. setupRemoteControlNotification registers the view model as a
 * lifecycle observer, which keeps the flag current. It then maps each status to a start, an
 * unpaired or stop action sent to the service, or a direct stop.
 */
package app.ixsaria.android.activities

import android.app.ActivityManager.RunningAppProcessInfo
import android.app.ActivityManager.getMyMemoryState
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.ixsaria.android.services.HiControlService
import app.ixsaria.android.widget.basicremotecontrol.glance.BasicRemoteControlWidgetReceiver
import app.ixsaria.domain.componentmanager.HiManagerMode
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.FunctionalArea
import app.ixsaria.domain.usecases.componentManager.GetHiManagerModeFlowUseCase
import app.ixsaria.domain.usecases.pairing.HasPairedDevicesUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.onEach


/**
 * Derives from the pairing state and the HiManager mode whether the remote control foreground
 * service should run.
 */
class RemoteControlViewModel @Inject constructor(
  hasPairedDevicesUseCase: HasPairedDevicesUseCase,
  getHiManagerModeFlowUseCase: GetHiManagerModeFlowUseCase,
  private val logger: AppLogger
) : ViewModel(), DefaultLifecycleObserver {

  /**
   * Starts false so that nothing passes dropWhile before the owner's first onResume.
   */
  private val isAppResumedFlow = MutableStateFlow(false) // should be false by default

  /**
   * The resumed flag's value is ignored here. Its change on resume makes combine emit again, so a
   * status computed before resume still reaches observers once dropWhile lets it through.
   */
  val serviceStatusLD: LiveData<ServiceStatus> = combine(
    hasPairedDevicesUseCase(),
    getHiManagerModeFlowUseCase(),
    isAppResumedFlow
  ) { hasPairedAnything, hiManagerMode, _ ->
    when {
      // Pairing wins over mode: no paired devices in mode Common gives SHOULD_STOP_UNPAIRED.
      hasPairedAnything.not() -> ServiceStatus.SHOULD_STOP_UNPAIRED
      shouldAllowStartOfForegroundService(hiManagerMode) -> ServiceStatus.SHOULD_START
      hiManagerMode == HiManagerMode.OtaUpdate -> ServiceStatus.SHOULD_STOP_OTA
      else -> ServiceStatus.SHOULD_STOP_DISCONNECTED
    }
  }
    .dropWhile { isAppResumedFlow.value.not() } // suppress the status emissions until first onResume in the app
    .distinctUntilChanged()
    .onEach { logger.d(FunctionalArea.HI_CONTROL_SERVICE, "Service status: ${it.name}") }
    .asLiveData(viewModelScope.coroutineContext)

  /**
   * The when has no else branch, so it compiles only while these eight cases cover every
   * HiManagerMode.
   */
  private fun shouldAllowStartOfForegroundService(hiManagerMode: HiManagerMode): Boolean =
    when (hiManagerMode) {
      HiManagerMode.AdvancedRemoteControl,
      HiManagerMode.Common,
      HiManagerMode.Default,
      HiManagerMode.RemoteSupport -> true
      HiManagerMode.AllDisabled,
      HiManagerMode.Discovery,
      HiManagerMode.Pairing,
      HiManagerMode.OtaUpdate -> false
    }

  override fun onResume(owner: LifecycleOwner) {
    isAppResumedFlow.value = true
  }

  override fun onPause(owner: LifecycleOwner) {
    isAppResumedFlow.value = false
  }

}

fun AppCompatActivity.setupRemoteControlNotification() {
    // Adding the activity-scoped view model as an observer routes the activity's onResume and
    // onPause into isAppResumedFlow.
    val viewModel: RemoteControlViewModel by viewModels()
    lifecycle.addObserver(viewModel)

    viewModel.serviceStatusLD.observe(this) {
        when (it) {
            ServiceStatus.SHOULD_START -> startService()
            ServiceStatus.SHOULD_STOP_UNPAIRED -> showUnpaired()
            // When the app is in the foreground, the stop is delivered as a STOP_SERVICE action
            // through a start call; otherwise the service is stopped directly.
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
 * Exceptions from either path are captured in the Result rather than thrown.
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
    // The widget is notified after the stop call, whatever its outcome.
    BasicRemoteControlWidgetReceiver.notifyWidget(this) {
        action = "BasicRemoteControlWidget_Update"
        putExtra("OTA_UPDATE_STARTED", true)
    }
}

/**
 * The block runs only when isAppInForeground holds, and any exception it throws is discarded.
 */
private fun AppCompatActivity.inForeground(block: () -> Unit) {
    if (isAppInForeground()) {
        runCatching {
            block()
        }
    }
}

private fun AppCompatActivity.isAppInForeground(): Boolean {

    val appProcessInfo = RunningAppProcessInfo()
    // Fills appProcessInfo with the current process's state, including its importance.
    getMyMemoryState(appProcessInfo)

    // Requires both a foreground or visible process and an activity that is at least RESUMED.
    return (appProcessInfo.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            || appProcessInfo.importance == RunningAppProcessInfo.IMPORTANCE_VISIBLE)
            && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
}
