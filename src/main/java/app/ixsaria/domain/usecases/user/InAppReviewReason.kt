/*
 * Names the triggers for an in-app review prompt, each tracked separately in history.
 */
package app.ixsaria.domain.usecases.user

enum class InAppReviewReason {
    CUSTOM_SCENARIO,
    REMOTE_SUPPORT,
    INSTALLATION_DATE,
}
