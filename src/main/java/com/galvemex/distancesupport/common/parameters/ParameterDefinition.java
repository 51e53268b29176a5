/*
 * Defines string and int constants named as keys and values for stored parameters, configuration
 * entries and analytics events. Most groups pair a key name with the values it may take, plus a
 * separate key for error detail. A nested enum bundles the six strings for each adjustable sound
 * setting, and its constructor only stores its arguments. The fields are compile-time constants,
 * so other classes copy their values when compiled, and changing a value requires rebuilding every
 * class that uses it.
 */
package com.galvemex.distancesupport.common.parameters;

public class ParameterDefinition {

    /**
     * Presence keys use their own Java names as values, so in this group the string and the
     * identifier always match.
     */
    public static final String PRESENCE_INFO_SESSION_ID = "PRESENCE_INFO_SESSION_ID";
    public static final String PRESENCE_INFO_IS_ANONYMOUS = "PRESENCE_INFO_IS_ANONYMOUS";
    public static final String PRESENCE_INFO_FIRST_NAME = "PRESENCE_INFO_FIRST_NAME";
    public static final String PRESENCE_INFO_LAST_NAME = "PRESENCE_INFO_LAST_NAME";
    public static final String PRESENCE_INFO_IMAGE_URL = "PRESENCE_INFO_IMAGE_URL";

    /**
     * Unlike the name, the value drops the _KEY suffix, so code using raw strings must use
     * "DSM_PARAM_RID"; the two entries below keep the suffix in their values.
     */
    public static final String DSM_PARAM_RID_KEY = "DSM_PARAM_RID";

    public static final String DSM_PARAM_CONFERENCE_SESSION_ID_KEY = "DSM_PARAM_CONFERENCE_SESSION_ID_KEY";
    public static final String DSM_PARAM_PRESENCE_INSTANCE_ID_KEY = "DSM_PARAM_PRESENCE_INSTANCE_ID_KEY";

    /**
     * Service base URL entries: the value is the name with the DSM_PARAM_ prefix and _KEY suffix
     * removed, for example DSM_PARAM_FP_API_BASE_URL_KEY stores under "FP_API_BASE_URL".
     */
    public static final String DSM_PARAM_FP_API_BASE_URL_KEY = "FP_API_BASE_URL";
    public static final String DSM_PARAM_RENDEZVOUS_API_BASE_URL_KEY = "RENDEZVOUS_API_BASE_URL";
    public static final String DSM_PARAM_FSR_API_BASE_URL_KEY = "FSR_API_BASE_URL";
    public static final String DSM_PARAM_PROFILE_API_BASE_URL_KEY = "PROFILE_API_BASE_URL";
    public static final String DSM_PARAM_SUBSCRIPTION_API_BASE_URL_KEY = "SUBSCRIPTION_API_BASE_URL";
    public static final String DSM_PARAM_FEEDBACK_API_BASE_URL_KEY = "FEEDBACK_API_BASE_URL";

    /**
     * B2C endpoint and client entry names follow the same stripping rule, with separate names for
     * the access-token and refresh-token grant types.
     */
    public static final String DSM_PARAM_B2C_AUTH_URL_KEY = "B2C_AUTH_URL";
    public static final String DSM_PARAM_B2C_CLIENT_ID_KEY = "B2C_CLIENT_ID";
    public static final String DSM_PARAM_B2C_CLIENT_SECRET_KEY = "B2C_CLIENT_SECRET";
    public static final String DSM_PARAM_B2C_GRANT_TYPE_ACCESS_TOKEN_KEY = "B2C_GRANT_TYPE_ACCESS_TOKEN";
    public static final String DSM_PARAM_B2C_GRANT_TYPE_REFRESH_TOKEN_KEY = "B2C_GRANT_TYPE_REFRESH_TOKEN";

