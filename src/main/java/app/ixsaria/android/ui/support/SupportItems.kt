/*
 * Lists the legal section's entries in display order. listOfNotNull omits logFilesItem when log
 * sending is unavailable, and the FDA notice item is built inline.
 */
@file:JvmName("SupportItemsKt")

package app.ixsaria.android.ui.support

import app.ixsaria.android.common.R

val legalSettingsItems = listOfNotNull(
    privacyNoticeItem,
    termsAndConditionsItem,
    dataPrivacyItem,
    SupportItem(
        title = R.string.fda_information_title,
        type = SupportItem.Type.FDA_NOTICE,
    ),
    aboutAppItem,
    referencesItem,
    logFilesItem,
    licensesItem,
)
