/*
 * Promotes the service to foreground with every listed type whose requirements are met. It returns
 * true on success, or logs the cause and returns false on any exception.
 */
package app.ixsaria.android.services

import android.app.Notification
import android.app.Service
import androidx.core.app.ServiceCompat
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.FunctionalArea

fun Service.startForegroundService(
    notificationId: Int,
    notification: Notification,
    foregroundServiceTypes: List<ServiceType>,
    logger: AppLogger,
): Boolean = runCatching {
    // Types whose checks fail are dropped. distinct removes repeated flag values, such as several
    // types that all report 0 below Android Q.
    val availableServiceTypes = foregroundServiceTypes
        .filter { it.hasRequirements(applicationContext) }
        .map { it.serviceType }
        .distinct()

    // Throwing inside runCatching sends control to onFailure, so this case is logged as a warning
    // and again as an error, and the function returns false.
    if (availableServiceTypes.isEmpty()) {
        throw RuntimeException("Could not start service because missing necessary permissions to start it with current foreground type")
            .also { logger.w(FunctionalArea.HI_CONTROL_SERVICE, it.message.toString()) }
    }

    // The remaining flags are OR-ed into one mask, so connected device plus location starts the
    // service with both types.
    val serviceType = availableServiceTypes.reduce { acc, serviceType -> acc or serviceType }
    ServiceCompat.startForeground(
        this,
        notificationId,
        notification,
        serviceType,
    )
    true
}.onFailure {
    logger.e(FunctionalArea.HI_CONTROL_SERVICE, "Could not start foreground service because:", it)
}.getOrDefault(false)