    /**
     * This group holds two parallel credential sets, the plain client id, secret and grant type
     * and a second set whose names end in _M2M; taking a name from the wrong set reads the other
     * set's entry.
     */
    public static final String DSM_PARAM_ESOL_IDENTITY_AUTH_URL_KEY = "ESOL_IDENTITY_AUTH_URL";
    public static final String DSM_PARAM_ESOL_IDENTITY_CLIENT_ID_KEY = "ESOL_IDENTITY_CLIENT_ID";
    public static final String DSM_PARAM_ESOL_IDENTITY_CLIENT_SECRET_KEY = "ESOL_IDENTITY_CLIENT_SECRET";
    public static final String DSM_PARAM_ESOL_IDENTITY_GRANT_TYPE_KEY = "ESOL_IDENTITY_GRANT_TYPE";
    public static final String DSM_PARAM_ESOL_IDENTITY_CLIENT_ID_M2M_KEY = "ESOL_IDENTITY_CLIENT_ID_M2M";
    public static final String DSM_PARAM_ESOL_IDENTITY_CLIENT_SECRET_M2M_KEY = "ESOL_IDENTITY_CLIENT_SECRET_M2M";
    public static final String DSM_PARAM_ESOL_IDENTITY_GRANT_TYPE_M2M_KEY = "ESOL_IDENTITY_GRANT_TYPE_M2M";

    /**
     * The doubled KEY belongs to the constant's suffix; the stored string is just "API_KEY".
     */
    public static final String DSM_PARAM_API_KEY_KEY = "API_KEY";

    /**
     * The same stripping rule applies to these three entries, for example "UPLOADER_URL".
     */
    public static final String DSM_PARAM_UPLOADER_URL_KEY = "UPLOADER_URL";
    public static final String DSM_PARAM_ICELINK3_LICENSE_KEY_KEY = "ICELINK3_LICENSE_KEY";
    public static final String DSM_PARAM_IXSARIA_BASE_URL_KEY = "IXSARIA_BASE_URL";

    /**
     * Here the rule differs per line: the technology-version value keeps the DSM_PARAM_ prefix,
     * while the reset-password and settings-set values drop it.
     */
    public static final String DSM_PARAM_CONFERENCE_TECHNOLOGY_IMPL_VERSION_KEY = "DSM_PARAM_CONFERENCE_TECHNOLOGY_IMPL_VERSION";
    public static final String DSM_PARAM_PROFILE_RESET_PASSWORD_URL_KEY = "PROFILE_RESET_PASSWORD_URL";
    public static final String DSM_PARAM_SETTINGS_SET_NAME_KEY = "SETTINGS_SET_NAME";

    /**
     * Login credential and privacy-version entries keep the DSM_PARAM_ prefix and drop only _KEY,
     * unlike the B2C configuration names above; accepted and to-accept versions live under two
     * distinct names.
     */
    public static final String DSM_PARAM_AUTHENTICATION_B2C_USERNAME_KEY = "DSM_PARAM_AUTHENTICATION_B2C_USERNAME";
    public static final String DSM_PARAM_AUTHENTICATION_B2C_PASSWORD_KEY = "DSM_PARAM_AUTHENTICATION_B2C_PASSWORD";
    public static final String DSM_PARAM_AUTHENTICATION_B2C_IS_ACCEPTED_PRIVACY_VERSION_KEY = "DSM_PARAM_AUTHENTICATION_B2C_IS_ACCEPTED_PRIVACY_VERSION";
    public static final String DSM_PARAM_AUTHENTICATION_B2C_TO_ACCEPT_PRIVACY_VERSION_KEY = "DSM_PARAM_AUTHENTICATION_B2C_TO_ACCEPT_PRIVACY_VERSION";

    /**
     * The value, "COACHMARKS_DONE", is the name without its _KEY suffix.
     */
    public static final String COACHMARKS_DONE_KEY = "COACHMARKS_DONE";

    /**
     * Analytics and privacy decisions use two separate int scales that share 0 for "not done",
     * which is below both current versions 4 and 5, so a stored 0 never equals a current decision.
     */
    public static final int ANALYTICS_DECISION_NOT_DONE = 0;
    public static final int ANALYTICS_CURRENT_DECISION_VERSION = 4;

    /**
     * Kept apart from the analytics pair above: raising one current version leaves the other
     * unchanged.
     */
    public static final int PRIVACY_DECISION_NOT_DONE = 0;
    public static final int PRIVACY_CURRENT_DECISION_VERSION = 5;

    // Key for FittingSessionReportingSession Session ID
    public static final String FSR_KEY_SESSION_ID = "FittingSessionReportingSessionIdKey";


