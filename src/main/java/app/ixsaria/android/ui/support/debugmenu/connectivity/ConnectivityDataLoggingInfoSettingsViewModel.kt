/*
 * Backs a debug screen that shows the connectivity data-collection flags and connection details as
 * one nullable ScreenState in screenStateFlow. On creation it combines the connection type, app
 * process id and device pairing id flows. The first combined emission builds the full state and
 * reads the three flag values once. The two toggle handlers mark their flag as updating, write the
 * new value, then read it back and clear the marker.
 */
package app.ixsaria.android.ui.support.debugmenu.connectivity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ixsaria.android.ui.support.debugmenu.connectivity.ConnectivityDataLoggingInfoSettingsFragment.ScreenState
import app.ixsaria.android.ui.support.debugmenu.connectivity.ConnectivityDataLoggingInfoSettingsFragment.UpdatableState
import app.ixsaria.domain.models.HiConnectionType
import app.ixsaria.domain.usecases.appstate.GetAppProcessIdUseCase
import app.ixsaria.domain.usecases.connection.GetDevicePairingIdUseCase
import app.ixsaria.domain.usecases.connection.GetHiConnectionTypeUseCase
import app.ixsaria.domain.usecases.logging.ConnectivityDataCollectionFeatureFlagUseCase
import app.ixsaria.domain.usecases.support.debugmenu.GetDebugConnectivityFeatureFlagUseCase
import app.ixsaria.domain.usecases.support.debugmenu.GetUseDebugConnectivityFeatureFlagUseCase
import app.ixsaria.domain.usecases.support.debugmenu.SetDebugConnectivityFeatureFlagUseCase
import app.ixsaria.domain.usecases.support.debugmenu.SetUseDebugConnectivityFeatureFlagUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ConnectivityDataLoggingInfoSettingsViewModel @Inject constructor(
  private val dispatcherDefault: CoroutineDispatcher,
  private val connectivityDataCollectionFeatureFlagUseCase: ConnectivityDataCollectionFeatureFlagUseCase,
  private val getUseDebugConnectivityFeatureFlagUseCase: GetUseDebugConnectivityFeatureFlagUseCase,
  private val setUseDebugConnectivityFeatureFlagUseCase: SetUseDebugConnectivityFeatureFlagUseCase,
  private val getDebugConnectivityFeatureFlagUseCase: GetDebugConnectivityFeatureFlagUseCase,
  private val setDebugConnectivityFeatureFlagUseCase: SetDebugConnectivityFeatureFlagUseCase,
  private val getHiConnectionTypeUseCase: GetHiConnectionTypeUseCase,
  private val getAppProcessIdUseCase: GetAppProcessIdUseCase,
  private val getDevicePairingIdUseCase: GetDevicePairingIdUseCase,
) : ViewModel() {

  /**
   * Stays null until each of the three combined flows has emitted once, and the toggle handlers
   * below leave it null until then.
   */
  val screenStateFlow = MutableStateFlow<ScreenState?>(null)

  init {
    // The empty collect only keeps the combined flow running; the real output is the write to
    // screenStateFlow inside the transform.
    viewModelScope.launch(dispatcherDefault) {

      // combine emits only after every source has produced a value, then again whenever any one
      // changes; distinctUntilChanged drops repeats so an identical type or id does not cause
      // another state write.
      combine(
        getHiConnectionTypeUseCase().distinctUntilChanged(),
        getAppProcessIdUseCase().distinctUntilChanged(),
        getDevicePairingIdUseCase().distinctUntilChanged(),
      ) { hiConnectionType, appProcessId, devicePairingId ->

        // An existing state only gets the connection details refreshed; the flags are loaded once.
        screenStateFlow.update { state -> state?.let { currentState ->
          currentState.copy(
            keepConnection = currentState.keepConnection.copy(
              isEnabled = hiConnectionType == HiConnectionType.ALWAYS_CONNECTED,
            ),
            appProcessId = appProcessId.toString(),
            devicePairingId = devicePairingId.toString(),
          )
        } ?: ScreenState(
          featureFlagState = UpdatableState(
            isEnabled = connectivityDataCollectionFeatureFlagUseCase(),
            isUpdating = false,
          ),
          useDebugFeatureFlag = UpdatableState(
            isEnabled = getUseDebugConnectivityFeatureFlagUseCase(),
            isUpdating = false,
          ),
          debugFeatureFlagState = UpdatableState(
            isEnabled = getDebugConnectivityFeatureFlagUseCase(),
            isUpdating = false,
          ),
          keepConnection = UpdatableState(
            isEnabled = hiConnectionType == HiConnectionType.ALWAYS_CONNECTED,
            isUpdating = false,
          ),
          appProcessId = appProcessId.toString(),
          devicePairingId = devicePairingId.toString(),
        )
        }
        // This value replaces screenStateFlow.value through update, so the copy above must carry
        // over the flag values and updating markers.
      }.collect {}
    }
  }

  /**
   * If screenStateFlow is still null, both updates keep it null, but the setter is still called,
   * so the write happens with no visible state.
   */
  fun onUseDebugFeatureFlagChanged(newState: Boolean) {
    viewModelScope.launch(dispatcherDefault) {
      screenStateFlow.update {
        it?.copy(
          useDebugFeatureFlag = it.useDebugFeatureFlag.copy(
            isUpdating = true,
          ),
        )
      }
      // Runs between the two updates, so the updating marker stays visible for as long as the
      // write takes.
      setUseDebugConnectivityFeatureFlagUseCase(newState)
      screenStateFlow.update {
        // isEnabled comes from reading the flag back rather than from newState, so the row shows
        // the stored value.
        it?.copy(
          useDebugFeatureFlag = it.useDebugFeatureFlag.copy(
            isUpdating = false,
            isEnabled = getUseDebugConnectivityFeatureFlagUseCase(),
          ),
        )
      }
    }
  }

  /**
   * Same sequence as onUseDebugFeatureFlagChanged, applied to debugFeatureFlagState; each update
   * copies only that field, so the connection details and the other flags are untouched.
   */
  fun onDebugFeatureFlagStateChanged(newState: Boolean) {
    viewModelScope.launch(dispatcherDefault) {
      screenStateFlow.update {
        it?.copy(
          debugFeatureFlagState = it.debugFeatureFlagState.copy(
            isUpdating = true,
          ),
        )
      }
      setDebugConnectivityFeatureFlagUseCase(newState)
      screenStateFlow.update {
        // update retries its lambda if another writer, such as the connection refresh, changed the
        // state meanwhile, so neither change is lost.
        it?.copy(
          debugFeatureFlagState = it.debugFeatureFlagState.copy(
            isUpdating = false,
            isEnabled = getDebugConnectivityFeatureFlagUseCase(),
          ),
        )
      }
    }
  }
}
