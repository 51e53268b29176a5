/*
 * Defines the support screen's entries as top-level SupportItem values, each pairing a string
 * resource title with a SupportItem.Type. Two of them depend on feature checks that run once, when
 * the file's properties are first initialized. The feedback list gains the testing pool entry only
 * if isJoinTestingPoolAvailable() is true. logFilesItem is null unless isSendLogsAvailable() is
 * true. legalSettingsItems combines the single legal items into one section.
 */
@file:JvmName("BaseSupportItemsKt")

package app.ixsaria.android.ui.support

import app.ixsaria.android.common.R

val helpAndResourcesItems = listOf(
    SupportItem(
        title = R.string.tab_support_sections_help_faqwidget_title,
        type = SupportItem.Type.FAQ,
    ),
    SupportItem(
        title = R.string.tab_support_sections_help_howtouse_title,
        type = SupportItem.Type.HOW_TO_VIDEOS
    ),
    SupportItem(
        title = R.string.tab_support_sections_legalsettings_userguide,
        type = SupportItem.Type.USER_GUIDE,
    ),
    SupportItem(
        title = R.string.tab_support_sections_help_customersupportwidget_title,
        type = SupportItem.Type.CUSTOMER_SUPPORT,
    )
)

private val testingPoolItem: SupportItem =
    SupportItem(
        title = R.string.tab_support_sections_sharefeedback_testingpool_title,
        type = SupportItem.Type.TESTING_POOL,
    )

private val appFeedbackItem: SupportItem = SupportItem(
    title = R.string.tab_support_sections_sharefeedback_app_title,
    type = SupportItem.Type.USER_APP_FEEDBACK,
)

/**
 * When the testing pool is available, it is listed before app feedback. Because this is a val, a
 * later change in availability does not alter the list.
 */
val shareYourFeedback =
    if (isJoinTestingPoolAvailable()) listOf(testingPoolItem, appFeedbackItem) else listOf(
        appFeedbackItem
    )

val privacyNoticeItem = SupportItem(
    title = R.string.tab_support_sections_legalsettings_privacynotice,
    type = SupportItem.Type.PRIVACY_NOTICE,
)
val termsAndConditionsItem = SupportItem(
    title = R.string.tab_support_sections_legalsettings_termsandconditions,
    type = SupportItem.Type.TERMS_AND_CONDITIONS,
)
val dataPrivacyItem = SupportItem(
    title = R.string.tab_support_sections_legalsettings_dataprivacy,
    type = SupportItem.Type.DATA_PRIVACY,
)
val aboutAppItem = SupportItem(
    title = R.string.tab_support_sections_legalsettings_aboutapp,
    type = SupportItem.Type.ABOUT_THE_APP,
)
val referencesItem = SupportItem(
    title = R.string.tab_support_sections_legalsettings_references,
    type = SupportItem.Type.REFERENCES,
)
/**
 * This is the only item here that sets longClickDuration, so only the licenses entry reacts to a
 * long press of that length.
 */
val licensesItem = SupportItem(
    title = R.string.tab_support_sections_legalsettings_licenses,
    type = SupportItem.Type.LICENSES,
    longClickDuration = SupportViewModel.debugMenuEnablerLongClickDuration,
)

/**
 * The item is nullable, so any list built from it must drop the null, as listOfNotNull does in
 * legalSettingsItems.
 */
val logFilesItem: SupportItem? =
    if (isSendLogsAvailable()) SupportItem(
        title = R.string.tab_support_sections_log_files,
        type = SupportItem.Type.LOG_FILES,
    ) else null
