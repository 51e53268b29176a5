/*
 * States of a health log download: idle, in progress, finished or failed.
 */
package app.ixsaria.domain.models

enum class HealthLogsDownloadingState {
    Idle, Downloading, Downloaded, Error
}
