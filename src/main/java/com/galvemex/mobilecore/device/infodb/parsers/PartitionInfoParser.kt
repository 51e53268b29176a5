/*
 * Builds a map from partition name to PartitionInformation out of an XML document, using a parser
 * made by the given factory. Each Partition tag's attributes are read: the address is parsed as
 * hex, the size as decimal, and UsedNvm and UpdateClassification through their from functions. A
 * partition is kept only when its name and all four values are present, and is otherwise skipped
 * without failing the result.
 */
package com.galvemex.mobilecore.device.infodb.parsers

import com.galvemex.mobilecore.device.file.PartitionInformation
import com.galvemex.mobilecore.device.file.UpdateClassification
import com.galvemex.mobilecore.device.file.UsedNvm
import com.galvemex.mobilecore.device.infodb.InfoAccessXmlParserFactory

public object PartitionInfoParser {

    private const val PARTITION_INFO_TAG = "Partition"
    private const val PARTITION_INFO_ATTRIBUTE_NAME = "Name"
    private const val PARTITION_INFO_ATTRIBUTE_ABSOLUTE_ADDRESS = "AbsoluteAddress"
    private const val PARTITION_INFO_ATTRIBUTE_PARTITION_SIZE = "PartitionSize"
    private const val PARTITION_INFO_ATTRIBUTE_USED_NVM = "UsedNvm"
    private const val PARTITION_INFO_ATTRIBUTE_UPDATE_CLASSIFICATION = "UpdateClassification"

    public suspend fun parsePartitionInfo(
        partitionInfoXml: String,
        infoAccessXmlParserFactory: InfoAccessXmlParserFactory
    ): Result<Map<String, PartitionInformation>> {
        val xmlParser = infoAccessXmlParserFactory.create(partitionInfoXml)
        // A fresh map for each call; it becomes the success value once every tag has been handled.
        val partitionInformationList: MutableMap<String, PartitionInformation> = mutableMapOf()

        // A failure from reading the tags is returned unchanged. A malformed address or size
        // is returned as a failure, because mapCatching catches exceptions.
        return xmlParser.getAttributesOfTag(tag = PARTITION_INFO_TAG).mapCatching { attributesOfPartitions ->
            attributesOfPartitions.forEach { attributesOfPartition ->
                attributesOfPartition[PARTITION_INFO_ATTRIBUTE_NAME]?.let { name ->
                    val absoluteAddress =
                        attributesOfPartition[PARTITION_INFO_ATTRIBUTE_ABSOLUTE_ADDRESS]?.substring(
                            2
                        )?.toUInt(16)
                    // Decimal parsing, so "512" gives 512u while "-1" or "0x200" throw.
                    val size = attributesOfPartition[PARTITION_INFO_ATTRIBUTE_PARTITION_SIZE]?.toUInt()

                    val usedNvm =
                        UsedNvm.from(attributesOfPartition[PARTITION_INFO_ATTRIBUTE_USED_NVM])
                    val updateClassification =
                        UpdateClassification.from(attributesOfPartition[PARTITION_INFO_ATTRIBUTE_UPDATE_CLASSIFICATION])

                    // A partition missing any value is dropped quietly, unlike a malformed number,
                    // which fails the whole result.
                    if ((absoluteAddress != null) && (size != null) && (usedNvm != null) && (updateClassification != null)) {
                        // Tags with the same name overwrite each other, so the last one wins.
                        partitionInformationList[name] =
                            PartitionInformation(
                                absoluteAddress,
                                size,
                                usedNvm,
                                updateClassification
                            )
                    }
                }
            }
            partitionInformationList
        }
    }
}
