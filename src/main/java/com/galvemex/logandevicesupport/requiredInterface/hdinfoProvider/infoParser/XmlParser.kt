package com.galvemex.logandevicesupport.requiredInterface.hdinfoProvider.infoParser

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.createFrom
import com.galvemex.logandevicesupport.features.model.programService.EqualizerPresets
import com.galvemex.logandevicesupport.features.model.programService.Preset
import com.galvemex.logandevicesupport.features.model.programService.PresetType
import com.galvemex.logandevicesupport.features.model.programService.ProgramType
import com.galvemex.logandevicesupport.requiredInterface.PrivacyLogger
import com.galvemex.logandevicesupport.requiredInterface.hdinfoProvider.FileConstraint
import com.galvemex.logandevicesupport.requiredInterface.hdinfoProvider.FileInfo
import com.galvemex.logandevicesupport.requiredInterface.hdinfoProvider.FileSystemInfo
import com.galvemex.logandevicesupport.requiredInterface.hdinfoProvider.HiSupportedObject
import com.galvemex.logandevicesupport.requiredInterface.hdinfoProvider.HiSupportedObjects
import com.galvemex.logandevicesupport.requiredInterface.hdinfoProvider.LogicalPartitionInfo
import com.galvemex.logandevicesupport.utilities.toPublic
import java.io.StringReader
import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Element
import org.xml.sax.InputSource

/**
 * Reads the info items of the product information database. Malformed XML is logged and read as
 * holding no entries; entries that lack a needed attribute are skipped.
 */
class XmlParser(private val privacyLogger: PrivacyLogger) {

    /**
     * SupportedObject tags: Name is the device object name, Notifiable is "true" or not.
     */
    fun parseSupportedObjects(string: String): HiSupportedObjects =
        HiSupportedObjects(elements(string, "SupportedObject").mapNotNull { element ->
            val name = element.attributeOrNull("Name") ?: return@mapNotNull null
            val id = runCatching { DeviceObjectId.createFrom(name) }.getOrNull() ?: return@mapNotNull null
            HiSupportedObject(objectId = id.value, notifiable = element.getAttribute("Notifiable") == "true")
        })

    /**
     * FileInfo tags (FileName, FileId, FileConstraints separated by "|") and Partition tags (Name,
     * AbsoluteAddress as 0x-prefixed hex, PartitionSize).
     */
    fun parseFileSystemInfo(fileSystemInfoString: String, logicalPartitioningInfoString: String): FileSystemInfo {
        val files = elements(fileSystemInfoString, "FileInfo").mapNotNull { element ->
            val name = element.attributeOrNull("FileName") ?: return@mapNotNull null
            val id = element.attributeOrNull("FileId")?.toIntOrNull() ?: return@mapNotNull null
            val constraints = element.attributeOrNull("FileConstraints")?.split("|")?.mapNotNull { FileConstraint.from(it) }
            name to FileInfo(name = name, id = id, fileConstraint = constraints ?: emptyList())
        }.toMap()
        val partitions = elements(logicalPartitioningInfoString, "Partition").mapNotNull { element ->
            val name = element.attributeOrNull("Name") ?: return@mapNotNull null
            val address = element.attributeOrNull("AbsoluteAddress")?.removePrefix("0x")?.toLongOrNull(16) ?: return@mapNotNull null
            val size = element.attributeOrNull("PartitionSize")?.toLongOrNull() ?: return@mapNotNull null
            name to LogicalPartitionInfo(name = name, absoluteAddress = address, size = size)
        }.toMap()
        return FileSystemInfo(fileInfo = files, logicalPartitionInfo = partitions)
    }

    /**
     * Dimension tags: Name and its Size.
     */
    fun parseDimensionDefinition(string: String): Map<String, Int> =
        elements(string, "Dimension").mapNotNull { element ->
            val name = element.attributeOrNull("Name") ?: return@mapNotNull null
            val size = element.attributeOrNull("Size")?.toIntOrNull() ?: return@mapNotNull null
            name to size
        }.toMap()

    /**
     * The text of the first [linkName] tag, e.g. "InfoType.Name", or null if there is none.
     */
    fun getLinkTo(string: String, linkName: String): String? =
        elements(string, linkName).firstOrNull()?.textContent?.trim()?.takeIf { it.isNotEmpty() }

    /**
     * Preset tags: Type is a [PresetType], Values the comma separated band modifiers. A preset with
     * a ProgramType applies to that program only, the others to any program.
     */
    fun parseEqualizerPresets(string: String): EqualizerPresets {
        val defaultPresets = mutableListOf<Preset>()
        val programPresets = mutableMapOf<ProgramType, MutableList<Preset>>()
        elements(string, "Preset").forEach { element ->
            val type = PresetType.entries.firstOrNull { it.name == element.getAttribute("Type") } ?: return@forEach
            val values = element.getAttribute("Values").split(",").mapNotNull { it.trim().toByteOrNull() }
            val preset = Preset(type, values)
            val programType = ProgramType.entries.firstOrNull { it.name == element.getAttribute("ProgramType") }
            if (programType == null) defaultPresets.add(preset) else programPresets.getOrPut(programType) { mutableListOf() }.add(preset)
        }
        return EqualizerPresets(defaultPresets, programPresets)
    }

    /**
     * The NominalOffset of the first AmbientBalance tag, or null.
     */
    fun parseAmbientBalanceInfo(string: String): Int? =
        elements(string, "AmbientBalance").firstNotNullOfOrNull { it.attributeOrNull("NominalOffset")?.toIntOrNull() }

    private fun elements(xml: String, tag: String): List<Element> = try {
        val document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(InputSource(StringReader(xml)))
        val nodes = document.getElementsByTagName(tag)
        (0 until nodes.length).map { nodes.item(it) as Element }
    } catch (e: Exception) {
        privacyLogger.error("XmlParser", "Unable to read $tag tags: ${e.message}".toPublic())
        emptyList()
    }

    private fun Element.attributeOrNull(name: String): String? = getAttribute(name).takeIf { it.isNotEmpty() }
}