    // Events
    public static final String ANALYTICS_EVENT_LOGIN = "Login";
    /**
     * All eighteen event names in this list are distinct CamelCase strings, and none equals an
     * eventName in the enum below.
     */
    public static final String ANALYTICS_EVENT_LOGOUT = "Logout";
    public static final String ANALYTICS_EVENT_REGISTRATION = "Registration";
    public static final String ANALYTICS_EVENT_CONNECTION_STATUS = "ConnectionStatus";
    public static final String ANALYTICS_EVENT_DAP = "Dap";
    public static final String ANALYTICS_EVENT_PROGRAM_SELECTED = "ProgramSelected";
    public static final String ANALYTICS_EVENT_PROGRAM_NAME_SAVED = "ProgramNameSaved";
    public static final String ANALYTICS_EVENT_VOLUME = "Volume";
    public static final String ANALYTICS_EVENT_MUTE = "Mute";
    public static final String ANALYTICS_EVENT_HOME = "Home";
    public static final String ANALYTICS_EVENT_INVITATION = "Invitation";
    public static final String ANALYTICS_EVENT_CONFERENCE = "Conference";
    public static final String ANALYTICS_EVENT_FITTING = "Fitting";
    public static final String ANALYTICS_EVENT_FEEDBACK = "Feedback";
    public static final String ANALYTICS_EVENT_HEARING_DIARY = "HearingDiary";
    public static final String ANALYTICS_EVENT_MODIFIER = "Modifier";
    public static final String ANALYTICS_EVENT_MODIFIER_UPDATE = "ModifierUpdate";
    public static final String ANALYTICS_EVENT_SLIDER = "Slider";

    // Value types
    public static final String ANALYTICS_KEY_LOGIN_STATUS = "LoginStatusKey";
    /**
     * Login pairs a status key with a success and an error value, plus a separate error key for
     * the detail; logout, registration, DAP, invitation, conference and fitting reuse this shape,
     * adding further statuses where needed.
     */
    public static final String ANALYTICS_VALUE_LOGIN_STATUS_SUCCESS = "LoginSuccess";
    public static final String ANALYTICS_VALUE_LOGIN_STATUS_ERROR = "LoginError";
    public static final String ANALYTICS_KEY_LOGIN_ERROR = "LoginErrorKey";

    public static final String ANALYTICS_KEY_LOGOUT_STATUS = "LogoutStatusKey";
    public static final String ANALYTICS_VALUE_LOGOUT_STATUS_SUCCESS = "LogoutSuccess";
    public static final String ANALYTICS_VALUE_LOGOUT_STATUS_ERROR = "LogoutError";
    public static final String ANALYTICS_KEY_LOGOUT_ERROR = "LogoutErrorKey";

    /**
     * The success value here is "RegistrationSuccessful", not the shorter Success form used by
     * login and logout.
     */
    public static final String ANALYTICS_KEY_REGISTRATION_STATUS = "RegistrationStatusKey";
    public static final String ANALYTICS_VALUE_REGISTRATION_STATUS_SUCCESSFUL = "RegistrationSuccessful";
    public static final String ANALYTICS_VALUE_REGISTRATION_STATUS_ERROR = "RegistrationError";
    public static final String ANALYTICS_KEY_REGISTRATION_ERROR = "RegistrationErrorKey";

    /**
     * Connection status has no separate error key; the side and binaural-fitting values sit beside
     * connected, disconnected and error.
     */
    public static final String ANALYTICS_KEY_CONNECTION_STATUS = "ConnectionStatusKey";
    public static final String ANALYTICS_VALUE_CONNECTION_STATUS_CONNECTED = "ConnectionStatusConnected";
    public static final String ANALYTICS_VALUE_CONNECTION_STATUS_DISCONNECTED = "ConnectionStatusDisconnected";
    public static final String ANALYTICS_VALUE_CONNECTION_STATUS_CONNECTION_ERROR = "ConnectionStatusError";
    public static final String ANALYTICS_VALUE_CONNECTION_STATUS_BINAURAL_FITTING = "ConnectionStatusBinauralFitting";
    public static final String ANALYTICS_VALUE_CONNECTION_STATUS_SIDE = "ConnectionStatusSide";

