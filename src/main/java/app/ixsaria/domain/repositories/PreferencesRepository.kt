package app.ixsaria.domain.repositories

import app.ixsaria.domain.models.HiConnectionType
import app.ixsaria.domain.models.InAppReviewHistory
import app.ixsaria.domain.models.auth.HiInformationRequestData
import app.ixsaria.domain.models.auth.paireddevices.HiPictureInformation
import app.ixsaria.domain.models.healthprofile.UserHealthPreferences
import app.ixsaria.domain.models.healthprofile.UserHealthProfile
import app.ixsaria.domain.models.version.ContentVersion
import app.ixsaria.domain.models.wearingtime.WearingTimeGoalsTime
import java.util.UUID

/**
 * # Abstraction for interaction with app's context associated preferences.
 *
 * - Used for storing preferences that shouldn't be kept after user logs out.
 */
interface PreferencesRepository {
    /**
     * Whether reading/writing preferences and/or other Bluetooth related operations are allowed.
     */
    val bluetoothOperationsAllowed: PhonakPreference<Boolean>

    /**
     * Whether location is used and granted by the user. Mostly used to select which pairing flow to display.
     */
    val isLocationPermissionAllowed: PhonakPreference<Boolean>

    /**
     * Whether Disconnection management has been chosen
     */
    val isConnectionManagementChosen: PhonakPreference<Boolean>

    /**
     * Whether dual volume feature is supported (at least one RIE device) and has been selected in settings.
     */
    val dualVolumeModeSelected: PhonakPreference<Boolean>

    /**
     * The [OverallStepGoal], or -1 if none is set.
     */
    val lastStepGoal: PhonakPreference<Int>

    /**
     * The [OverallWearingTimeHoursAndMinutes], or [WearingTimeGoalsTime.NO_DATA] if none is set.
     */
    val lastWearingTimeGoal: PhonakPreference<WearingTimeGoalsTime>

    /**
     * Persisted and strictly typed version of [AppAction].
     *
     * [AppAction.InstallationInstanceIdRequested] output argument.
     */
    val installationInstanceId: PhonakPreference<String>

    /**
     * Persisted and strictly typed version of [AppAction].
     *
     * [AppAction.AppProcessIdRequested] and [AppAction.AppProcessIdRegenerationRequested] output argument.
     */
    val appProcessId: PhonakPreference<UUID?>

    /**
     * Persisted and strictly typed version of [AppAction].
     *
     * [AppAction.DevicePairingIdRequested] output argument.
     */
    val devicePairingId: PhonakPreference<UUID>

    /**
     * Latest [PublicUserIdentifier] for this installation.
     */
    val lastKnownUserPublicIdentifier: PhonakPreference<String>

    /**
     * Was the app tour passed by an user? Does not give guarantees that every feature was discovered
     * and used, but at least first steps info was shown.
     */
    val appTourPassed: PhonakPreference<Boolean>

    /**
     * The user's last known platform-independent Eula content version.
     */
    val acceptedContentVersions: PhonakPreference<Map<ContentVersion, Int>>

    /**
     * User needs to show permission to post notifications.
     */
    val needsToRequestNotificationPermission: PhonakPreference<Boolean>

    /**
     * Whether the hearing health tour (dialog shown during pairing of an hearing aid for first time)
     * was skipped by an user.
     */
    val healthTourSkipped: PhonakPreference<Boolean>

    /**
     * At least one Phonak hearing aid was paired with this phone.
     *
     * Used for analytics and does not give any guarantee that that paired device is still connected.
     */
    val newPairingFlag: PhonakPreference<Boolean>

    /**
     * Whether the user accepted the risk of decreasing noise.
     */
    val riskOfNoiseDecreasingAccepted: PhonakPreference<Boolean>

    /**
     * User accepted storing general data logs on his device.
     */
    val generalDataLoggingConsent: PhonakPreference<Boolean>

    /**
     * User accepted logging health data logs on his device
     */
    val healthDataLoggingConsent: PhonakPreference<Boolean>

    /**
     * The set of [UUID] of the rendezvous responders which their protocol was transferred to BLE channel
     * (empty if it was never requested).
     */
    val transferredRendezvousIds: PhonakPreference<Set<String>>

