package app.ixsaria.android.activities

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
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
   * Starts false so dropWhile suppresses every status until the first onResume.
   */
  private val isAppResumedFlow = MutableStateFlow(false) // should be false by default

  /**
   * The resumed flag is ignored in the lambda, but its changes re-run combine. Once true,
   * dropWhile stops for good, so later pauses don't suppress. distinctUntilChanged drops the
   * repeats these re-runs cause.
   */
  val serviceStatusLD: LiveData<ServiceStatus> = combine(
    hasPairedDevicesUseCase(),
    getHiManagerModeFlowUseCase(),
    isAppResumedFlow
  ) { hasPairedAnything, hiManagerMode, _ ->
    when {
      // Order matters: being unpaired wins over any mode.
      hasPairedAnything.not() -> ServiceStatus.SHOULD_STOP_UNPAIRED
      shouldAllowStartOfForegroundService(hiManagerMode) -> ServiceStatus.SHOULD_START
      // Reached only because OtaUpdate is rejected above.
      hiManagerMode == HiManagerMode.OtaUpdate -> ServiceStatus.SHOULD_STOP_OTA
      else -> ServiceStatus.SHOULD_STOP_DISCONNECTED
    }
  }
    .dropWhile { isAppResumedFlow.value.not() } // suppress the status emissions until first onResume in the app
    .distinctUntilChanged()
    .onEach { logger.d(FunctionalArea.HI_CONTROL_SERVICE, "Service status: ${it.name}") }
    .asLiveData(viewModelScope.coroutineContext)

  /**
   * No else branch, so a new HiManagerMode fails to compile until it is classified here.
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
