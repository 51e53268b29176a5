@file:JvmName("SupportItemsKt")

package unnamed

import app.ixsaria.android.common.R
import app.ixsaria.android.ui.support.SupportItem

/**
 * listOfNotNull drops logFilesItem when log sending is unavailable.
 */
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
