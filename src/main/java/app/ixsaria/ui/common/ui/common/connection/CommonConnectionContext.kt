/*
 * Decides whether the connection snackbar is shown, and logs a failure event plus an error report
 * when the status is disconnected. Both functions are free functions that get all their state as
 * arguments.
 */
package app.ixsaria.ui.common.ui.common.connection

import app.ixsaria.data.extensions.sendHiConnectionFailureDisplayedEvent
import app.ixsaria.domain.logger.ErrorReport
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.logger.ExceptionLogger

// The snackbar is skipped when disabled, or on the first observer call while all paired devices are connected.
fun shouldShowSnackbar(
  isConnectionSnackbarDisabled: Boolean?,
  firstObserverCall: Boolean,
  devicesConnectionStatus: DevicesConnectionStatus?
): Boolean {
  // A null disabled flag counts as enabled, and a null status on the first observer call still
  // lets the snackbar show.
  return (isConnectionSnackbarDisabled != true) &&
    (!firstObserverCall || (devicesConnectionStatus != DevicesConnectionStatus.ALL_PAIRED_CONNECTED))
}

fun sendDisconnectedEventIfNeeded(
  devicesConnectionStatus: DevicesConnectionStatus,
  eventLogger: EventLogger,
  exceptionLogger: ExceptionLogger,
) {
  if (devicesConnectionStatus.isDisconnected) {
    eventLogger.sendHiConnectionFailureDisplayedEvent()
    exceptionLogger.sendReport(ErrorReport.HIConnectionFailureReport("HIConnectionFailureDisplayed"))
  }
}
