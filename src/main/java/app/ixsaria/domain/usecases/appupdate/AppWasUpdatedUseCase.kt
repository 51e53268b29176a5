/*
 * Runs one-off upgrade steps after an app update. invoke gets the previous version and stops if it
 * is null. Otherwise, version thresholds decide whether the folder migration and the Hi-Finder
 * switch-off run, and clearing device pictures, reauthorization and the synced HI reset always
 * follow. isUpdating stays true while invoke runs.
 */
package app.ixsaria.domain.usecases.appupdate

import app.ixsaria.domain.repositories.AppInfoRepository
import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.account.reauthorize.ReauthorizeUserUseCase
import app.ixsaria.domain.usecases.appversion.GetAndSetAppVersionIfAppWasUpdatedUseCase
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import app.ixsaria.domain.usecases.migration.TriggerFileToFolderMigrationUseCase
import app.ixsaria.domain.usecases.pairing.RemoveDevicesPictureInformationUseCase
import app.ixsaria.domain.usecases.remove.ResetSyncHiInformationUseCase

import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

/**
 * There is a single instance, so the isUpdating flag that other callers read reflects the one
 * running upgrade.
 */
@Singleton
class AppWasUpdatedUseCase @Inject constructor(
    private val getAndSetAppVersionIfAppWasUpdatedUseCase: GetAndSetAppVersionIfAppWasUpdatedUseCase,
    private val reauthorizeUserUseCase: Provider<ReauthorizeUserUseCase>,
    private val resetSyncHiInformationUseCase: Provider<ResetSyncHiInformationUseCase>,
    private val triggerFileToFolderMigrationUseCase: Provider<TriggerFileToFolderMigrationUseCase>,
    private val removeDevicesPictureInformationUseCase: Provider<RemoveDevicesPictureInformationUseCase>,
    private val preferencesRepository: Provider<PreferencesRepository>,
    private val appInfoRepository: Provider<AppInfoRepository>
) : UnitSuspendedBaseUseCase<Unit> {

    private var _isUpdating = false

    val isUpdating: Boolean
        get() = _isUpdating

    override suspend operator fun invoke(params: Unit) {
        _isUpdating = true
        try {
            val lastAppVersion =
                getAndSetAppVersionIfAppWasUpdatedUseCase.invoke()
            // A null result means no update was detected, so none of the steps run.
            if (lastAppVersion == null) {
                _isUpdating = false
                return
            }
            // Example: a previous version of "6.7.3" compares below "6.8.0" at the second part (7
            // < 8), so the migration runs, while "6.10.0" does not trigger it.
            if (compareVersions(lastAppVersion, DAZZLER_UPDATE4) < 0) {
                // Versions older than 6.8.0 need the file to folder migration
                triggerFileToFolderMigrationUseCase.get().invoke()
            }

            // Both conditions must hold: the update comes from below 7.2.1, and the OS version
            // lacks Hi-Finder support.
            if (compareVersions(lastAppVersion, FIRESTAR_PATCH) < 0 && !appInfoRepository.get().isHiFinderSupportedByOSVersion
            ) {
                // Disable Hi-Finder if the OS version doesn't support it
                disableHiFinderIfNotSupported()
            }

            // Delete current HI images so that they are reloaded
            reloadHisImages()
            reauthorizeAndResetHiInformation()
        } finally {
            // The flag is cleared even when a step throws, and the exception still propagates to
            // the caller.
            _isUpdating = false
        }
    }

    private suspend fun disableHiFinderIfNotSupported() {
        preferencesRepository.get().isFindMyHearingAidsEnabled.setValue(false)
    }

    private suspend fun reauthorizeAndResetHiInformation() {
        // Reauthorize the user
        reauthorizeUserUseCase.get().invoke()
        // Reset the synced HI information
        resetSyncHiInformationUseCase.get().invoke()
    }

    private suspend fun reloadHisImages() {
        removeDevicesPictureInformationUseCase.get().invoke()
    }

    companion object {
        const val DAZZLER_UPDATE4 = "6.8.0"
        const val FIRESTAR_PATCH = "7.2.1"
    }
}

/**
 * Compares dotted versions part by part as numbers, so "6.10.0" is above "6.9.0".
 */
internal fun compareVersions(a: String, b: String): Int {
    // Each part keeps only its leading digits, so "1-beta" counts as 1, and an empty or
    // non-numeric part counts as 0.
    val x = a.split('.').map { it.takeWhile(Char::isDigit).toIntOrNull() ?: 0 }
    val y = b.split('.').map { it.takeWhile(Char::isDigit).toIntOrNull() ?: 0 }
    // Shorter versions are padded with zeros, so "7.2" equals "7.2.0", and the first differing
    // part decides the sign.
    for (i in 0 until maxOf(x.size, y.size)) {
        val c = x.getOrElse(i) { 0 }.compareTo(y.getOrElse(i) { 0 })
        if (c != 0) return c
    }
    return 0
}
