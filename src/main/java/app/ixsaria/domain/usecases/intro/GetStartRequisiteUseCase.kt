package app.ixsaria.domain.usecases.intro

import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import app.ixsaria.domain.usecases.hifinder.IsFindMyHearingAidsAndGlobalLocationEnabledUseCase
import app.ixsaria.domain.usecases.hifinder.IsFindMyHearingAidsEnabledUseCase
import app.ixsaria.domain.usecases.hifinder.IsFindMyHearingAidsSupportedUseCase
import app.ixsaria.domain.usecases.pairing.HasPairedDevicesUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.first

/**
 * Retrieves the [app.ixsaria.domain.usecases.intro.GetStartRequisiteUseCase.StartRequisite] that
 * needs to be fulfilled on start.
 */
class GetStartRequisiteUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository,
    private val hasPairedDevicesUseCase: HasPairedDevicesUseCase,
    private val isFindMyHearingAidsSupportedUseCase: IsFindMyHearingAidsSupportedUseCase,
    private val isFindMyHearingAidsEnabledUseCase: IsFindMyHearingAidsEnabledUseCase,
    private val isFindMyHearingAidsAndGlobalLocationEnabledUseCase: IsFindMyHearingAidsAndGlobalLocationEnabledUseCase,
) : SuspendedBaseUseCase<() -> Boolean, GetStartRequisiteUseCase.StartRequisite> {

    enum class StartRequisite {
        /** There is no start-up requisite. */
        HOME,

        /** Need to request notification permissions requisite. */
        NOTIFICATION_PERMISSIONS,

        /** Connection Management has not been chosen or its what's new has not been displayed. */
        CONNECTION_MANAGEMENT,

        /** Find My Hearing Aids is supported but not enabled together with global location. */
        HI_FINDER,

        /** Find My Hearing Aids is enabled and needs to check for permissions. */
        HI_FINDER_CHECK_PERMISSIONS,
    }

    /**
     * Checks run in a fixed order and the first match wins. params is called only to decide
     * whether to ask for notification permission.
     */
    override suspend fun invoke(params: () -> Boolean): StartRequisite = with(preferencesRepository) {
        // Start-up Requisites
        val needsToRequestNotificationPermission = needsToRequestNotificationPermission.getValue()
        val isConnectionManagementChosen = isConnectionManagementChosen.getValue()
        val wasConnectionManagementWhatsNewDisplayed =
            wasConnectionManagementWhatsNewDisplayed.getValue()
        // first() takes the current emission and suspends until the flow emits once.
        val hasPairedDevices = hasPairedDevicesUseCase().first()

        // Find My Hearing Aids requisites
        val shouldDisplayFindMyHearingAids = shouldDisplayFindMyHearingAids()
        val isFindMyHearingAidsAccessible = if (shouldDisplayFindMyHearingAids) {
            // The supported check runs only when Find My Hearing Aids is not already enabled
            // together with global location.
            !isFindMyHearingAidsAndGlobalLocationEnabledUseCase().first() && isFindMyHearingAidsSupportedUseCase().first()
        } else {
            false
        }
        val isFindMyHearingAidsEnabled = isFindMyHearingAidsEnabledUseCase().first()

        return@with when {
            // Without paired devices, every other requisite is skipped.
            !hasPairedDevices -> StartRequisite.HOME

            // params() is invoked lazily, only when the preference still asks for the permission.
            needsToRequestNotificationPermission && params() -> StartRequisite.NOTIFICATION_PERMISSIONS

            // Both the choice and its what's new must be done before moving on.
            !wasConnectionManagementWhatsNewDisplayed || !isConnectionManagementChosen -> StartRequisite.CONNECTION_MANAGEMENT

            // This branch comes before HI_FINDER_CHECK_PERMISSIONS, so a supported but not fully
            // enabled feature is set up before its permissions are checked.
            isFindMyHearingAidsAccessible -> StartRequisite.HI_FINDER

            isFindMyHearingAidsEnabled -> StartRequisite.HI_FINDER_CHECK_PERMISSIONS

            else -> StartRequisite.HOME
        }
    }

    /** Retrieve whether Find My Hearing Aids should be displayed, or not. */
    private suspend fun shouldDisplayFindMyHearingAids() =
        preferencesRepository.shouldDisplayFindMyHearingAids.getValue()
}
