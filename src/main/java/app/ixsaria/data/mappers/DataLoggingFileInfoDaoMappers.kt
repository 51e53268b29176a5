/*
 * Turns domain data-logging file descriptions into their entry types. An object that already is an
 * entry is reused, and any other object has its fields copied into a new entry.
 */
package app.ixsaria.data.mappers

import app.ixsaria.data.models.debug.entries.DataLoggingFileContentContextEntry
import app.ixsaria.data.models.debug.entries.DataLoggingFileInfoEntry
import app.ixsaria.domain.models.debug.DataLoggingFileContentContext
import app.ixsaria.domain.models.debug.DataLoggingFileInfo

/**
 * An existing entry is returned as the same instance. Otherwise the nested content context is
 * converted too, and a null context stays null.
 */
fun DataLoggingFileInfo.toDataLoggingFileInfoEntry() = when (this) {
    is DataLoggingFileInfoEntry -> this
    else -> DataLoggingFileInfoEntry(
        fileName = fileName,
        uploadStatus = uploadStatus,
        contentContext = contentContext?.toDataLoggingFileContentContextEntry(),
        loggingDate = loggingDate,
        errorMessage = errorMessage
    )
}

/**
 * This follows the same rule: an entry is returned unchanged, and any other implementation has its
 * five fields copied.
 */
fun DataLoggingFileContentContext.toDataLoggingFileContentContextEntry() = when (this) {
    is DataLoggingFileContentContextEntry -> this
    else -> DataLoggingFileContentContextEntry(
        hearingContextID = hearingContextID,
        itemTypeName = itemTypeName,
        itemCount = itemCount,
        rawJsonLength = rawJsonLength,
        schema = schema
    )
}
