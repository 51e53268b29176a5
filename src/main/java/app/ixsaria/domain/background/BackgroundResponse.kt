/*
 * Three possible outcomes a background task can report: success, retry or cancel.
 */
package app.ixsaria.domain.background

enum class BackgroundResponse {
    SUCCESS, RETRY, CANCEL
}