    public static final String ANALYTICS_KEY_DAP_STATUS = "DapStatusKey";
    /**
     * The sent string is "DapPairingSuccess", so the constant name and its value differ.
     */
    public static final String ANALYTICS_VALUE_DAP_STATUS_PAIRED = "DapPairingSuccess";
    public static final String ANALYTICS_VALUE_DAP_STATUS_REMOVED = "DapPairingRemoved";
    public static final String ANALYTICS_VALUE_DAP_STATUS_ERROR = "DapError";
    public static final String ANALYTICS_KEY_DAP_ERROR = "DapErrorKey";

    public static final String ANALYTICS_KEY_HOME_SELECTION = "HomeSelectionKey";
    public static final String ANALYTICS_VALUE_HOME_SELECTION_REMOTE_SUPPORT = "RemoteSupport";
    public static final String ANALYTICS_VALUE_HOME_SELECTION_FEEDBACK = "SendFeedback";
    /**
     * This value equals the HearingDiary event name above, so a bare string cannot tell that event
     * from this home selection.
     */
    public static final String ANALYTICS_VALUE_HOME_SELECTION_HEARING_DIARY = "HearingDiary";

    public static final String ANALYTICS_KEY_INVITATION_STATUS = "InvitationStatusKey";

    /**
     * Four invitation outcomes share one status key, with the error detail under
     * InvitationErrorKey.
     */
    public static final String ANALYTICS_VALUE_INVITATION_STATUS_ADDED = "InvitationAdded";
    public static final String ANALYTICS_VALUE_INVITATION_STATUS_ERROR = "InvitationError";
    public static final String ANALYTICS_VALUE_INVITATION_STATUS_ACCEPTED = "InvitationAccepted";
    public static final String ANALYTICS_VALUE_INVITATION_STATUS_REMOVED = "InvitationRemoved";
    public static final String ANALYTICS_KEY_INVITATION_ERROR = "InvitationErrorKey";

    /**
     * Conference adds a session-id key next to its status and error keys; user-driven values such
     * as accepted, declined, rating and stopped are separate strings from started, stopped and
     * error.
     */
    public static final String ANALYTICS_KEY_CONFERENCE_STATUS = "ConferenceStatusKey";
    public static final String ANALYTICS_VALUE_CONFERENCE_STATUS_USER_ACCEPTED = "ConferenceUserAccepted";
    public static final String ANALYTICS_VALUE_CONFERENCE_STATUS_USER_DECLINED = "ConferenceUserDeclined";
    public static final String ANALYTICS_VALUE_CONFERENCE_STATUS_USER_RATING_ACCEPTED = "ConferenceUserRatingAccepted";
    public static final String ANALYTICS_VALUE_CONFERENCE_STATUS_USER_RATING_DECLINED = "ConferenceUserRatingDeclined";
    public static final String ANALYTICS_VALUE_CONFERENCE_STATUS_USER_STOPPED = "ConferenceUserStopped";
    public static final String ANALYTICS_VALUE_CONFERENCE_STATUS_STARTED = "ConferenceStarted";
    public static final String ANALYTICS_VALUE_CONFERENCE_STATUS_STOPPED = "ConferenceStopped";
    public static final String ANALYTICS_VALUE_CONFERENCE_STATUS_ERROR = "ConferenceError";
    public static final String ANALYTICS_KEY_CONFERENCE_ERROR = "ConferenceErrorKey";
    public static final String ANALYTICS_KEY_CONFERENCE_SESSION_ID = "ConferenceSessionIdKey";

    /**
     * Fitting has the transitional values starting and stopping besides started, stopped and
     * error.
     */
    public static final String ANALYTICS_KEY_FITTING_STATUS = "FittingStatusKey";
    public static final String ANALYTICS_VALUE_FITTING_STATUS_STARTED = "FittingStarted";
    public static final String ANALYTICS_VALUE_FITTING_STATUS_STOPPED = "FittingStopped";
    public static final String ANALYTICS_VALUE_FITTING_STATUS_STARTING = "FittingStarting";
    public static final String ANALYTICS_VALUE_FITTING_STATUS_STOPPING = "FittingStopping";
    public static final String ANALYTICS_VALUE_FITTING_STATUS_ERROR = "FittingError";
    public static final String ANALYTICS_KEY_FITTING_ERROR = "FittingErrorKey";

