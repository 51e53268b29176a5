/*
 * Categories that can be selected to filter debug payloads; ALL matches every item.
 */
package app.ixsaria.android.ui.support.debugmenu.payload

enum class DisplayedPayloadCategory {
    ALL,
    INIT,
    CONNECTIVITY,
    HEALTH,
    HEARING_CONTEXT_ID,
    HEARING_LOGGING,
    MONITORING,
    USER_PROFILE,
    FIRMWARE_UPDATE
}
