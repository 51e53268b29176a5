/*
 * Builds a sorted map of each requested permission to "true" or "false" for granted, and compares
 * its string form with the stored snapshot preference. On a difference, the new string is saved.
 * The snapshot is logged when it changed or when params force it. A permissions-changed event is
 * sent only for a change against a non-blank stored value.
 */
package app.ixsaria.data.usecases

import android.content.Context
import android.content.pm.PackageInfo
import app.ixsaria.android.common.getRequiredPermissionsPackageInfo
import app.ixsaria.data.extensions.sendPermissionsChangedEvent
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.logger.ExceptionLogger
import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.logging.PermissionsSnapshotUseCase
import app.ixsaria.domain.usecases.logging.PermissionsSnapshotUseCase.Params
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class LogPermissionsSnapshotUseCase @Inject constructor(
    @param:ApplicationContext private val context: Context,
    private val exceptionLogger: ExceptionLogger,
    private val eventLogger: EventLogger,
    private val preferencesRepository: PreferencesRepository
) : PermissionsSnapshotUseCase {
    override suspend operator fun invoke(params: Params) {
        val currentSnapshot = getPermissions(context)
        val currentSnapshotString = currentSnapshot.toString()
        val storedPreference = preferencesRepository.permissionsSnapshot
        val stored = storedPreference.getValue()
        // The comparison uses the string of a sorted map, so an identical permission set always
        // produces the same text regardless of the order the package reports it in.
        val changed = stored != currentSnapshotString

        if (changed) {
            storedPreference.setValue(currentSnapshotString)
        }

        if (changed || params.shouldLogInAnyCase) {
            exceptionLogger.logMessage("${params.prefix} permissions snapshot:\n$currentSnapshotString")
        }

        // A blank stored value, such as on the first run, suppresses the event. The snapshot is
        // still saved and logged above.
        if (changed && params.logEventIfChanged && stored.isNotBlank()) {
            eventLogger.sendPermissionsChangedEvent(currentSnapshot)
        }
    }

    private fun getPermissions(context: Context): Map<String, String> {
        // Null package info yields an empty map, whose string form is "{}".
        val packageInfo = context.getRequiredPermissionsPackageInfo() ?: return emptyMap()
        val permissions = packageInfo.requestedPermissions ?: emptyArray()
        val flags = packageInfo.requestedPermissionsFlags

        // Flags are matched to permissions by index. A null flags array counts every permission as
        // not granted. A flag containing the GRANTED bit maps to "true".
        return permissions.mapIndexed { index, name ->
            val flag = (flags?.get(index) ?: 0) and PackageInfo.REQUESTED_PERMISSION_GRANTED
            name to (flag != 0).toString()
        }.toMap().toSortedMap()
    }
}
