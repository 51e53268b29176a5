package com.galvemex.mobilecore.device.infodb.parsers

import com.galvemex.mobilecore.device.file.FileConstraint
import com.galvemex.mobilecore.device.file.FileInformation
import com.galvemex.mobilecore.device.infodb.InfoAccessXmlParserFactory
import java.util.EnumSet

internal object FileSystemInfoParser {

    private const val FILE_INFO_TAG = "FileInfo"
    private const val FILE_INFO_ATTRIBUTE_NAME = "FileName"
    private const val FILE_INFO_ATTRIBUTE_ID = "FileId"
    private const val FILE_INFO_ATTRIBUTE_CONSTRAINT = "FileConstraints"

    /**
     * Fails only if the FileInfo tags cannot be read; entries are keyed by FileName.
     */
    suspend fun parseFileSystemInfo(
        fileSystemInfoXml: String,
        infoAccessXmlParserFactory: InfoAccessXmlParserFactory,
    ): Result<Map<String, FileInformation>> {
        val parser = infoAccessXmlParserFactory.create(fileSystemInfoXml)
        val fileSystemInfo = mutableMapOf<String, FileInformation>()

        parser.getAttributesOfTag(FILE_INFO_TAG).fold(onSuccess = {
            it.forEach {
                val fileName = it[FILE_INFO_ATTRIBUTE_NAME] ?: return@forEach
                // FileId must be an unsigned decimal integer; a missing or malformed FileId skips
                // the entry, like the toIntOrNull check used for sizes.
                val fileId = it[FILE_INFO_ATTRIBUTE_ID]?.toUIntOrNull() ?: return@forEach
                val constraints = it[FILE_INFO_ATTRIBUTE_CONSTRAINT]?.toFileConstraints()

                // A repeated FileName keeps the last entry; missing FileConstraints gives an empty
                // set.
                fileSystemInfo[fileName] = FileInformation(
                    fileId = fileId,
                    constraints = constraints ?: EnumSet.noneOf(FileConstraint::class.java),
                )
            }
        }, onFailure = {
            return Result.failure(it)
        })

        return Result.success(fileSystemInfo)
    }

    // Parses a "|"-separated list of constraints; unknown entries are skipped.
    fun String?.toFileConstraints(): EnumSet<FileConstraint> =
        EnumSet.noneOf(FileConstraint::class.java).apply {
            // A null receiver yields an empty set.
            this@toFileConstraints?.split("|")?.mapNotNull {
                FileConstraint.from(it)
            }?.let {
                addAll(it)
            }
        }
}