    /**
     * Feedback uses two status keys, one for sending feedback and one for sending a message, each
     * with its own success and error values below.
     */
    public static final String ANALYTICS_KEY_SEND_FEEDBACK_STATUS = "FeedbackStatusKey";
    public static final String ANALYTICS_KEY_SITUATION = "FeedbackSituationKey";
    public static final String ANALYTICS_KEY_TOPIC = "FeedbackTopicKey";
    public static final String ANALYTICS_KEY_RATING = "FeedbackRatingKey";
    public static final String ANALYTICS_KEY_TEXT_ENTERED = "FeedbackTextKey";
    /**
     * Unlike the other keys here, this value carries the HearingDiary prefix:
     * "HearingDiaryHistoryKey".
     */
    public static final String ANALYTICS_KEY_FEEDBACK_HISTORY = "HearingDiaryHistoryKey";
    public static final String ANALYTICS_KEY_SEND_FEEDBACK_MESSAGE_STATUS = "FeedbackMessageSendStatusKey";

    // Values
    public static final String ANALYTICS_VALUE_SEND_FEEDBACK_STATUS_SUCCESS = "FeedbackSendSuccess";
    public static final String ANALYTICS_VALUE_SEND_FEEDBACK_STATUS_ERROR = "FeedbackSendError";
    public static final String ANALYTICS_VALUE_SEND_FEEDBACK_MESSAGE_STATUS_SUCCESS = "FeedbackMessageSendSuccess";
    public static final String ANALYTICS_VALUE_SEND_FEEDBACK_MESSAGE_STATUS_ERROR = "FeedbackMessageSendError";
    public static final String ANALYTICS_VALUE_TEXT_ENTERED = "FeedbackTextEntered";
    public static final String ANALYTICS_VALUE_TEXT_EMPTY = "FeedbackTextEmpty";
    /**
     * History values also use the HearingDiary prefix rather than Feedback, matching the history
     * key.
     */
    public static final String ANALYTICS_VALUE_FEEDBACK_HISTORY_AVAILABLE = "HearingDiaryHistoryAvailable";
    public static final String ANALYTICS_VALUE_FEEDBACK_HISTORY_NOT_AVAILABLE = "HearingDiaryHistoryNotAvailable";

    /**
     * The value is plain "ProgramName", without the Key suffix most other keys carry.
     */
    public static final String ANALYTICS_KEY_PROGRAM_SELECTED_PROGRAM_NAME = "ProgramName";
    /**
     * Modifier has one value, ModifierSelected; the update event has only its own program-name
     * key.
     */
    public static final String ANALYTICS_KEY_MODIFIER = "ModifierKey";
    public static final String ANALYTICS_VALUE_MODIFIER_MODIFIER_SELECTED = "ModifierSelected";
    public static final String ANALYTICS_KEY_MODIFIER_PROGRAM_NAME = "ModifierProgramNameKey";
    public static final String ANALYTICS_KEY_MODIFIER_UPDATE_PROGRAM_NAME = "ModifierUpdateProgramNameKey";

    /**
     * Slider values are split versus unsplit, with a program-name key beside the state key.
     */
    public static final String ANALYTICS_KEY_SLIDER = "SliderKey";
    public static final String ANALYTICS_KEY_SLIDER_PROGRAM_NAME = "SliderProgramNameKey";
    public static final String ANALYTICS_VALUE_SLIDER_UNSPLIT = "SliderUnsplit";
    public static final String ANALYTICS_VALUE_SLIDER_SPLIT = "SliderSplit";

    public static final String ANALYTICS_KEY_PROGRAM_NAME_SAVED_PROGRAM_NAME = "ProgramNameSavedProgramNameKey";

    /**
     * Volume and mute each have a direction or state value, a side key and a program-name key;
     * only volume adds a value key.
     */
    public static final String ANALYTICS_KEY_VOLUME = "VolumeKey";
    public static final String ANALYTICS_VALUE_VOLUME_INCREASE = "VolumeIncrease";
    public static final String ANALYTICS_VALUE_VOLUME_DECREASE = "VolumeDecrease";
    public static final String ANALYTICS_KEY_VOLUME_SIDE = "VolumeSideKey";
    public static final String ANALYTICS_KEY_VOLUME_VALUE = "VolumeValueKey";
    public static final String ANALYTICS_KEY_VOLUME_PROGRAM_NAME = "VolumeProgramNameKey";