    /**
     * Are batteries in Phonak hearing aids rechargeable?
     */
    val areHisRechargeable: PhonakPreference<Boolean>

    /** Battery low warning has been shown at least once */
    val batteryLowWarningShown: PhonakPreference<Boolean>

    /**
     * Whether it is mandatory to disconnect all active hearing instruments
     */
    val isDisconnectionForced: PhonakPreference<Boolean>

    /**
     * Whether it is mandatory to log out the user
     */
    val isLogoutRequired: PhonakPreference<Boolean>

    /**
     * The timestamp of the last dry cleaning display request
     */
    val cleaningReminderDisplayTimestamp: PhonakPreference<Long>

    /**
     * The timestamp of the last update request
     */
    val otaFirmwareUpdateIsAvailableReminderDisplayTimestamp: PhonakPreference<Long>

    /**
     * Whether the user interacted with the hearing aids display
     */
    val shouldDisplayFindMyHearingAids: PhonakPreference<Boolean>

    /**
     * Stores and contains information about fully removed Hi.
     */
    val hiInformation: PhonakPreference<List<HiInformationRequestData>>

    /**
     * Picture information is held as one nullable typed value. Null means nothing has been stored
     * yet, so every reader needs a path for a missing picture instead of assuming one exists.
     */
    val hiPictureInformation: PhonakPreference<HiPictureInformation>

    /**
     * Permissions snapshot is kept as a single nullable String. Its layout is fixed only by the
     * code that writes it, so anything that reads it must parse it the same way. Null means no
     * snapshot has been stored.
     */
    val permissionsSnapshot: PhonakPreference<String>

    /** Stores preference whether to show Find my hearing aids feature */
    val isFindMyHearingAidsEnabled: PhonakPreference<Boolean>

    /** Installed app versions */
    val installedAppVersions: PhonakPreference<Set<String>>

    /** Debug menu enabled */
    val isDebugMenuEnabled: PhonakPreference<Boolean>

    /**
     * Whether the user onboarding was completed.
     */
    val userOnboardingCompleted: PhonakPreference<Boolean>

    /**
     * The hearing aid connection type before always connected mode was forced.
     */
    val hiConnectionTypeBeforeForceAlwaysConnected: PhonakPreference<HiConnectionType>

    /**
     * The current hearing aid connection type.
     */
    val currentHiConnectionType: PhonakPreference<HiConnectionType>

    /** Whether the wifi connection warning dialog should be shown again */
    val wifiConnectionWarningDialogShouldShowAgain: PhonakPreference<Boolean>

    /**
     * Whether the connection management what's new screen was displayed.
     */
    val wasConnectionManagementWhatsNewDisplayed: PhonakPreference<Boolean>

    /**
     * The data class containing user's health profile.
     */
    val userHealthProfile: PhonakPreference<UserHealthProfile>

    /**
     * The data class containing user's health preferences.
     */
    val userHealthPreferences: PhonakPreference<UserHealthPreferences>

    /**
     * In-app review history is held as one typed value; before any is written it reads as the
     * empty history.
     */
    val inAppReviewHistory: PhonakPreference<InAppReviewHistory>

    /*
     * Whether to show the battery alerts notification.
     */
    val batteryAlertsNotificationEnabled: PhonakPreference<Boolean>

    /*
     * Whether to show the hearing aid update notification.
     */
    val hearingAidUpdateNotificationEnabled: PhonakPreference<Boolean>

    /**
     * Whether the cleaning reminder is enabled.
     */
    val cleaningReminderEnabled: PhonakPreference<Boolean>

    /**
     * Notification token is held here as a plain nullable String, while
     * RemoteNotificationTokenRepository.getToken returns a RemoteNotificationRegistrationToken.
     * Anything that compares the two must convert between them. Null means no token is stored.
     */
    val remoteNotificationToken: PhonakPreference<String>

    /**
     * The cleaning frequency in weeks (adjustable to any number).
     */
    val cleaningReminderFrequencyInWeeks: PhonakPreference<Int>

    /**
     * Notifications settings
     */
    val remoteSupportNotificationEnabled: PhonakPreference<Boolean>

    /**
     * Removes key from preferences, if exists.
     *
     * @param [key] Preference key to remove.
     */
    suspend fun removeKey(key: String)
}
