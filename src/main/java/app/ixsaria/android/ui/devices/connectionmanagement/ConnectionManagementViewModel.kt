/*
 * Presents the hearing-aid connection mode as an on/off switch state and writes changes back
 * through use cases. Each change or disconnect also sends an analytics event. The flow is taken
 * from the get use case once, at construction. Writes run on the injected dispatcher inside
 * viewModelScope, so they are cancelled when the ViewModel is cleared.
 */
package app.ixsaria.android.ui.devices.connectionmanagement

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.ixsaria.data.extensions.sendConnectionManagementChangeEvent
import app.ixsaria.data.extensions.sendConnectionManagementDisconnectEvent
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.models.HiConnectionType
import app.ixsaria.domain.usecases.connection.GetHiConnectionTypeUseCase
import app.ixsaria.domain.usecases.connection.SetHiConnectionTypeUseCase

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class ConnectionManagementViewModel
@Inject
constructor(
    getHiConnectionTypeUseCase: GetHiConnectionTypeUseCase,
    private val setHiConnectionTypeUseCase: SetHiConnectionTypeUseCase,
    private val dispatcher: CoroutineDispatcher,
    private val eventLogger: EventLogger,
) : ViewModel() {
  // This is true only for ALWAYS_CONNECTED, and every other connection type maps to false.
  val isAlwaysConnectedFlow: Flow<Boolean> =
    getHiConnectionTypeUseCase().map { hiConnectionType -> hiConnectionType == HiConnectionType.ALWAYS_CONNECTED }

  fun changeConnectionType(isAlwaysConnected: Boolean) {
    viewModelScope.launch(dispatcher) {
      val connectionType =
        if (isAlwaysConnected) HiConnectionType.ALWAYS_CONNECTED else HiConnectionType.AUTOMATIC_DISCONNECT
      // The change event is sent before the new type is stored, using the type's own log name.
      eventLogger.sendConnectionManagementChangeEvent(connectionType.eventLogName)
      setHiConnectionTypeUseCase(connectionType)
    }
  }

  fun sendConnectionManagementDisconnectEvent() = eventLogger.sendConnectionManagementDisconnectEvent()
}
