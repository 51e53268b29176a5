/*
 * Describes one health data upload attempt and its result: success, or a read, upload or database
 * restore failure.
 */
package app.ixsaria.domain.models.debug

import java.util.Date

interface UploadHealthDataInfo {
    val fileName: String?
    val errorDescr: String?
    val uploadDate: Date
    val type: Type
    val numberOfItems: Int

    enum class Type {
        SUCCESS,
        FAIL_READ,
        FAIL_UPLOAD,
        FAIL_RESTORE_FROM_DB
    }
}
