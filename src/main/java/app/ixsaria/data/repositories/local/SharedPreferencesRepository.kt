/*
 * Persists the app's settings and flags in an androidx DataStore and exposes each one as a
 * PhonakPreference. Every preference is built once, when the repository is constructed, from the
 * shared DataStoreManager, one typed key from PreferencesKeys and a default. Plain values are
 * stored directly. Structured values go through jsonPhonakPreference, and some are then wrapped by
 * mapperPhonakPreference so callers see domain types while the store keeps a persisted model or a
 * string. Read, write and observe behaviour lives in those helper functions; this class only wires
 * keys, defaults and converters together.
 */
package app.ixsaria.data.repositories.local

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey

import app.ixsaria.data.models.HealthPreferences
import app.ixsaria.data.models.HealthProfile
import app.ixsaria.data.models.InAppReviewData
import app.ixsaria.data.models.PersistedHiPictureInfo
import app.ixsaria.data.models.auth.PersistedHiInformationData
import app.ixsaria.data.models.health.PersistedTimeGoal
import app.ixsaria.data.utils.isTestEnvironment
import app.ixsaria.domain.models.HiConnectionType
import app.ixsaria.domain.models.auth.paireddevices.HiPictureInformation
import app.ixsaria.domain.models.healthprofile.UserHealthPreferences
import app.ixsaria.domain.models.version.ContentVersion
import app.ixsaria.domain.repositories.PhonakPreference
import app.ixsaria.domain.repositories.PreferencesRepository

import java.util.UUID

/**
 * dataStoreManager is a plain constructor parameter, not a property, so it is usable only while
 * the property initializers below run; nothing keeps a reference to it afterwards.
 */
