/*
 * Assistant stages in order; goBack walks JOIN to SCAN to INTRO, then leaves the screen.
 */
package app.ixsaria.android.ui.home.auracast

enum class AuracastAssistantStep {
    INTRO,
    SCAN,
    JOIN
}
