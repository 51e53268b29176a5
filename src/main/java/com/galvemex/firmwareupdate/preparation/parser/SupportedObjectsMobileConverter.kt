/*
 * Holds two InfoDbParser converters that read attribute maps from InfoAccessXmlParser. One checks
 * SupportedObject names for a single object id. The other maps FileInfo entries from file name to
 * file id and sets apart the files the update reads by name.
 */
package com.galvemex.firmwareupdate.preparation.parser

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.rawName
import com.galvemex.firmwareupdate.errors.ConversionError
import com.galvemex.firmwareupdate.helpers.InfoAccessXmlParser
import com.galvemex.firmwareupdate.preparation.model.FileSystemInfoExtract

/** True when the device supports usage logging, i.e. lists the acclimatization object. */
internal object SupportedObjectsMobileConverter : InfoDbParser.Converter<Boolean> {
    /**
     * Matching is an exact string comparison of the Name attribute with the object's raw name.
     */
    override fun convert(xml: String, xmlParser: InfoAccessXmlParser): Boolean =
        xmlParser.getAttributesOfTag(xml, "SupportedObject")
            .any { it["Name"] == DeviceObjectId.USAGE_LOGGING_ACCLIMATIZATION_V2.rawName }
}

/** Picks the file ids the firmware update reads out of the device's FileInfo entries. */
internal object FileSystemInfoMobileConverter : InfoDbParser.Converter<FileSystemInfoExtract> {
    private const val FITTING_BLOB = "FittingBlob"
    private const val SHARED_CLIENT_DATA = "SharedClientData.bin"
    private const val USER_ADJUSTMENT_BLOB = "UserAdjustmentBlob.bin"

    override fun convert(xml: String, xmlParser: InfoAccessXmlParser): FileSystemInfoExtract {
        // Entries lacking FileName, or with a FileId that is missing or not an integer, are
        // skipped; when two entries share a name, the later id wins.
        val files = xmlParser.getAttributesOfTag(xml, "FileInfo").mapNotNull { attributes ->
            val id = attributes["FileId"]?.toIntOrNull() ?: return@mapNotNull null
            (attributes["FileName"] ?: return@mapNotNull null) to id
        }.toMap()
        fun idOf(name: String) = files[name] ?: throw ConversionError.MissingAttribute("No file $name", "FileSystemInfoMobile")
        // A missing fitting blob or shared client data throws. The rest of the map goes to
        // fileIds, e.g. A=1, FittingBlob=2, B=3 gives [1, 3].
        return FileSystemInfoExtract(
            fittingBlobId = idOf(FITTING_BLOB),
            sharedClientDataId = idOf(SHARED_CLIENT_DATA),
            userAdjustmentBlobId = files[USER_ADJUSTMENT_BLOB],
            fileIds = (files - setOf(FITTING_BLOB, SHARED_CLIENT_DATA, USER_ADJUSTMENT_BLOB)).values.toList(),
        )
    }
}
