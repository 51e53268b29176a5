package app.ixsaria.domain.usecases.appversion

import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.appupdate.compareVersions
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import app.ixsaria.domain.usecases.support.GetAppVersionAndBuildNumberUseCase

import javax.inject.Inject

class GetAndSetAppVersionIfAppWasUpdatedUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository,
    private val getAppVersionAndBuildNumberUseCase: GetAppVersionAndBuildNumberUseCase
) : UnitSuspendedBaseUseCase<String?> {

    // Records the current version; returns the highest previously installed one, or null if already known.
    override suspend operator fun invoke(params: Unit): String? {
        val installedAppVersions = preferencesRepository.installedAppVersions.getValue()
        val currentAppVersionAndBuildNumber = getAppVersionAndBuildNumberUseCase()

        if (currentAppVersionAndBuildNumber in installedAppVersions) return null

        // Stored before returning, so a second call on the same version returns null.
        preferencesRepository.installedAppVersions.setValue(
            installedAppVersions + currentAppVersionAndBuildNumber
        )

        // Taken from the list read before the write, so it is never the current version; an empty
        // history gives null. Versions are compared part by part as numbers.
        return installedAppVersions.maxWithOrNull { a, b -> compareVersions(a, b) }
    }
}