    public static final String ANALYTICS_KEY_MUTE = "MuteKey";
    public static final String ANALYTICS_VALUE_MUTE_MUTE = "MuteMute";
    public static final String ANALYTICS_VALUE_MUTE_UNMUTE = "MuteUnmute";
    public static final String ANALYTICS_KEY_MUTE_SIDE = "MuteSideKey";
    public static final String ANALYTICS_KEY_MUTE_PROGRAM_NAME = "MuteProgramNameKey";

    // possible values for left side & right side
    public static final String ANALYTICS_VALUE_APP_HI_SIDE_LEFT = "left";
    /**
     * Lower-case, unlike the CamelCase analytics values elsewhere.
     */
    public static final String ANALYTICS_VALUE_APP_HI_SIDE_RIGHT = "right";

    /**
     * The app-session key uses its own Java name as value, while the version, build and
     * instance-id keys use short CamelCase strings.
     */
    public static final String ANALYTICS_KEY_APP_SESSION_ID = "ANALYTICS_KEY_APP_SESSION_ID";
    public static final String ANALYTICS_KEY_APP_VERSION = "AppVersion";
    public static final String ANALYTICS_KEY_APP_BUILD = "AppBuild";
    public static final String ANALYTICS_KEY_INSTANCE_ID = "InstanceIdKey";

    /**
     * Each constant bundles six strings built from one stem, for example FREQUENCY_BASS gives
     * "FrequencyBass", "FrequencyBassKey", "FrequencyBassDecrease", "FrequencyBassIncrease",
     * "FrequencyBassProgramNameKey" and "FrequencyBassValueKey"; every one of the nine follows
     * this pattern.
     */
    public enum AnalyticsConstants {
        FREQUENCY_BASS("FrequencyBass", "FrequencyBassKey", "FrequencyBassDecrease", "FrequencyBassIncrease", "FrequencyBassProgramNameKey", "FrequencyBassValueKey"),
        FREQUENCY_MIDDLE("FrequencyMiddle", "FrequencyMiddleKey", "FrequencyMiddleDecrease", "FrequencyMiddleIncrease", "FrequencyMiddleProgramNameKey", "FrequencyMiddleValueKey"),
        FREQUENCY_TREBLE("FrequencyTreble", "FrequencyTrebleKey", "FrequencyTrebleDecrease", "FrequencyTrebleIncrease", "FrequencyTrebleProgramNameKey", "FrequencyTrebleValueKey"),
        PROGRAM_VOLUME("ProgramVolume", "ProgramVolumeKey", "ProgramVolumeDecrease", "ProgramVolumeIncrease", "ProgramVolumeProgramNameKey", "ProgramVolumeValueKey"),
        NOISE_REDUCTION("NoiseReduction", "NoiseReductionKey", "NoiseReductionDecrease", "NoiseReductionIncrease", "NoiseReductionProgramNameKey", "NoiseReductionValueKey"),
        SPEECH_FOCUS("SpeechFocus", "SpeechFocusKey", "SpeechFocusDecrease", "SpeechFocusIncrease", "SpeechFocusProgramNameKey", "SpeechFocusValueKey"),
        DYNAMIC("Dynamic", "DynamicKey", "DynamicDecrease", "DynamicIncrease", "DynamicProgramNameKey", "DynamicValueKey"),
        AMBIENT_BALANCE("AmbientBalance", "AmbientBalanceKey", "AmbientBalanceDecrease", "AmbientBalanceIncrease", "AmbientBalanceProgramNameKey", "AmbientBalanceValueKey"),
        TINNITUS("Tinnitus", "TinnitusKey", "TinnitusDecrease", "TinnitusIncrease", "TinnitusProgramNameKey", "TinnitusValueKey"),;

        /**
         * Public fields, read directly with no getters.
         */
        public String eventName;
        public String programKey;
        public String valueDecrease;
        public String valueIncrease;
        public String programNameKey;
        public String valueKey;

        /**
         * Arguments are positional with decrease before increase, so a new constant that swaps
         * them would report each direction as the other.
         */
        AnalyticsConstants(String eventName, String programKey, String valueDecrease, String valueIncrease,
                           String programNameKey, String valueKey) {
            this.eventName = eventName;
            this.programKey = programKey;
            this.valueDecrease = valueDecrease;
            this.valueIncrease = valueIncrease;
            this.programNameKey = programNameKey;
            this.valueKey = valueKey;
        }
    }
}