class SharedPreferencesRepository(
    dataStoreManager: DataStoreManager
) : PreferencesRepository {

    /**
     * NO_TIME is the default for the two display-timestamp preferences, so -1 means a reminder has
     * never been shown; any real timestamp will be compared against it.
     */
    companion object {
        const val NO_TIME = -1L
    }

    /**
     * The string passed to each key factory is the name DataStore actually persists under, and the
     * Kotlin property name is only a code-side handle. Renaming a string orphans whatever was
     * saved under the old name, and two properties sharing one string would read and write the
     * same entry.
     */
    private object PreferencesKeys {
        val DEBUG_MENU_ENABLED = booleanPreferencesKey("DEBUG_MENU_ENABLED")
        val CONNECTION_MANAGEMENT_CHOSEN = booleanPreferencesKey("CONNECTION_MANAGEMENT_CHOSEN")
        /**
         * The stored name "WAS_CONNECTION_MANAGEMENT_DISPLAYED" differs from the property name;
         * existing data lives under the stored name, so that string is the one to keep.
         */
        val WAS_CONNECTION_MANAGEMENT_WHATS_NEW_DISPLAYED =
            booleanPreferencesKey("WAS_CONNECTION_MANAGEMENT_DISPLAYED")
        val RISK_OF_NOISE_DECREASING_ACCEPTED =
            booleanPreferencesKey("RISK_OF_NOISE_DECREASING_ACCEPTED")
        val DUAL_VOLUME_MODE_SELECTED = booleanPreferencesKey("DUAL_VOLUME_MODE_SELECTED")
        val APP_TOUR_PASSED = booleanPreferencesKey("APP_TOUR_PASSED")
        val SHARE_STATISTICS_ACCEPTED = booleanPreferencesKey("SHARE_STATISTICS_ACCEPTED")
        val HEARING_AID_UPDATE_NOTIFICATION_ENABLED =
            booleanPreferencesKey("HEARING_AID_UPDATE_NOTIFICATION_ENABLED")
        val BATTERY_ALERTS_NOTIFICATION_ENABLED =
            booleanPreferencesKey("BATTERY_ALERTS_NOTIFICATION_ENABLED")
        val REMOTE_SUPPORT_NOTIFICATION_ENABLED =
            booleanPreferencesKey("REMOTE_SUPPORT_NOTIFICATION_ENABLED")
        val ENABLE_CLEANING_REMINDER = booleanPreferencesKey("ENABLE_CLEANING_REMINDER")
        val CLEANING_REMINDER_FREQUENCY_IN_WEEKS =
            intPreferencesKey("CLEANING_REMINDER_FREQUENCY_IN_WEEKS")
        val CLEANING_REMINDER_DISPLAY_TIMESTAMP =
            longPreferencesKey("CLEANING_REMINDER_DISPLAY_TIMESTAMP")
        val WIFI_CONNECTION_WARNING_DIALOG_SHOULD_SHOW_AGAIN =
            booleanPreferencesKey("WIFI_CONNECTION_WARNING_DIALOG_SHOULD_SHOW_AGAIN")
        val BATTERY_LOW_WARNING_SHOWN_PREFERENCE =
            booleanPreferencesKey("BATTERY_LOW_WARNING_SHOWN_PREFERENCE")
        val SHARE_HEALTH_DATA = booleanPreferencesKey("SHARE_HEALTH_DATA")
        val HEALTH_ONBOARDING_TOUR_SKIPPED =
            booleanPreferencesKey("HEALTH_ONBOARDING_TOUR_SKIPPED")
        val INSTALLATION_INSTANCE_ID =
            stringPreferencesKey("INSTALLATION_INSTANCE_ID")
        val HI_INFORMATION = stringPreferencesKey("HI_INFORMATION")
        /**
         * A string-set key, so the value is an unordered collection of distinct strings; adding an
         * id that is already present leaves the set unchanged.
         */
        val TRANSFERRED_RENDEZVOUS = stringSetPreferencesKey("TRANSFERRED_RENDEZVOUS")
        val PERMISSIONS_SNAPSHOT = stringPreferencesKey("PERMISSIONS_SNAPSHOT")
        val USER_ONBOARDING_COMPLETED = booleanPreferencesKey("USER_ONBOARDING_COMPLETED")
        val BT_BACKGROUND_OPERATIONS_ALLOWED =
            booleanPreferencesKey("BT_BACKGROUND_OPERATIONS_ALLOWED")
        val LAST_STEP_GOAL = intPreferencesKey("LAST_STEP_GOAL")
        val LAST_WEARING_TIME_GOAL = stringPreferencesKey("LAST_WEARING_TIME_GOAL")
        val NEW_PAIRING_FLAG = booleanPreferencesKey("NEW_PAIRING_FLAG")
        val IS_LOGOUT_REQUIRED = booleanPreferencesKey("IS_LOGOUT_REQUIRED")
        val USER_HEALTH_PREFERENCES = stringPreferencesKey("USER_HEALTH_PREFERENCES")
        val USER_HEALTH_PROFILE = stringPreferencesKey("USER_HEALTH_PROFILE")
        val USER_LAST_KNOWN_IDENTIFIER = stringPreferencesKey("USER_LAST_KNOWN_IDENTIFIER")
        val IN_APP_REVIEW_LAST_TRY = stringPreferencesKey("IN_APP_REVIEW_LAST_TRY")
        val NEEDS_TO_REQUEST_NOTIFICATION_PERMISSION =
            booleanPreferencesKey("NEEDS_TO_REQUEST_NOTIFICATION_PERMISSION")
        val INSTALLED_APP_VERSIONS = stringSetPreferencesKey("INSTALLED_APP_VERSIONS")
        val CURRENT_HI_CONNECTION_TYPE = stringPreferencesKey("CURRENT_HI_CONNECTION_TYPE")
        val HI_CONNECTION_TYPE_BEFORE_FORCE_ALWAYS_CONNECTED =
            stringPreferencesKey("HI_CONNECTION_TYPE_BEFORE_FORCE_ALWAYS_CONNECTED")
        val IS_DISCONNECTION_FORCED = booleanPreferencesKey("IS_DISCONNECTION_FORCED")
        val ACCEPTED_CONTENT_VERSION = stringPreferencesKey("ACCEPTED_CONTENT_VERSION")
        val CACHED_PROGRAM_PRESETS = stringPreferencesKey("CACHED_PROGRAM_PRESETS")
        val HI_PICTURE_INFORMATION = stringPreferencesKey("HI_PICTURE_INFORMATION")
        val IS_LOCATION_PERMISSION_ALLOWED = booleanPreferencesKey("IS_LOCATION_PERMISSION_ALLOWED")
        val SHOULD_DISPLAY_FIND_MY_HEARING_AIDS =
            booleanPreferencesKey("SHOULD_DISPLAY_FIND_MY_HEARING_AIDS")
        val IS_FIND_MY_HEARING_AIDS_ENABLED = booleanPreferencesKey("IS_FIND_MY_HEARING_AIDS_ENABLED")
        val ARE_HIS_RECHARGEABLE = booleanPreferencesKey("ARE_HIS_RECHARGEABLE")
        val REMOTE_NOTIFICATION_TOKEN = stringPreferencesKey("REMOTE_NOTIFICATION_TOKEN")
        val OTA_FIRMWARE_UPDATE_IS_AVAILABLE_REMINDER_DISPLAY_TIMESTAMP = longPreferencesKey(
            "OTA_FIRMWARE_UPDATE_IS_AVAILABLE_REMINDER_DISPLAY_TIMESTAMP",
        )
        val DEVICE_PARING_ID = stringPreferencesKey("DEVICE_PARING_ID")
        val APP_PROCESS_ID = stringPreferencesKey("APP_PROCESS_ID")
    }

    /**
     * The cleaning reminder frequency is counted in weeks, matching the IN_WEEKS key, so the
     * default of 2 means a reminder every two weeks until the user picks another interval.
     */
    private object Defaults {
        const val CLEANING_REMINDER_FREQUENCY = 2
    }

    override suspend fun removeKey(key: String) {
        // Keys are not removed individually; this is a no-op.
    }

    /**
     * Each override follows the same pattern: the helper receives the store, the key and the value
     * returned when the key has never been written. The Kotlin type of the default must match the
     * key's type, for example false for a Boolean key.
     */
    override val isConnectionManagementChosen = phonakPreference(
        dataStoreManager,
        PreferencesKeys.CONNECTION_MANAGEMENT_CHOSEN,
        false,
    )

    override val wasConnectionManagementWhatsNewDisplayed = phonakPreference(
        dataStoreManager,
        PreferencesKeys.WAS_CONNECTION_MANAGEMENT_WHATS_NEW_DISPLAYED,
        false,
    )

    override val riskOfNoiseDecreasingAccepted = phonakPreference(
        dataStoreManager,
        PreferencesKeys.RISK_OF_NOISE_DECREASING_ACCEPTED,
        false,
    )

    override val dualVolumeModeSelected = phonakPreference(
        dataStoreManager,
        PreferencesKeys.DUAL_VOLUME_MODE_SELECTED,
        false,
    )

    override val appTourPassed = phonakPreference(
        dataStoreManager,
        PreferencesKeys.APP_TOUR_PASSED,
        false,
    )

    /**
     * generalDataLoggingConsent is stored under SHARE_STATISTICS_ACCEPTED, so the property name
     * and the persisted name differ; it starts as not granted.
     */
    override val generalDataLoggingConsent = phonakPreference(
        dataStoreManager,
        PreferencesKeys.SHARE_STATISTICS_ACCEPTED,
        false,
    )

    /**
     * The three notification switches here and below default to true, so a fresh install has these
     * notifications on until the user turns them off.
     */
    override val hearingAidUpdateNotificationEnabled = phonakPreference(
        dataStoreManager,
        PreferencesKeys.HEARING_AID_UPDATE_NOTIFICATION_ENABLED,
        true,
    )

    override val batteryAlertsNotificationEnabled = phonakPreference(
        dataStoreManager,
        PreferencesKeys.BATTERY_ALERTS_NOTIFICATION_ENABLED, true
    )

    override val remoteSupportNotificationEnabled = phonakPreference(
        dataStoreManager,
        PreferencesKeys.REMOTE_SUPPORT_NOTIFICATION_ENABLED,
        true,
    )

    override val cleaningReminderEnabled = phonakPreference(
        dataStoreManager,
        PreferencesKeys.ENABLE_CLEANING_REMINDER,
        false,
    )

    /**
     * The default comes from Defaults rather than a literal, so a user who never touched the
     * setting reads 2 weeks.
     */
    override val cleaningReminderFrequencyInWeeks = phonakPreference(
        dataStoreManager,
        PreferencesKeys.CLEANING_REMINDER_FREQUENCY_IN_WEEKS,
        Defaults.CLEANING_REMINDER_FREQUENCY,
    )

    override val healthTourSkipped = phonakPreference(
        dataStoreManager,
        PreferencesKeys.HEALTH_ONBOARDING_TOUR_SKIPPED,
        false,
    )

    /**
     * Until a reminder is first shown this reads NO_TIME (-1), not zero, so an unset timestamp is
     * not mistaken for the epoch.
     */
    override val cleaningReminderDisplayTimestamp = phonakPreference(
        dataStoreManager,
        PreferencesKeys.CLEANING_REMINDER_DISPLAY_TIMESTAMP,
        NO_TIME,
    )

    override val wifiConnectionWarningDialogShouldShowAgain = phonakPreference(
        dataStoreManager,
        PreferencesKeys.WIFI_CONNECTION_WARNING_DIALOG_SHOULD_SHOW_AGAIN,
        true,
    )

    override val batteryLowWarningShown = phonakPreference(
        dataStoreManager,
        PreferencesKeys.BATTERY_LOW_WARNING_SHOWN_PREFERENCE,
        false,
    )

    /**
     * Health consent is stored under SHARE_HEALTH_DATA and, like general consent, defaults to
     * false.
     */
    override val healthDataLoggingConsent = phonakPreference(
        dataStoreManager,
        PreferencesKeys.SHARE_HEALTH_DATA,
        false,
    )

    /**
     * An empty string is the "not yet assigned" value here; whoever needs an instance id must
     * check for it and generate and store one.
     */
    override val installationInstanceId = phonakPreference(
        dataStoreManager,
        PreferencesKeys.INSTALLATION_INSTANCE_ID,
        "",
    )

    override val permissionsSnapshot = phonakPreference(
        dataStoreManager,
        PreferencesKeys.PERMISSIONS_SNAPSHOT,
        "",
    )

    /**
     * The default -1 marks that no goal has been stored.
     */
    override val lastStepGoal: PhonakPreference<Int> = phonakPreference(
        dataStoreManager,
        PreferencesKeys.LAST_STEP_GOAL,
        -1
    )

    /**
     * The goal is saved as JSON of PersistedTimeGoal under a string key, and the default is a
     * freshly constructed PersistedTimeGoal. As the lambdas on devicePairingId show, the first
     * mapper argument converts the exposed value to the stored form and the second converts back.
     */
    override val lastWearingTimeGoal = jsonPhonakPreference(
        dataStoreManager,
        PreferencesKeys.LAST_WEARING_TIME_GOAL,
        PersistedTimeGoal()
    ).mapperPhonakPreference(WearingTimeGoalsTimeToPersisted, PersistedTimeGoalToWearingTimeGoalsTime)

    override val userOnboardingCompleted = phonakPreference(
        dataStoreManager,
        PreferencesKeys.USER_ONBOARDING_COMPLETED,
        false,
    )

    /**
     * Hearing aid information is kept as a JSON list of persisted records and starts as an empty
     * list. The list-specific mapper is used so the exposed value is a list of the domain type.
     */
    override val hiInformation = jsonPhonakPreference(
        dataStoreManager,
        PreferencesKeys.HI_INFORMATION,
        emptyList<PersistedHiInformationData>()
    ).mapperPhonakListPreference(HiInformationToPersisted, PersistedToHiInformation)

    /**
     * Starts as an empty set, so a rendezvous id counts as transferred only after it has been
     * added explicitly.
     */
    override val transferredRendezvousIds = phonakPreference(
        dataStoreManager,
        PreferencesKeys.TRANSFERRED_RENDEZVOUS,
        emptySet(),
    )

    override val bluetoothOperationsAllowed = phonakPreference(
        dataStoreManager,
        PreferencesKeys.BT_BACKGROUND_OPERATIONS_ALLOWED,
        true,
    )

    override val newPairingFlag = phonakPreference(
        dataStoreManager,
        PreferencesKeys.NEW_PAIRING_FLAG,
        false,
    )

    override val isLogoutRequired = phonakPreference(
        dataStoreManager,
        PreferencesKeys.IS_LOGOUT_REQUIRED,
        false,
    )

    /**
     * The explicit type pins the exposed value to the domain UserHealthPreferences, while the
     * store holds HealthPreferences JSON with an all-default HealthPreferences as the starting
     * value.
     */
    override val userHealthPreferences: PhonakPreference<UserHealthPreferences> =
        jsonPhonakPreference(
            dataStoreManager,
            PreferencesKeys.USER_HEALTH_PREFERENCES,
            HealthPreferences()
        ).mapperPhonakPreference(UserHealthPreferencesToHealthPreferences, HealthPreferencesToUserHealthPreferences)

    override val userHealthProfile = jsonPhonakPreference(
        dataStoreManager,
        PreferencesKeys.USER_HEALTH_PROFILE,
        HealthProfile()
    ).mapperPhonakPreference(UserHealthProfileToHealthProfile, HealthProfileToUserHealthProfile)

    override val lastKnownUserPublicIdentifier = phonakPreference(
        dataStoreManager,
        PreferencesKeys.USER_LAST_KNOWN_IDENTIFIER,
        ""
    )

    /**
     * The whole review history is serialized as JSON under the key named IN_APP_REVIEW_LAST_TRY,
     * and it starts from a default InAppReviewData.
     */
    override val inAppReviewHistory = jsonPhonakPreference(
        dataStoreManager,
        PreferencesKeys.IN_APP_REVIEW_LAST_TRY,
        InAppReviewData()
    ).mapperPhonakPreference(InAppReviewHistoryToData, InAppReviewDataToHistory)

    override val needsToRequestNotificationPermission: PhonakPreference<Boolean> =
        phonakPreference(
            dataStoreManager,
            PreferencesKeys.NEEDS_TO_REQUEST_NOTIFICATION_PERMISSION, true
        )

    override val installedAppVersions: PhonakPreference<Set<String>> = phonakPreference(
        dataStoreManager,
        PreferencesKeys.INSTALLED_APP_VERSIONS,
        emptySet()
    )

    /**
     * No mapper is applied, so the JSON map is exposed as stored, with ContentVersion keys and Int
     * values; it starts as an empty map, meaning nothing has been accepted yet.
     */
    override val acceptedContentVersions: PhonakPreference<Map<ContentVersion, Int>> =
        jsonPhonakPreference(
            dataStoreManager,
            PreferencesKeys.ACCEPTED_CONTENT_VERSION,
            emptyMap()
        )

    /**
     * The connection type is persisted as text. Its default is the toString form of
     * AUTOMATIC_DISCONNECT, so the reverse converter must accept exactly that text for an
     * untouched install to resolve to AUTOMATIC_DISCONNECT.
     */
    override val currentHiConnectionType = phonakPreference(
        dataStoreManager,
        PreferencesKeys.CURRENT_HI_CONNECTION_TYPE, HiConnectionType.AUTOMATIC_DISCONNECT.toString()
    ).mapperPhonakPreference(HiConnectionTypeToString, StringToHiConnectionType)

    /**
     * This holds the connection type saved before a forced always-connected mode, with the same
     * text default as the current type. It uses its own converter pair, so the two preferences can
     * be changed independently.
     */
    override val hiConnectionTypeBeforeForceAlwaysConnected = phonakPreference(
        dataStoreManager,
        PreferencesKeys.HI_CONNECTION_TYPE_BEFORE_FORCE_ALWAYS_CONNECTED,
        HiConnectionType.AUTOMATIC_DISCONNECT.toString()
    ).mapperPhonakPreference(
        HiConnectionTypeBeforeForceAlwaysConnectedToString,
        StringToHiConnectionTypeBeforeForceAlwaysConnected
    )

    override val isDisconnectionForced = phonakPreference(
        dataStoreManager,
        PreferencesKeys.IS_DISCONNECTION_FORCED,
        false
    )

    override val hiPictureInformation: PhonakPreference<HiPictureInformation> =
        jsonPhonakPreference(
            dataStoreManager,
            PreferencesKeys.HI_PICTURE_INFORMATION,
            PersistedHiPictureInfo()
        ).mapperPhonakPreference(HiPictureInformationToPersisted, PersistedToHiPictureInformation)

    override val isLocationPermissionAllowed = phonakPreference(
        dataStoreManager,
        PreferencesKeys.IS_LOCATION_PERMISSION_ALLOWED,
        false
    )

    override val shouldDisplayFindMyHearingAids = phonakPreference(
        dataStoreManager,
        key = PreferencesKeys.SHOULD_DISPLAY_FIND_MY_HEARING_AIDS,
        default = true,
    )

    override val isFindMyHearingAidsEnabled = phonakPreference(
        dataStoreManager,
        key = PreferencesKeys.IS_FIND_MY_HEARING_AIDS_ENABLED,
        default = false,
    )

    /**
     * isTestEnvironment() is evaluated once, during construction, so the debug menu default is
     * fixed for the lifetime of this instance. A stored value still overrides it.
     */
    override val isDebugMenuEnabled = phonakPreference(
        dataStoreManager,
        PreferencesKeys.DEBUG_MENU_ENABLED, isTestEnvironment()
    )

    override val areHisRechargeable = phonakPreference(
        dataStoreManager,
        PreferencesKeys.ARE_HIS_RECHARGEABLE,
        false
    )

    override val remoteNotificationToken = phonakPreference(
        dataStoreManager,
        key = PreferencesKeys.REMOTE_NOTIFICATION_TOKEN,
        default = "",
    )

    /**
     * Shares the NO_TIME sentinel with the cleaning reminder, so -1 means the firmware-update
     * reminder has never been displayed.
     */
    override val otaFirmwareUpdateIsAvailableReminderDisplayTimestamp = phonakPreference(
        dataStoreManager,
        PreferencesKeys.OTA_FIRMWARE_UPDATE_IS_AVAILABLE_REMINDER_DISPLAY_TIMESTAMP,
        NO_TIME,
    )

    // An unparsable stored id yields a freshly generated one.
    override val devicePairingId = phonakPreference(dataStoreManager, PreferencesKeys.DEVICE_PARING_ID, "")
        .mapperPhonakPreference(
            { id: UUID -> id.toString() },
            { id: String -> runCatching { UUID.fromString(id) }.getOrDefault(UUID.randomUUID()) }
        )

    /**
     * A null id is written as an empty string. When read back, an empty or malformed string fails
     * UUID.fromString and becomes null, so null round-trips through "". Unlike devicePairingId, no
     * random UUID is produced here; callers must handle null themselves.
     */
    override val appProcessId = phonakPreference(dataStoreManager, PreferencesKeys.APP_PROCESS_ID, "")
        .mapperPhonakPreference(
            { uuid: UUID? -> uuid?.toString().orEmpty() },
            { id: String -> runCatching { UUID.fromString(id) }.getOrNull() }
        )
}
