/*
 * Resolves each support link type to the text of a bundled string resource. It serves as the
 * fallback in StaticSupportLinkContext when the view model has no link for the key.
 */
@file:JvmName("StaticSupportLinkContextKt")

package app.ixsaria.android.ui

import android.content.Context
import app.ixsaria.android.common.R
import app.ixsaria.domain.models.StaticSupportLinkType

fun Context.getDefaultLink(key: StaticSupportLinkType): String {
    // The when is used as an expression with no else branch, so it must cover every link type.
    // Adding a new StaticSupportLinkType will not compile until a resource is mapped here.
    return getString(
        when (key) {
            StaticSupportLinkType.CLEANINGREMINDER_INFO_MAINTENANCE_TUTORIALS_LINK -> R.string.cleaningreminder_info_maintenance_tutorials_link
            StaticSupportLinkType.HEALTH_CARD_INTRO_DEVICES_LINK -> R.string.health_card_intro_devices_link
            StaticSupportLinkType.HEALTHDASHBOARD_LEARNMORE_LINK -> R.string.healthdashboard_learnmore_link
            StaticSupportLinkType.TAB_SUPPORT_SECTIONS_FAQ_LINK -> R.string.tab_support_sections_faq_link
            StaticSupportLinkType.TAB_SUPPORT_SECTIONS_REMOTESUPPORTREFERENCES_LINK -> R.string.tab_support_sections_remotesupportreferences_link
            StaticSupportLinkType.TAB_SUPPORT_SECTIONS_USERGUIDE_LINK -> R.string.tab_support_sections_userguide_link
            StaticSupportLinkType.DISCONNECTION_DETAILS_LINK_ANDROID -> R.string.disconnection_details_link_android
            StaticSupportLinkType.TAB_SUPPORT_SECTIONS_HELP_CUSTOMER_SUPPORT_LINK -> R.string.tab_support_sections_help_customer_support_link
        },
    )
}
