package com.galvemex.mobilecore.device.infodb.parsers

import com.galvemex.communicationtypes.deviceobject.DimensionRepository
import com.galvemex.communicationtypes.deviceobject.ItemCountDescriptor
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.createFrom
import com.galvemex.mobilecore.device.infodb.InfoAccessXmlParserFactory
import com.galvemex.mobilecore.device.sam.ObjectInformation

object SupportedObjectsParser {

  /**
   * Parses object with their information from a XML document.
   *
   * @param supportedObjectsXml XML document containing supported objects.
   * @param dimensionRepository Repository of dimensions for an object.
   * @param infoAccessXmlParserFactory Factory for creating the parser.
   * @return Map with key being the object ID and value being the object information.
   */
  suspend fun parseSupportedObjects(
    supportedObjectsXml: String,
    dimensionRepository: DimensionRepository,
    infoAccessXmlParserFactory: InfoAccessXmlParserFactory,
  ): Result<Map<DeviceObjectId, ObjectInformation>> {
    val xmlParser = infoAccessXmlParserFactory.create(supportedObjectsXml)
    val objects = mutableMapOf<DeviceObjectId, ObjectInformation>()

    xmlParser.getAttributesOfTag(SUPPORTED_OBJECT_TAG)
      .onSuccess {
        it.forEach { attributes ->
          val objectNameString = attributes[SUPPORTED_OBJECT_ATTRIBUTE_NAME]
          // Entries without a Name attribute are skipped without raising an error.
          if (objectNameString != null) {
            val objectId = DeviceObjectId.createFrom(objectNameString)
            val numberOfObjects: ItemCountDescriptor = dimensionRepository.getItemCountDescriptor(objectId)
            // The comparison is exact and case-sensitive, so a missing attribute, "True" or "1"
            // all mean not subscribable.
            val isSubscribable = attributes[SUPPORTED_OBJECT_ATTRIBUTE_NOTIFIABLE] ==
              SUPPORTED_OBJECT_ATTRIBUTE_NOTIFIABLE_TRUE

            // If a name appears twice, the later SupportedObject entry replaces the earlier one.
            objects[objectId] = ObjectInformation(
              id = objectId,
              isNotifiable = isSubscribable,
              itemCountDescriptor = numberOfObjects,
            )
          }
        }
      }
      .onFailure {
        // This return leaves parseSupportedObjects itself, not only the lambda, so a tag-reading
        // failure yields that failure instead of an empty or partial map.
        return Result.failure(it)
      }
    return Result.success(objects)
  }

  private const val SUPPORTED_OBJECT_TAG = "SupportedObject"
  private const val SUPPORTED_OBJECT_ATTRIBUTE_NAME = "Name"
  private const val SUPPORTED_OBJECT_ATTRIBUTE_NOTIFIABLE = "Notifiable"
  private const val SUPPORTED_OBJECT_ATTRIBUTE_NOTIFIABLE_TRUE = "true"
}
