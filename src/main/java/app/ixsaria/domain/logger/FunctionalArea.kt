/*
 * Enumerates the logging areas passed to AppLogger methods, each paired with a tag string; no two
 * entries share a tag.
 */
package app.ixsaria.domain.logger

/**
 * Functional area of the app a log entry belongs to, identified by its tag.
 */
enum class FunctionalArea(val tag: String) {
    OTA("Ota"),
    IN_APP_REVIEW("InAppReview"),
    ADVANCE_REMOTE_CONTROL("AdvanceRemoteControl"),
    CLEANING_REMINDER("CleaningReminder"),
    REMOTE_SUPPORT("RemoteSupport"),
    DATALAKE("Datalake"),
    HEALTH("Health"),
    SDK_MANAGER("SdkManager"),
    SDK("GalvemexMobileSDK"),
    HI_FINDER("HiFinder"),
    HI_CONTROL_SERVICE("HiControlService"),
    ANALYTICS("Analytics"),
    API("Api"),
    REMOTE_NOTIFICATION("RemoteNotification"),
    PAIRING("Pairing"),
    /**
     * This tag is shorter than the constant's name, so log searches must use the tag rather than
     * the constant.
     */
    APP_LIFECYCLE("Lifecycle"),
    PRODUCT_INFORMATION("ProductInformation"),
    HI_INFORMATION("HiInformation"),
    WORK_MANGER("WorkManager");
}
