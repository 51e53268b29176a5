/*
 * Holds directory name constants for debug log uploads and health data.
 */
package app.ixsaria.domain.models.debug

object DebugConstants {
    const val DEBUG_LOG_UPLOAD_HEALTH_DATA_DIR_NAME = "debug_log_upload_health_data"
    const val HEALTH_DIR_NAME = "health_data"
}
